/*
 * Service exception with code 472 that stores its own message and cause and returns them from the
 * overrides. A no-argument form builds it with both set to null.
 */
package app.media;

public final class ChainedNoticeFailure extends ServiceException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {9125, 9133, 9136, 9189, 9144, 9129, 9146, 9147, 9121, 9126, 9135, 9189, 9134, 9129,
               9121, 9124, 9149, 9146, 9133, 9189, 9149, 9126, 9123, 9126, 9127, 9151, 9126};
     public final String message;
     public final Throwable cause;

     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public ChainedNoticeFailure() {
          // Passes nulls through, so the superclass builds its message from a null message and a
          // null first cause, and getMessage and getCause here both return null.
          this(null, null);
     }

     public ChainedNoticeFailure(String message, Throwable throwable) {
          // The 27 decoded entries become the event name. The throwable is wrapped in a
          // one-element array for ServiceException.
          super(message, ChainedNoticeFailure.decode(0, 27, 9160), new Throwable[]{throwable}, 472);
          this.message = message;
          this.cause = throwable;
     }

     @Override
     public Throwable getCause() {
          // Returns the stored throwable, which is null after the no-argument constructor.
          return this.cause;
     }

     @Override
     public String getMessage() {
          return this.message;
     }
}
