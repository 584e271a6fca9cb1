/*
 * Service exception over one throwable, like ChainedFailure but with code 477. It keeps the raw
 * message and throwable in its own fields and returns them from getMessage and getCause.
 */
package app.media;

public final class ChainedMessageFailure extends ServiceException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {978, 986, 967, 914, 975, 990, 973, 972, 982, 977, 984, 914, 985, 990, 982, 979, 970,
               973, 986, 914, 976, 976, 978};
     public final String message;
     public final Throwable cause;

     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     /**
      * The superclass receives a combined message and a chained cause, and this constructor then
      * stores the unmodified arguments.
      */
     public ChainedMessageFailure(String message, Throwable throwable) {
          super(message, ChainedMessageFailure.decode(0, 23, 959), new Throwable[]{throwable}, 477);
          // These fields hide the superclass fields of the same name, and the overrides below read
          // these ones.
          this.message = message;
          this.cause = throwable;
     }

     @Override
     public Throwable getCause() {
          return this.cause;
     }

     @Override
     public String getMessage() {
          // Returns the message as passed in, without the cause text that ServiceException
          // appended.
          return this.message;
     }
}
