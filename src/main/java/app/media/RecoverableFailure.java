/*
 * Exception with code 417 that wraps a throwable and marks itself recoverable. Its message is the
 * same fixed decoded text that it also stores as suppressedReason.
 */
package app.media;

public final class RecoverableFailure extends AppException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {3291, 3325, 3320, 3320, 3322, 3309, 3323, 3323, 3309, 3308, 3240, 3306, 3313, 3240,
               3273, 3274, 3288, 3322, 3303, 3320, 3323, 4797, 4786, 4791, 4795, 4784, 4778, 1719, 1727, 1698, 1783, 1711,
               1716, 1713, 1716, 1717, 1709, 1716, 1783, 1727, 1704, 1704, 1717, 1704};
     public final Throwable cause;
     public final String suppressedReason;
     /**
      * Set to true in the only constructor.
      */
     public final boolean isRecoverable;

     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public RecoverableFailure(Throwable throwable) {
          // Range 0 to 20 is the message, 21 to 26 the second argument and 27 to 43 the third.
          super(RecoverableFailure.decode(0, 21, 3208), RecoverableFailure.decode(21, 27, 4862), RecoverableFailure.decode(27, 44, 1754), throwable, 417);
          this.cause = throwable;
          // Decodes the same range with the same key as the message, so it equals that message.
          this.suppressedReason = RecoverableFailure.decode(0, 21, 3208);
          this.isRecoverable = true;
     }

     @Override
     public Throwable getCause() {
          return this.cause;
     }
}
