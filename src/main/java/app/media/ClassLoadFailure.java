/*
 * Exception with code 473 for a class that failed to load. Its message is a decoded prefix
 * followed by the class name, and the underlying throwable is kept as the cause.
 */
package app.media;

public final class ClassLoadFailure extends AppException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {696, 671, 663, 658, 667, 666, 734, 650, 657, 734, 669, 652, 667, 671, 650, 667, 734,
               652, 667, 653, 654, 657, 656, 653, 667, 734, 657, 668, 660, 667, 669, 650, 734, 664, 657, 652, 734, 652,
               667, 655, 651, 667, 653, 650, 734, 649, 663, 650, 662, 734, 650, 647, 654, 667, 734, 8502, 8510, 8483, 8566,
               8489, 8510, 8488, 8491, 8500, 8501, 8488, 8510, 8566, 8504, 8489, 8510, 8506, 8495, 8498, 8500, 8501, 8566,
               8509, 8506, 8498, 8503, 8494, 8489, 8510, 1601, 1614, 1611, 1607, 1612, 1622};
     public final Throwable cause;

     /**
      * Each character is encoded[start + i] ^ key; the table holds three ranges that are decoded
      * with different keys.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public ClassLoadFailure(Class type, Throwable throwable) {
          // type must be non-null because its name is read for the message. Entries 84 to 89 and
          // 55 to 83 supply the second and third superclass arguments, in that order.
          super(SharedHelpers.appendAndBuild(type.getName(), SharedHelpers.newBuilder().append(ClassLoadFailure.decode(0, 55, 766))), ClassLoadFailure.decode(84, 90, 1538), ClassLoadFailure.decode(55, 84, 8539), throwable, 473);
          this.cause = throwable;
     }

     @Override
     public Throwable getCause() {
          // Returns the throwable given to the constructor, which may be null.
          return this.cause;
     }
}
