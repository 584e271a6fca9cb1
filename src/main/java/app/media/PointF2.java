/*
 * Abstract two-dimensional float point that also provides a static Euclidean distance between two
 * points. equals, hashCode and toString are final, so every subclass uses coordinate-only
 * equality. Instances of two different subclasses compare equal whenever their x and y match.
 */
package app.media;

public abstract class PointF2 {
   private static short[] encoded = {17960};
   public final float x;
   public final float y;

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; index++) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public PointF2(float x, float y) {
      this.x = x;
      this.y = y;
   }

   /**
    * Computes the square root of dx² + dy², with the differences taken in float and the result
    * taken as a double and cast back; for example, (3, 4) against (0, 0) gives 9 + 16 = 25, which
    * returns 5.0. A null argument throws when its fields are read.
    */
   public static float distance(PointF2 first, PointF2 second) {
      float dx = first.x;
      float dy = first.y;
      float otherX = second.x;
      float otherY = second.y;
      dx -= otherX;
      dy -= otherY;
      return (float)Math.sqrt((double)(dx * dx + dy * dy));
   }

   public final boolean equals(Object other) {
      boolean isPoint = other instanceof PointF2;
      boolean result = false;
      if(isPoint) {
         PointF2 that = (PointF2)other;
         // Plain float == makes a NaN coordinate unequal even to itself, while 0.0 and -0.0 count
         // as equal.
         if(this.x == that.x) {
            result = false;
            if(this.y == that.y) {
               result = true;
            }
         }
      }

      return result;
   }

   public final int hashCode() {
      return ExceptionFactory2.hashWithFloat(SharedHelpers.floatHash(this.x), this.y);
   }

   public final String toString() {
      // The output is a one-character decoded prefix, then x, a comma, then y, which DirUtils
      // appends before closing the string.
      StringBuilder builder = ExceptionFactory2.builderStartingWith(decode(0, 1, 17920)).append(this.x).append(',');
      return DirUtils.appendFloatAndClose(builder, this.y);
   }
}
