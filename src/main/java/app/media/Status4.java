/*
 * Pairs an int code with an enabled flag and provides three constants: CANCELLED (-2, false), DONE
 * (-1, true) and NONE (-1, false). DONE and NONE share code -1 and differ only in the flag, so
 * equals must check both fields. toString passes both values as arguments to ColorValues.format
 * with a decoded pattern.
 */
package app.media;

import java.util.Arrays;

public final class Status4 {
   private static short[] encoded = {22184, 22249, 22189, 22249, 22248, 22251, 22248, 22271, 22199, 22184, 22255};
   public final int code;
   public final boolean enabled;
   public static final Status4 CANCELLED = new Status4(-2, false);
   public static final Status4 DONE = new Status4(-1, true);
   public static final Status4 NONE = new Status4(-1, false);

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; index++) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public Status4(int code, boolean enabled) {
      this.code = code;
      this.enabled = enabled;
   }

   public boolean equals(Object other) {
      boolean falseResult = false;
      boolean result;
      // Identity returns true first, and any non-Status4 argument, including null, returns false
      // right away.
      if(other == this) {
         result = true;
      } else {
         if(!(other instanceof Status4)) {
            return falseResult;
         }

         int ownCode = this.code;
         Status4 that = (Status4)other;
         if(ownCode == that.code && this.enabled == that.enabled) {
            result = true;
         } else {
            result = false;
         }
      }

      // falseResult only carries the computed result to the return and has no other effect.
      falseResult = result;
      return falseResult;
   }

   public int hashCode() {
      // The formula is (31 + hash of boxed code) * 31 + hash of boxed flag, so DONE and NONE
      // differ only by the boolean term.
      return (31 + SharedHelpers.nullableHash(Integer.valueOf(this.code))) * 31 + CollectionFactory.hashOrZero(Boolean.valueOf(this.enabled));
   }

   public String toString() {
      // The array from ArrayFactory.newPairArray receives the code and then the flag, and a copy
      // of length 2 becomes the format arguments; the first argument to format is null.
      Object[] args = ArrayFactory.newPairArray();
      SharedHelpers.putInt(args, this.code);
      ArrayBuilder.putBoolean(args, this.enabled);
      return ColorValues.format(null, decode(0, 11, 22157), Arrays.copyOf(args, 2));
   }
}
