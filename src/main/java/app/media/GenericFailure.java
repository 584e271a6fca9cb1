/*
 * General exception with code 417 that carries an optional message and cause, both null when built
 * with no arguments. It stores them and returns them from its overrides.
 */
package app.media;

public final class GenericFailure extends AppException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {8725, 8730, 8735, 8723, 8728, 8706, 4228, 4236, 4241, 4292, 4252, 4231, 4226, 4231,
               4230, 4254, 4231, 4292, 4236, 4251, 4251, 4230, 4251};
     public final String message;
     public final Throwable cause;

     /**
      * Entries 0 to 5 and 6 to 22 are decoded with different keys.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public GenericFailure() {
          // Builds an instance whose getMessage and getCause both return null.
          this(null, null);
     }

     public GenericFailure(String message, Throwable throwable) {
          // AppException receives the raw message and throwable as well.
          super(message, GenericFailure.decode(0, 6, 8790), GenericFailure.decode(6, 23, 4329), throwable, 417);
          this.message = message;
          this.cause = throwable;
     }

     @Override
     public Throwable getCause() {
          return this.cause;
     }

     @Override
     public String getMessage() {
          return this.message;
     }
}
