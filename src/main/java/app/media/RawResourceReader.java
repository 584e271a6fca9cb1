/*
 * Loads Android raw resources as text and turns a pair of them into a ShaderDrawer.
 * readRawResource reads one resource fully; the load methods read two and either pass them on
 * unchanged or route them through parseResourceText. That method, unless simpleLayout is set,
 * checks the second text's opening lines against decoded fixed lines, may drop its third line, and
 * then applies two regex replacements.
 */
package app.media;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.CharBuffer;

public class RawResourceReader {
  private static short[] encodedChars = {
      -2520, -8095, -8153, -8134, -8138, -8153, -8148, -8143, -8149, -8147, -8148, -8094, -8187,
      -8178, -8163, -8179, -8185, -8175, -8163, -8185, -8187, -8178, -8163, -8149, -8145, -8157,
      -8155, -8153, -8163, -8153, -8134, -8138, -8153, -8144, -8148, -8157, -8146, -8094, -8072,
      -8094, -8144, -8153, -8141, -8137, -8149, -8144, -8153, -7028, -7010, -7022, -7025, -7021,
      -7014, -7027, -6982, -7033, -7029, -7014, -7027, -7023, -7010, -7021, -6992, -6982, -6996,
      -1396, -1378, -1390, -1393, -1389, -1382, -1395, -1331, -1349, -4293, -4293, -4329, -4347,
      -4343, -4332, -4344, -4351, -4330, -4319, -4324, -4336, -4351, -4330, -4342, -4347, -4344,
      -4266, -4320, -4291, -4266, -4291, -4319, -4292, -4304, -5098, -5053, -5040, -5049, -5050,
      -5028, -5030, -5029, -5099, -5114, -5115, -5115, -5099, -5040, -5050, -1575, -1555, -1538,
      -1544, -1550, -1542, -1551, -1557, -1601, -1556, -1545, -1538, -1541, -1542, -1555, -1608,
      -1556, -1601, -1543, -1552, -1558, -1555, -1557, -1545, -1601, -1549, -1546, -1551, -1542,
      -1601, -1550, -1558, -1556, -1557, -1601, -1539, -1542, -1627, -1643, -1604, -1542, -1561,
      -1557, -1542, -1551, -1556, -1546, -1552, -1551, -1601, -1576, -1581, -1600, -1584, -1574,
      -1588, -1600, -1574, -1576, -1581, -1600, -1546, -1550, -1538, -1544, -1542, -1600, -1542,
      -1561, -1557, -1542, -1555, -1551, -1538, -1549, -1601, -1627, -1601, -1555, -1542, -1554,
      -1558, -1546, -1555, -1542, -3252, -3208, -3221, -3219, -3225, -3217, -3228, -3202, -3286,
      -3207, -3230, -3221, -3218, -3217, -3208, -3283, -3207, -3286, -3220, -3229, -3208, -3207,
      -3202, -3286, -3226, -3229, -3228, -3217, -3286, -3225, -3201, -3207, -3202, -3286, -3224,
      -3217, -3280, -3328, -3287, -3217, -3214, -3202, -3217, -3228, -3207, -3229, -3227, -3228,
      -3286, -3251, -3258, -3243, -3259, -3249, -3239, -3243, -3249, -3251, -3258, -3243, -3229,
      -3225, -3221, -3219, -3217, -3243, -3217, -3214, -3202, -3217, -3208, -3228, -3221, -3226,
      -3286, -3280, -3286, -3208, -3217, -3205, -3201, -3229, -3208, -3217
  };
  public final Resources resources;

  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];

    for (int i = 0; i < end - start; i++) {
      chars[i] = ((char) (encodedChars[start + i] ^ key));
    }

    return new String(chars);
  }

  public RawResourceReader(Resources resources) {
    this.resources = resources;
  }

  /**
   * The InputStreamReader uses the platform default charset, and the reader is closed in finally
   * even when reading fails.
   */
  public static String readRawResource(RawResourceReader owner, int id) {
    InputStream stream = owner.resources.openRawResource(id);
    Reader reader = new InputStreamReader(stream);

    try {
      StringBuilder builder = SharedHelpers.newBuilder();
      CharBuffer buffer = CharBuffer.allocate(2048);

      // Each pass reads at most 2048 chars; flip exposes what was read for append and clear
      // readies the buffer, so a 5000-char resource needs at least three passes before -1.
      while (reader.read(buffer) != -1) {
        buffer.flip();
        builder.append(buffer);
        buffer.clear();
      }

      String text = builder.toString();
      return text;
    } catch (IOException e) {
      throw Errors.unchecked(e);
    } finally {
      try {
        // A failure while closing is swallowed so it cannot replace the returned text or the first
        // exception.
        reader.close();
      } catch (IOException ignored) {
      }
    }
  }

  public ShaderDrawer loadResourcePair(int vsResId, int fsResId) {
    String vsSource = readRawResource(this, vsResId);
    String fsSource = readRawResource(this, fsResId);
    return new ShaderDrawer(vsSource, fsSource);
  }

  public ShaderDrawer loadResourcePairFlagged(
      int vsResId, int fsResId, boolean simpleLayout
  ) {
    // fsResId is read before vsResId, so a failing fsResId stops before vsResId is opened.
    String fsSource = readRawResource(this, fsResId);
    String vsSource = readRawResource(this, vsResId);
    return parseResourceText(vsSource, fsSource, simpleLayout);
  }

  public ShaderDrawer parseResourceText(
      String vsSource, String fsSource, boolean simpleLayout
  ) {
    String result = fsSource;
    // With simpleLayout set, fsSource reaches the ShaderDrawer unchanged.
    if (!simpleLayout) {
      String[] lines = fsSource.split(decodeString(0, 1, -2526));
      String firstLine = lines[0];
      String expectedLine = decodeString(1, 47, -8126);
      String body;
      // On a matching first line, body starts at the offset equal to that line's length, via
      // ExceptionFactory2.substringFrom.
      if (firstLine.equals(expectedLine)) {
        body = ExceptionFactory2.substringFrom(firstLine.length(), fsSource);
      } else {
        // Otherwise the first line must match another fixed text and the third line the expected
        // one; this path needs at least three entries in lines.
        if (!firstLine.equals(decodeString(99, 114, -5067))) {
          throw SharedHelpers.illegalArgument(decodeString(199, 283, -3318));
        }

        String thirdLine = lines[2];
        if (!thirdLine.equals(expectedLine)) {
          throw SharedHelpers.illegalArgument(decodeString(114, 199, -1633));
        }

        // Rebuild the text without its third line.
        StringBuilder builder = ExceptionFactory2.newBuilderOf("");
        int index = 0;

        // Each kept line is followed by '\n', so lines {A, B, C, D} become "A\nB\nD\n", always
        // ending in a newline.
        while (index < lines.length) {
          if (index != 2) {
            ExceptionFactory2.appendElement(builder, lines, index);
            builder.append('\n');
          }

          index++;
        }

        body = builder.toString();
      }

      String firstPattern = decodeString(47, 65, -6913);
      String replacement = decodeString(65, 74, -1281);
      // Each replaceFirst changes only the first regex match; the second pattern runs on the
      // first's output, and both use the same replacement.
      String replaced = body.replaceFirst(firstPattern, replacement).replaceFirst(decodeString(74, 99, -4252), replacement);
      result = replaced;
    }

    return new ShaderDrawer(vsSource, result);
  }
}
