/*
 * Service exception that wraps exactly one throwable. ServiceException puts it in a one-element
 * array, appends its text to the given message and uses it as the cause, with a decoded event name
 * and code 476.
 */
package app.media;

public final class ChainedFailure extends ServiceException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {716, 708, 729, 652, 704, 723, 710, 718, 652, 726, 712, 723, 708, 725, 728, 721, 708,
               652, 719, 718, 725, 652, 711, 718, 724, 719, 709};

     /**
      * XORs entries start to end - 1 with key; the call below reads all 27 entries.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public ChainedFailure(String message, Throwable throwable) {
          super(message, ChainedFailure.decode(0, 27, 673), new Throwable[]{throwable}, 476);
     }
}
