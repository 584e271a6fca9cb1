/*
 * Turns an AccountSettings state into a two-entry map of its excluded and suspended flags, each
 * written as "true" or "false" under a key decoded from encodedChars. The state is kept as given
 * and cast only when toMap runs, so a state of any other JsonModel type fails there with a
 * ClassCastException.
 */
package app.media;

import com.google.common.collect.ImmutableMap;

public final class BooleanFlagsDetails implements Mappable {
  public final JsonModel state;

  public BooleanFlagsDetails(JsonModel state) {
    this.state = state;
  }

  @Override
  public ImmutableMap toMap() {
    AccountSettings settings = (AccountSettings) state;
    String excludedValue = Boolean.toString(settings.excluded);
    String suspendedValue = Boolean.toString(settings.suspended);
    // ImmutableMap.of rejects duplicate keys, so the two decoded keys must differ; the key slices
    // are entries 0 to 13 and 14 to 33, each with its own mask.
    ImmutableMap map =
        ImmutableMap.of(
            decode(0, 14, -1963),
            excludedValue,
            decode(14, 34, -4182),
            suspendedValue);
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

  private static final short[] encodedChars = {-1988, -2010, -2048, -1989,
      -1994, -1996, -1989, -1994, -2000, -1991, -1996, -1993, -1991, -2000,
      -4157, -4135, -4120, -4141, -4102, -4149, -4135, -4135, -4103, -4129,
      -4136, -4148, -4149, -4151, -4145, -4114, -4145, -4154, -4149, -4141};
}
