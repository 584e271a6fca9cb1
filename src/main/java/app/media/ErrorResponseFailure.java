package app.media;

/**
 * Exception built from an ErrorResponse. The message and the numeric code come from the response's
 * detail, and the response itself is kept in a public field. AppException also receives two fixed
 * decoded strings and no cause.
 */
public final class ErrorResponseFailure extends AppException implements ApiFailure {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {8272, 8295, 8307, 8311, 8295, 8305, 8310, 8226, 8292, 8291, 8299, 8302, 8295, 8294,
               8226, 8299, 8300, 8226, 8310, 8304, 8291, 8300, 8305, 8299, 8310, 8226, 8294, 8311, 8295, 8226, 8310, 8301,
               8226, 5594, 5596, 5583, 5568, 5597, 5598, 5569, 5596, 5594, 2441, 2433, 2460, 2505, 2445, 2453, 2505, 2454,
               2433, 2453, 2449, 2433, 2455, 2448, 2505, 2434, 2437, 2445, 2440, 2449, 2454, 2433};
     public final ErrorResponse error;

     /**
      * The table holds three ranges: 0 to 32, 33 to 41 and 42 to 63.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public ErrorResponseFailure(ErrorResponse error) {
          // messageOf and codeOf run before super returns, so they read the argument rather than
          // this.error. error and error.detail must be non-null.
          super(ErrorResponseFailure.messageOf(error), ErrorResponseFailure.decode(33, 42, 5518), ErrorResponseFailure.decode(42, 64, 2532), null, ErrorResponseFailure.codeOf(error));
          // Assigned only after the superclass has been built.
          this.error = error;
     }

     private static String messageOf(ErrorResponse error) {
          // Decoded prefix followed by the detail's message.
          StringBuilder stringBuilder = SharedHelpers.newBuilder().append(ErrorResponseFailure.decode(0, 33, 8194));
          // detail must be an ErrorDetail, or the cast throws ClassCastException.
          return SharedHelpers.appendAndBuild(((ErrorDetail) error.detail).message, stringBuilder);
     }

     private static int codeOf(ErrorResponse error) {
          // The detail's code, cast to int, becomes the exception code.
          return (int) ((ErrorDetail) error.detail).code;
     }
}
