/*
 * Exception for one failed call, built from a CallRef. Its message is a decoded prefix followed by
 * the call's name. That message goes to AppException together with two more decoded strings, no
 * cause and code 471.
 */
package app.media;

public final class CallFailure extends AppException implements ApiFailure {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {7323, 7356, 7348, 7345, 7352, 7353, 7421, 7337, 7346, 7421, 7353, 7352, 7345, 7348,
               7339, 7352, 7343, 7421, 8019, 8021, 8006, 8009, 8020, 8023, 8008, 8021, 8019, 3282, 3290, 3271, 3218, 3291,
               3290, 3283, 3286, 3273, 3290, 3277, 3270, 3218, 3289, 3294, 3286, 3283, 3274, 3277, 3290};

     /**
      * Rebuilds a string from encoded[start, end) by XOR-ing each entry with key, so the result
      * has end - start characters; decode(18, 27, 7943) yields 9.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public CallFailure(CallRef callRef) {
          super(CallFailure.messageOf(callRef), CallFailure.decode(18, 27, 7943), CallFailure.decode(27, 47, 3263), null, 471);
     }

     private static String messageOf(CallRef callRef) {
          // The prefix comes from entries 0 to 17 and is placed before the name.
          StringBuilder stringBuilder = SharedHelpers.newBuilder().append(CallFailure.decode(0, 18, 7389));
          String callName = callRef.call.getCallName();
          // The call name passes SharedChecks.checkNotNull before it is appended. callRef and
          // its call must also be non-null.
          SharedChecks.checkNotNull(callName);
          // Returns the prefix followed by the checked name.
          return SharedHelpers.appendAndBuild(callName, stringBuilder);
     }
}
