/*
 * Exception with code 475 and no cause, built from three fixed decoded strings. A shared instance
 * is created when the class is initialized.
 */
package app.media;

public final class UnknownErrorException extends AppException implements ApiFailure {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {3710, 3657, 3677, 3673, 3657, 3679, 3672, 3596, 3675, 3661, 3679, 3596, 3663, 3661,
               3650, 3663, 3657, 3648, 3648, 3657, 3656, 3596, 3662, 3669, 3596, 3663, 3648, 3653, 3657, 3650, 3672, 7170,
               7172, 7191, 7192, 7173, 7174, 7193, 7172, 7170, 4297, 4289, 4316, 4233, 4310, 4289, 4309, 4305, 4289, 4311,
               4304, 4233, 4295, 4293, 4298, 4295, 4289, 4296, 4296, 4289, 4288};
     /**
      * Static fields initialize in order, so encoded is set before this constructor runs decode.
      * Moving this line above encoded would give a NullPointerException.
      */
     public static final UnknownErrorException INSTANCE = new UnknownErrorException();

     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public UnknownErrorException() {
          // Ranges 0 to 30, 31 to 39 and 40 to 60 fill message, second argument and third
          // argument.
          super(UnknownErrorException.decode(0, 31, 3628), UnknownErrorException.decode(31, 40, 7254), UnknownErrorException.decode(40, 61, 4260), null, 475);
     }
}
