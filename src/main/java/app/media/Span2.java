/*
 * Holds a long start and end pair, with a shared ZERO span from 0 to 0. Nothing orders or
 * validates the two ends. equals compares exact classes and both longs. hashCode keeps only the
 * low 32 bits of each end. toString lists start and end between decoded labels.
 */
package app.media;

public final class Span2 {
   private static short[] encoded = {29453, 29474, 29503, 29499, 29491, 29443, 29477, 29547, 20783, 20771, 20851, 20844,
         20848, 20842, 20855, 20842, 20844, 20845, 20798};
   public final long start;
   public final long end;
   public static final Span2 ZERO = new Span2(0L, 0L);

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int from, int to, int key) {
      char[] chars = new char[to - from];
      for(int index = 0; index < to - from; index++) {
         chars[index] = (char)(encoded[from + index] ^ key);
      }
      return new String(chars);
   }

   public Span2(long start, long end) {
      this.start = start;
      this.end = end;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         // Both classes must be exactly Span2, and a null argument is rejected explicitly before
         // getClass is called on it.
         if(other != null && this.getClass() == other.getClass()) {
            Span2 that = (Span2)other;
            if(this.start != that.start || this.end != that.end) {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   public int hashCode() {
      // The cast drops the high 32 bits, so a start of 4294967297 hashes like a start of 1; the
      // result is start * 31 + end on the truncated values.
      int startHash = (int)this.start;
      return startHash * 31 + (int)this.end;
   }

   public String toString() {
      // The decoded ranges 0 to 8 and 8 to 19 come before the start and the end, and closeToString
      // finishes the text.
      StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 8, 29526));
      long value = this.start;
      StringBuilder withStart = builder.append(value).append(decode(8, 19, 20739));
      value = this.end;
      return SharedHelpers.closeToString(withStart.append(value));
   }
}
