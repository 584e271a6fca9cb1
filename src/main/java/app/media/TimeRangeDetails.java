/*
 * Holds a start and end time in milliseconds and renders them as a four-entry string map: the
 * start, the end, a third value that is always "0", and end minus start. The keys are decoded from
 * encodedChars and must differ, since ImmutableMap.Builder.build rejects duplicate keys.
 */
package app.media;

import com.google.common.collect.ImmutableMap;

public final class TimeRangeDetails implements Mappable {
  public final long startMillis;

  public final long endMillis;

  public TimeRangeDetails(long startMillis, long endMillis) {
    this.startMillis = startMillis;
    this.endMillis = endMillis;
  }

  @Override
  public ImmutableMap toMap() {
    ImmutableMap.Builder builder = ImmutableMap.builder();
    long start = startMillis;
    String startText = String.valueOf(start);
    builder.put(decode(0, 11, -9813), startText);
    long end = endMillis;
    String endText = String.valueOf(end);
    builder.put(decode(11, 34, -284), endText);
    String durationText = String.valueOf(0L);
    builder.put(decode(34, 56, -2411), durationText);
    // This is plain long subtraction, so start 1,000 and end 4,500 give "3500", and an end before
    // the start gives a negative value.
    String rangeText = String.valueOf(end - start);
    builder.put(decode(56, 79, -7714), rangeText);
    ImmutableMap map = builder.build();
    SharedChecks.checkNotNull(map);
    return map;
  }

  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {-9761, -9761, -9785, -9758,
      -9787, -9754, -9790, -9785, -9785, -9790, -9768, -377, -376, -371, -383,
      -374, -368, -336, -371, -375, -383, -339, -374, -351, -364, -373, -377,
      -372, -343, -371, -376, -376, -371, -361, -2317, -2320, -2335, -2314,
      -2307, -2367, -2308, -2312, -2320, -2340, -2309, -2352, -2331, -2310,
      -2314, -2307, -2344, -2308, -2311, -2311, -2308, -2330, -7750, -7749,
      -7758, -7766, -7745, -7795, -7753, -7760, -7747, -7749, -7784, -7749,
      -7766, -7747, -7754, -7785, -7760, -7789, -7753, -7758, -7758, -7753,
      -7763};
}
