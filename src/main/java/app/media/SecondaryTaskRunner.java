/*
 * A singleton Function1 that converts its argument through ListenerCasts.asListener, calls
 * runSecondary on it and returns _11N.A00. It has the same shape as PrimaryTaskRunner and differs
 * only in the method called and in the DATA slices and keys it reads for the superclass.
 */
package app.media;

import kotlin.jvm.functions.Function1;

public final class SecondaryTaskRunner extends _1Bt implements Function1 {
  private static short[] DATA = {8507, 8492, 8484, 8486, 8511, 8492, 8455, 8486, 8509, 8480, 8495, 8480, 8490, 8488,
      8509, 8480, 8486, 8487, 8461, 8492, 8485, 8492, 8494, 8488, 8509, 8492, 8545, 8544, 8479, 9773, 9786, 9778,
      9776, 9769, 9786, 9745, 9776, 9771, 9782, 9785, 9782, 9788, 9790, 9771, 9782, 9776, 9777, 9755, 9786, 9779,
      9786, 9784, 9790, 9771, 9786};
  public static final SecondaryTaskRunner INSTANCE = new SecondaryTaskRunner();

  // XOR-decodes the slice [start, end) of DATA with the given key.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (DATA[start + index] ^ key);
    }
    return new String(chars);
  }

  public SecondaryTaskRunner() {
    // The third superclass argument comes from [29, 55) and the fourth from [0, 29), each with its
    // own key. The order is the reverse of the slice order in the array.
    super(1, ListenerTarget.class, decode(29, 55, 9823), decode(0, 29, 8521), 0);
  }

  @Override
  public Object invoke(Object value) {
    ListenerCasts.asListener(value).runSecondary();
    return _11N.A00;
  }
}
