/*
 * A priority made of a non-null label and a float weight, with LOWEST, NORMAL and HIGHEST
 * constants built in a static block. The constructor rejects a null label, which lets hashCode
 * call label.hashCode directly. equals compares weight and label. toString returns the label
 * alone.
 */
package app.media;

public final class WeightedPriority {
   private static short[] encoded = {27, 6, 14, 31, 16, 26, 61, 17, 16, 10, 31, 23, 16, 27, 12, 13, 6584, 6585, 6590, 6583,
         6581};
   public final String label;
   public final float weight;
   public static final WeightedPriority LOWEST;
   public static final WeightedPriority NORMAL;
   public static final WeightedPriority HIGHEST;

   static {
      LOWEST = new WeightedPriority(decode(0, 16, 126), 0.0F);
      NORMAL = PriorityFactory.fromWeight(0.5F);
      // HIGHEST carries the negative weight -1.0, below LOWEST's 0.0, and NORMAL takes whatever
      // instance fromWeight returns for 0.5.
      HIGHEST = new WeightedPriority(decode(16, 21, 6608), -1.0F);
   }

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; index++) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public WeightedPriority(String label, float weight) {
      // The 1 passed with the label is the value handed to checkParameterNotNull for this
      // argument.
      SharedChecks.checkParameterNotNull(label, 1);
      this.label = label;
      this.weight = weight;
   }

   public boolean equals(Object other) {
      boolean falseResult = false;
      boolean result;
      if(other == this) {
         result = true;
      } else {
         if(!(other instanceof WeightedPriority)) {
            return falseResult;
         }

         float ownWeight = this.weight;
         WeightedPriority that = (WeightedPriority)other;
         // Float == gives the same NaN and signed-zero behavior as in Weighted, and the label goes
         // through SharedChecks.areEqual.
         if(ownWeight == that.weight && SharedChecks.areEqual(this.label, that.label)) {
            result = true;
         } else {
            result = false;
         }
      }

      falseResult = result;
      return falseResult;
   }

   public int hashCode() {
      int weightHash = SharedHelpers.floatHash(this.weight);
      // The float hash and the label hash are added without weighting.
      return weightHash + this.label.hashCode();
   }

   public String toString() {
      return this.label;
   }
}
