/*
 * Builds an output path for a processed video in a directory under external storage, naming it
 * with a tool prefix, a three-digit sequence number and the source file's name.
 */
package app.media.util;

import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class VideoFileNames {

  public static String createUniqueFilePath(String origVideoPath, String outputDirectoryName) {
    final String baseName = new File(origVideoPath).getAbsoluteFile().getName();
    List<String> existingNames = Arrays.asList(new File(Environment.getExternalStorageDirectory() + "/" + outputDirectoryName).getAbsoluteFile().list(new VideoNameFilter(baseName)));
    int seq = 0;
    while (true) {
      // The first name not already listed wins: for clip.mp4 with fsvideotool-000-clip.mp4 taken,
      // seq 1 yields fsvideotool-001-clip.mp4.
      final String newName = "fsvideotool-" + String.format("%03d", seq++) + "-" + baseName;
      if (!existingNames.contains(newName)) {
        return new File(Environment.getExternalStorageDirectory() + "/" + outputDirectoryName, newName).getPath();
      }
    }
  }

}
