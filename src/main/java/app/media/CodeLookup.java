/*
 * Maps an integer result code to a ResultCode by scanning ResultCode.knownCodes, with UNKNOWN as
 * the fallback. Codes above UNKNOWN's code are logged as a warning through MediaLogger before the
 * scan.
 */
package app.media;

import java.util.Iterator;
import java.util.List;

public abstract class CodeLookup {
  public static final ResultCode fromCode(int code) {
    ResultCode resultCode = ResultCode.UNKNOWN;
    // The warning fires for every code greater than UNKNOWN.code, even when the scan below finds a
    // match. Equal or smaller codes are never logged here.
    if (code > resultCode.code) {
      StringBuilder builder =
          SharedHelpers.newStringBuilder()
              .append(
                  decodeString(0, 39, -5601));
      builder.append(code);
      builder.append(
                  decodeString(39, 64, -2350));
      String message = CollectionFactory.appendAndBuild(new CodeValue(code), builder);
      MediaLogger.warn(
          decodeString(64, 75, -4955),
          message);
    }

    // Falls back to UNKNOWN when no known code matches.
    Iterator<ResultCode> iterator = ((List) ResultCode.knownCodes).iterator();
    while (true) {
      if (!iterator.hasNext()) {
        break;
      }
      ResultCode candidate = iterator.next();
      // The first element with an equal code wins, so a duplicate later in the list is never
      // returned.
      if (candidate.code == code) {
        resultCode = candidate;
        break;
      }

    }
    return resultCode;
  }

  // Decodes a slice of the masked table below with the given key.
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      // The key is narrowed to short and XORed with each entry, and the low 16 bits become one
      // char, so the slice [start, end) yields end - start chars.
      chars[index] = (char) (encodedStrings[start + index] ^ ((short) key));
    }
    return new String(chars);
  }

  private static short[] encodedStrings = {
      -5556, -5525, -5523, -5510, -5506, -5518, -5569, -5510, -5523, -5523, -5520, -5523, -5569, -5523, -5510, -5525,
      -5526, -5523, -5519, -5510, -5509, -5569, -5506, -5519, -5569, -5526, -5519, -5516, -5519, -5520, -5528, -5519,
      -5569, -5508, -5520, -5509, -5510, -5595, -5569, -2308, -2318, -2405, -2394, -2318, -2369, -2381, -2389, -2318,
      -2384, -2377, -2318, -2378, -2381, -2394, -2381, -2422, -2318, -2377, -2400, -2400, -2371, -2400, -2328, -2318,
      -4874, -4911, -4905, -4928, -4924, -4920, -4896, -4905, -4905, -4918, -4905
  };
}
