/*
 * Service exception with code 472 and no real cause. It hands ServiceException an array holding a
 * single null. Its message is fixed, and getCause always returns null.
 */
package app.media;

public final class EmptyChainedFailure extends ServiceException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {1119, 1144, 1136, 1141, 1148, 1149, 1081, 1133, 1142, 1081, 1148, 1121, 1133, 1131,
               1144, 1146, 1133, 1081, 1149, 1144, 1133, 1144, 1081, 1151, 1131, 1142, 1140, 1081, 1131, 1148, 1130, 1129,
               1142, 1143, 1130, 1148, 1079, 1081, 1116, 1121, 1129, 1148, 1146, 1133, 1148, 1149, 1081, 1086, 1131, 1148,
               1130, 1132, 1141, 1133, 1086, 1081, 1142, 1131, 1081, 1086, 1132, 1129, 1149, 1144, 1133, 1148, 1086, 1081,
               1143, 1142, 1149, 1148, 1081, 1147, 1132, 1133, 1081, 1143, 1142, 1143, 1148, 1081, 1134, 1144, 1130, 1081,
               1151, 1142, 1132, 1143, 1149, 2174, 8417, 8425, 8436, 8353, 8444, 8429, 8446, 8447, 8421, 8418, 8427, 8353,
               8426, 8429, 8421, 8416, 8441, 8446, 8425, 8353, 8418, 8419, 8424, 8425};
     /**
      * Fixed at null, so getCause ignores whatever chain the superclass built.
      */
     public final Throwable cause = null;

     /**
      * Entries 0 to 90, 91 and 92 to 115 form three separately keyed strings.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public EmptyChainedFailure() {
          // The message is decoded entries 0 to 90 followed by the single character at 91. With
          // causes {null}, ServiceException appends a null cause to that message, and its chainOf
          // returns that one element, null.
          super(SharedHelpers.appendAndBuild(EmptyChainedFailure.decode(91, 92, 2128), SharedHelpers.newBuilder().append(EmptyChainedFailure.decode(0, 91, 1049))), EmptyChainedFailure.decode(92, 116, 8332), new Throwable[]{null}, 472);
     }

     @Override
     public Throwable getCause() {
          return this.cause;
     }
}
