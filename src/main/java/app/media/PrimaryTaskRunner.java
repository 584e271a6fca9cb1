/*
 * A singleton Function1 that converts its argument with ListenerCasts.asListener, calls runPrimary
 * on the result and returns _11N.A00. It is built without a receiver: the superclass gets an arity
 * of 1, ListenerTarget.class, two strings read from DATA and 0.
 */
package app.media;

import kotlin.jvm.functions.Function1;

public final class PrimaryTaskRunner extends _1Bt implements Function1 {
  private static short[] DATA = {8612, 8619, 8610, 8614, 8629, 8582, 8625, 8614, 8627, 8614, 8629, 8580, 8614, 8612,
      8623, 8610, 8687, 8686, 8593, 322, 333, 324, 320, 339, 352, 343, 320, 341, 320, 339, 354, 320, 322, 329,
      324};
  public static final PrimaryTaskRunner INSTANCE = new PrimaryTaskRunner();

  // XOR-decodes the slice [start, end) of DATA with the given key.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (DATA[start + index] ^ key);
    }
    return new String(chars);
  }

  public PrimaryTaskRunner() {
    // The slices [19, 35) and [0, 19) are read with different keys and together cover all of DATA.
    super(1, ListenerTarget.class, decode(19, 35, 289), decode(0, 19, 8647), 0);
  }

  @Override
  public Object invoke(Object value) {
    ListenerCasts.asListener(value).runPrimary();
    return _11N.A00;
  }
}
