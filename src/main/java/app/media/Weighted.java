/*
 * Pairs a name with a float weight and provides a DEFAULT instance whose name is decoded and whose
 * weight is 0. equals compares the weight with == and the name through SharedChecks.areEqual.
 * hashCode calls name.hashCode directly, so a null name throws there. toString shows only the name
 * and leaves out the weight.
 */
package app.media;

public final class Weighted {
   private static short[] encoded = {6528, 6541, 6550, 6528, 6552, 6546, 6558, 6528, 6541, 6541, 6542, 6550, 23906, 23882,
         23877, 23874, 23875, 23875, 23886, 23881, 23872, 23910, 23892, 23895, 23874, 23876, 23891, 23925, 23878,
         23891, 23886, 23880, 23823};
   public final String name;
   public final float weight;
   /**
    * DEFAULT comes after the table in textual order, so decode sees the filled array during static
    * initialization.
    */
   public static final Weighted DEFAULT = new Weighted(decode(0, 12, 6593), 0.0F);

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; index++) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public Weighted(String name, float weight) {
      this.name = name;
      this.weight = weight;
   }

   public boolean equals(Object other) {
      boolean falseResult = false;
      boolean result;
      if(other == this) {
         result = true;
      } else {
         // Any non-Weighted argument, including null, returns false before any field is read.
         if(!(other instanceof Weighted)) {
            return falseResult;
         }

         // Because == is used, a NaN weight equals only the same instance, which the identity
         // check above catches; otherwise 0.0 and -0.0 count as equal.
         float ownWeight = this.weight;
         Weighted that = (Weighted)other;
         if(ownWeight == that.weight && SharedChecks.areEqual(this.name, that.name)) {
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
      return weightHash + this.name.hashCode();
   }

   public String toString() {
      // Only the range 12 to 33 is decoded here, because the range 0 to 12 is used only to build
      // DEFAULT's name.
      StringBuilder builder = SharedHelpers.newBuilder().append(decode(12, 33, 23847));
      return ValueUtil.appendStringAndClose(this.name, builder);
   }
}
