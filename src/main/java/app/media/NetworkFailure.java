/*
 * Message exception for a network failure. It carries one fixed decoded message and takes no
 * arguments.
 */
package app.media;

public final class NetworkFailure extends MessageException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {3902, 3903, 3874, 3901, 3889, 3900, 3952, 3890, 3900, 3903, 3891, 3899, 3952, 3892,
               3893, 3891, 3903, 3892, 3893, 3874, 3952, 3901, 3877, 3875, 3876, 3952, 3896, 3889, 3878, 3893, 3952, 3889,
               3952, 3902, 3903, 3902, 3965, 3893, 3901, 3872, 3876, 3881, 3952, 3890, 3900, 3903, 3891, 3899};

     /**
      * XORs each of the 48 entries with the key given by the caller.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public NetworkFailure() {
          // The whole table, entries 0 to 47, forms the message.
          super(NetworkFailure.decode(0, 48, 3920));
     }
}
