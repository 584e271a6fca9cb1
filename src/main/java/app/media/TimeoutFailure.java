/*
 * Message exception for a timeout. It has one fixed decoded message and takes no arguments.
 */
package app.media;

public final class TimeoutFailure extends MessageException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {703, 696, 763, 698, 703, 696, 691, 758, 692, 698, 697, 693, 701, 758, 690, 691, 693,
               697, 690, 691, 676, 758, 699, 675, 677, 674, 758, 702, 695, 672, 691, 758, 695, 696, 758, 691, 699, 678,
               674, 687, 758, 692, 698, 697, 693, 701};

     /**
      * XORs the entries with the key; the constructor decodes 46 of them.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public TimeoutFailure() {
          // The message is decoded from entries 0 to 45.
          super(TimeoutFailure.decode(0, 46, 726));
     }
}
