package app.media.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts file names that carry the tool's prefix and end with the given name.
 */
final class VideoNameFilter implements FilenameFilter {

  private final String suffix;

  VideoNameFilter(String suffix) {
    this.suffix = suffix;
  }

  @Override
  public boolean accept(File dir, String name) {
    // This is a plain suffix test, so for base name clip.mp4 it also accepts
    // fsvideotool-000-myclip.mp4.
    return name != null && name.startsWith("fsvideotool-") && name.endsWith(this.suffix);
  }
}
