/*
 * Value exception whose message is always the same fixed decoded text; no other state or
 * arguments.
 */
package app.media;

public final class EmptyFailure extends ValueException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {8123, 8127, 8101, 8101, 8127, 8120, 8113, 8182, 8117, 8121, 8100, 8115, 8182, 8102,
               8119, 8100, 8098, 8182, 8121, 8112, 8182, 8123, 8115, 8101, 8101, 8119, 8113, 8115};

     /**
      * XORs the 28 table entries with the key given by the caller.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public EmptyFailure() {
          super(EmptyFailure.decode(0, 28, 8150));
     }

}
