/*
 * Compares org.json values by value rather than by boxed type. toComparablePair first normalises
 * each pair: a Double next to any Number turns both into doubles, otherwise Integers widen to
 * Long. valuesEqual and jsonArraysEqual recurse through each other for nested objects and arrays,
 * arrayContainsValue builds on valuesEqual, and compareValues orders scalars. Normalised classes
 * that differ raise ClassCastException rather than giving false, and checked JSON exceptions
 * propagate unchanged through sneakyThrow.
 */
package app.media;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonValueComparator {
  /**
   * Encoded message characters; each throw site decodes its own range with its own XOR key.
   */
  private static short[] shortKeys = {-7906, -7875, -7899, -7830, -7901, -7900, -7878, -7873, -7874, -7830, -7893, -7880,
      -7889, -7830, -7900, -7899, -7874, -7830, -7874, -7902, -7889, -7830, -7879, -7893, -7897, -7889, -7830,
      -7874, -7885, -7878, -7889, -774, -805, -816, -875, -806, -813, -875, -831, -803, -816, -875, -804, -805,
      -827, -832, -831, -875, -804, -826, -875, -805, -832, -807, -807, -871, -875, -809, -832, -831, -875, -831,
      -803, -816, -875, -806, -831, -803, -816, -825, -875, -806, -805, -816, -875, -804, -826, -875, -805, -806,
      -831, -2605, -2577, -2590, -2649, -2588, -2581, -2586, -2572, -2572, -2649, -2573, -2562, -2569, -2590,
      -2649, -2578, -2572, -2649, -2588, -2574, -2571, -2571, -2590, -2583, -2573, -2581, -2562, -2649, -2583,
      -2584, -2573, -2649, -2572, -2574, -2569, -2569, -2584, -2571, -2573, -2590, -2589, -2645, -2649, -2584,
      -2583, -2581, -2562, -2649, -2572, -2574, -2569, -2569, -2584, -2571, -2573, -2572, -2649, -2615, -2574,
      -2582, -2587, -2590, -2571, -2645, -2649, -2619, -2584, -2584, -2581, -2590, -2586, -2583, -2645, -2649,
      -2604, -2573, -2571, -2578, -2583, -2592, -2645, -2649, -2611, -2604, -2616, -2615, -2616, -2587, -2579,
      -2590, -2588, -2573, -2645, -2649, -2586, -2583, -2589, -2649, -2611, -2604, -2616, -2615, -2618, -2571,
      -2571, -2586, -2562, -528, -564, -575, -636, -560, -557, -565, -636, -558, -571, -568, -559, -575, -553,
      -636, -574, -565, -554, -636, -569, -565, -567, -556, -571, -554, -563, -553, -565, -566, -636, -571, -554,
      -575, -636, -576, -563, -574, -574, -575, -554, -575, -566, -560, -636, -569, -568, -571, -553, -553, -575,
      -553, -630, -636, -543, -548, -556, -575, -569, -560, -575, -576, -610, -636, -3052, -3048, -2951, -2981,
      -2996, -2995, -2983, -2988, -3070, -3048, -1217, -1277, -1266, -1205, -1249, -1252, -1276, -1205, -1251,
      -1270, -1273, -1250, -1266, -1256, -1205, -1267, -1276, -1255, -1205, -1272, -1276, -1274, -1253, -1270,
      -1255, -1278, -1256, -1276, -1275, -1205, -1270, -1255, -1266, -1205, -1265, -1278, -1267, -1267, -1266,
      -1255, -1266, -1275, -1249, -1205, -1272, -1273, -1270, -1256, -1256, -1266, -1256, -1211, -1205, -1234,
      -1261, -1253, -1266, -1272, -1249, -1266, -1265, -1199, -1205, -8049, -8061, -7966, -8000, -7977, -7978,
      -7998, -7985, -8039, -8061, -1269, -1226, -1218, -1237, -1235, -1222, -1237, -1238, -1170, -1224, -1233,
      -1246, -1221, -1237, -1170, -1241, -1219, -1170, -1248, -1247, -1222, -1170, -1233, -1248, -1170, -1233,
      -1220, -1220, -1233, -1225};

  /**
   * For a JSONArray in actual, reports whether any element equals expect under valuesEqual; a
   * non-array throws an unsupported-operation error, and an empty array returns false.
   */
  public static final boolean arrayContainsValue(Object actual, Object expect) {
    try {
      if (!(actual instanceof JSONArray)) {
        throw Errors.newUnsupported(decrypt(334, 364, -1202));
      }
      JSONArray text = (JSONArray) actual;
      if (text.length() == 0) {
        return false;
      }
      int length = text.length();
      // In the first pass every element must normalise to expect's class, or a ClassCastException
      // naming both classes is thrown, even if another element would match. With expect 2L, [1, 2]
      // passes because both Integers widen to Long, while [1, "a"] with expect 1 throws on "a".
      for (int i = 0; i < length; i++) {
        Object element = text.get(i);
        SharedChecks.checkNotNull(element);
        Pair4 pair = toComparablePair(element, expect);
        Object varFirst = pair.first;
        Object varSecond = pair.second;
        Class<?> cls = varFirst.getClass();
        if (cls != varSecond.getClass()) {
          StringBuilder sb = SharedHelpers.newBuilder();
          sb.append(decrypt(261, 324, -1173));
          sb.append(ArrayFactory.describeClass(cls).getName());
          sb.append(decrypt(324, 334, -8029));
          throw new ClassCastException(SharedHelpers.finishWith(StringUtils.describe(expect).getName(), sb));
        }
      }
      int length2 = text.length();
      // The second pass returns on the first equal element, now that every class is known to
      // match.
      for (int i2 = 0; i2 < length2; i2++) {
        if (valuesEqual(text.get(i2), expect)) {
          return true;
        }
      }
      return false;
    } catch (Throwable thrown) {
      // The original Throwable, including a JSONException from get, propagates unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns an Integer ordering two scalars, 0 when the first guard passes but either side is
   * null, or null for normalised types it cannot order, such as JSONObject or JSONArray.
   */
  public static final Integer compareValues(Object varFirst, Object varSecond) {
    // Exactly one null side, found by XOR of the two null tests, is treated as a type mismatch.
    if ((varSecond == null) ^ SharedHelpers.isNull(varFirst)) {
      throw new ClassCastException(decrypt(31, 81, -843));
    } else if (varFirst != null && varSecond != null) {
      Pair4 pair = toComparablePair(varFirst, varSecond);
      Object varFirst2 = pair.first;
      Object varSecond2 = pair.second;
      Class<?> cls = varFirst2.getClass();
      if (cls == varSecond2.getClass()) {
        if (varFirst2 instanceof Long) {
          // compareValues(3, 4L) widens 3 to 3L and returns compareLong of 3 and 4.
          return Integer.valueOf(SharedChecks.compareLong(CollectionFactory.unboxLong(varFirst2), CollectionFactory.unboxLong(varSecond2)));
        } else if (varFirst2 instanceof Double) {
          // Double.compare gives a total order, with NaN above every other double and -0.0 below
          // 0.0; compareValues(3, 2.5) normalises to 3.0 and 2.5 and returns 1.
          return Integer.valueOf(Double.compare(Errors.toDouble(varFirst2), Errors.toDouble(varSecond2)));
        } else {
          int result = -1;
          // Booleans order false before true: equal values give 0, a true first side gives 1, and
          // a false first side gives -1.
          if (varFirst2 instanceof Boolean) {
            boolean varFirst3 = SharedHelpers.booleanValue(varFirst2);
            if (varFirst3 == SharedHelpers.booleanValue(varSecond2)) {
              return 0;
            }
            if (varFirst3) {
              result = 1;
            }
            return Integer.valueOf(result);
          } else if (!(varFirst2 instanceof String)) {
            return null;
          } else {
            // String.compareTo orders by UTF-16 code unit, not by locale rules.
            return Integer.valueOf(((String) varFirst2).compareTo((String) varSecond2));
          }
        }
      } else {
        // Different normalised classes, such as a String against a Long, throw rather than being
        // ordered.
        throw new ClassCastException(decrypt(0, 31, -7862));
      }
    } else {
      return 0;
    }
  }

  /**
   * Builds end - start chars, each being the shortKeys entry at start plus the offset, XOR-ed with
   * key.
   */
  private static String decrypt(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (shortKeys[start + i] ^ key);
    }
    return new String(chars);
  }

  /**
   * Only the Double promotion and the two Integer-to-Long widenings apply. A Float against an
   * Integer becomes Float against Long and then fails the class checks. A Double paired with a
   * non-Number, such as a String, is returned unchanged.
   */
  public static final Pair4 toComparablePair(Object varFirst, Object varSecond) {
    Object varFirst2 = varFirst;
    Object varSecond2 = varSecond;
    if ((varFirst instanceof Double) && (varSecond instanceof Number)) {
      return Pair4.of(varFirst, Errors.toDouble(varSecond));
    } else if ((varFirst instanceof Number) && (varSecond instanceof Double)) {
      return Pair4.of(Errors.toDouble(varFirst), varSecond);
    } else {
      if (varFirst instanceof Integer) {
        varFirst2 = ArrayFill.toLong((Number) varFirst);
      }
      if (varSecond instanceof Integer) {
        varSecond2 = ArrayFill.toLong((Number) varSecond);
      }
      return Pair4.of(varFirst2, varSecond2);
    }
  }

  public static final boolean valuesEqual(Object varFirst, Object varSecond) {
    // If either side is null, areEqual decides on the raw values without normalisation.
    if (varFirst == null || varSecond == null) {
      return SharedChecks.areEqual(varSecond, varFirst);
    }
    Pair4 pair = toComparablePair(varFirst, varSecond);
    Object varFirst2 = pair.first;
    Object varSecond2 = pair.second;
    Class<?> cls = varFirst2.getClass();
    if (cls == varSecond2.getClass()) {
      if (varFirst2 instanceof JSONObject) {
        JSONObject text = (JSONObject) varFirst2;
        JSONObject text2 = (JSONObject) varSecond2;
        // Objects match when their key counts are equal and each key of the first maps to an equal
        // value in the second; a key absent from the second gives null from opt and fails unless
        // the first value is null too.
        if (text.length() == text2.length()) {
          Iterator<String> keys = text.keys();
          SharedChecks.checkNotNull(keys);
          while (keys.hasNext()) {
            String str = CollectionFactory.next(keys);
            if (!valuesEqual(text.opt(str), text2.opt(str))) {
              return false;
            }
          }
          return true;
        }
        return false;
      } else if (varFirst2 instanceof JSONArray) {
        return jsonArraysEqual((JSONArray) varFirst2, (JSONArray) varSecond2);
      } else {
        // Scalars use equals after normalisation, so 1 equals 1L and 1 equals 1.0.
        if ((varFirst2 instanceof Number) || (varFirst2 instanceof Boolean) || (varFirst2 instanceof String)) {
          return varFirst2.equals(varSecond2);
        }
        // Any other shared class, one that is not an object, array or scalar, throws an
        // unsupported-operation error.
        throw Errors.newUnsupported(decrypt(81, 188, -2681));
      }
    } else {
      // A class mismatch throws a ClassCastException naming both original, un-normalised classes.
      StringBuilder sb = SharedHelpers.newBuilder();
      sb.append(decrypt(188, 251, -604));
      sb.append(StringUtils.describe(varFirst).getName());
      sb.append(decrypt(251, 261, -3016));
      throw new ClassCastException(SharedHelpers.finishWith(StringUtils.describe(varSecond).getName(), sb));
    }
  }

  /**
   * Arrays match when their lengths are equal and the elements at each index are equal under
   * valuesEqual, so order matters and nested values recurse.
   */
  public static final boolean jsonArraysEqual(JSONArray text, JSONArray other) {
    try {
      if (text.length() != other.length()) {
        return false;
      }
      int length = text.length();
      for (int i = 0; i < length; i++) {
        if (!valuesEqual(text.get(i), other.get(i))) {
          return false;
        }
      }
      return true;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions (JSONException) without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
