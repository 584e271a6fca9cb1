/*
 * Exception built from a ProtocolError. The message is a decoded prefix followed by the error
 * detail's message, and the detail's code becomes the exception code. The error itself is kept in
 * a public field.
 */
package app.media;

public final class ProtocolErrorException extends AppException implements ApiFailure {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {9946, 9965, 9977, 9981, 9965, 9979, 9980, 9896, 9966, 9961, 9953, 9956, 9965, 9964,
               9896, 9953, 9958, 9896, 9980, 9978, 9961, 9958, 9979, 9953, 9980, 9896, 9964, 9981, 9965, 9896, 9980, 9959,
               9896, 8344, 8350, 8333, 8322, 8351, 8348, 8323, 8350, 8344, 10168, 10160, 10157, 10232, 10172, 10148, 10232,
               10150, 10160, 10151, 10147, 10160, 10151, 10232, 10163, 10164, 10172, 10169, 10144, 10151, 10160};
     public final ProtocolError error;

     /**
      * Ranges 0 to 32, 33 to 41 and 42 to 62 decode with separate keys.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public ProtocolErrorException(ProtocolError error) {
          // error and error.detail must be non-null, since both helpers read them before the field
          // is set.
          super(ProtocolErrorException.messageOf(error), ProtocolErrorException.decode(33, 42, 8396), ProtocolErrorException.decode(42, 63, 10197), null, ProtocolErrorException.codeOf(error));
          this.error = error;
     }

     private static String messageOf(ProtocolError error) {
          StringBuilder stringBuilder = SharedHelpers.newBuilder().append(ProtocolErrorException.decode(0, 33, 9864));
          // Unlike ErrorResponseFailure, detail is read here without a cast.
          return SharedHelpers.appendAndBuild(error.detail.message, stringBuilder);
     }

     private static int codeOf(ProtocolError error) {
          // The detail's code, cast to int, becomes the exception code.
          return (int) error.detail.code;
     }
}
