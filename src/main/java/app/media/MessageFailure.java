/*
 * Abstract base exception with code 480 that stores the message and cause it was built with. Only
 * getMessage is overridden, and it returns the stored message.
 */
package app.media;

public abstract class MessageFailure extends AppException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {2300, 2292, 2281, 2236, 2273, 2275, 2302, 2293, 2276, 2290, 2277, 2236, 2292, 2275,
               2275, 2302, 2275, 242, 253, 248, 244, 255, 229};
     public final String message;
     public final Throwable cause;

     /**
      * Entries 0 to 16 and 17 to 22 use separate keys.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public MessageFailure(String message, Throwable throwable) {
          // Range 17 to 22 fills the second superclass argument and range 0 to 16 fills the third.
          super(message, MessageFailure.decode(17, 23, 177), MessageFailure.decode(0, 17, 2193), throwable, 480);
          this.message = message;
          this.cause = throwable;
     }

     @Override
     public String getMessage() {
          // Returns the constructor's message unchanged.
          return this.message;
     }
}
