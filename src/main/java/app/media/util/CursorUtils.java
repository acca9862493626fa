/*
 * Reads values from the current row of a Cursor by column name; getColumnIndexOrThrow makes a
 * missing column throw IllegalArgumentException instead of reading index -1.
 */
package app.media.util;

import android.database.Cursor;
import android.provider.BaseColumns;

public class CursorUtils {

  public static String getIdString(Cursor c) {
    return ""+c.getLong(c.getColumnIndexOrThrow(BaseColumns._ID));
  }

  public static String getStringColumn(Cursor c, String columnName) {
    return VideoCodec.uncase(getIntColumn(c, columnName));
  }

  public static int getIntColumn(Cursor c, String columnName) {
    return c.getInt(c.getColumnIndexOrThrow(columnName));
  }

}
