/*
 * Turns an int into its decimal text, so 42 gives "42".
 */
package app.media.util;

public class VideoCodec {

  /** The int column's value as text. */
  public static String uncase(int value) {
    return String.valueOf(value);
  }

}
