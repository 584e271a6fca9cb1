/*
 * Pairs a String label with a nullable Integer count and adds no behavior beyond value semantics.
 * equals takes an identity shortcut and then compares both fields through SharedChecks.areEqual.
 * hashCode combines the label hash and the count hash with a factor of 31. toString places the
 * label between decoded text, and ComposeChanges appends the count and closes the result. The
 * no-argument constructor leaves both fields null, so every method here also receives nulls.
 */
package app.media;

public final class LabeledCount {
   private static short[] encoded = {24224, 24203, 24198, 24212, 24212, 24194, 24212, 24244, 24211, 24198, 24211, 24210,
         24212, 24227, 24206, 24212, 24215, 24203, 24198, 24222, 24238, 24201, 24193, 24200, 24271, 24212, 24211,
         24198, 24211, 24210, 24212, 24243, 24194, 24223, 24211, 24282, 23342, 23330, 23409, 23414, 23395, 23414,
         23415, 23409, 23382, 23399, 23418, 23414, 23361, 23405, 23406, 23405, 23408, 23376, 23399, 23409, 23359};
   public final String label;
   public final Integer count;

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; index++) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public LabeledCount() {
      this((String)null, (Integer)null);
   }

   /**
    * Neither argument is validated, so a null label or count is stored as given.
    */
   public LabeledCount(String label, Integer count) {
      this.label = label;
      this.count = count;
   }

   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         check: {
            // null and any other type skip the field checks and reach the false assignment.
            if(other instanceof LabeledCount) {
               LabeledCount that = (LabeledCount)other;
               // The count is compared through SharedChecks.areEqual, not by Integer identity,
               // so equal numbers in distinct boxes match.
               if(SharedChecks.areEqual(this.label, that.label) && SharedChecks.areEqual(this.count, that.count)) {
                  result = true;
                  break check;
               }
            }

            result = false;
         }
      } else {
         result = true;
      }

      return result;
   }

   public int hashCode() {
      // The label hash is weighted by 31 before the count hash is added; for example, a label hash
      // of 2 and a count hash of 5 give 2 * 31 + 5 = 67.
      return ValueUtil.nullSafeHash(this.label) * 31 + CollectionFactory.hashOrZero(this.count);
   }

   public String toString() {
      // The two decoded ranges, 0 to 36 and 36 to 57, run back to back and use every entry in the
      // table.
      StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 36, 24295)).append(this.label).append(decode(36, 57, 23298));
      return ComposeChanges.appendObjectAndClose(this.count, builder);
   }
}
