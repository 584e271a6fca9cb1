/*
 * Provides a field-less UI entry whose instances are all interchangeable, with INSTANCE as the
 * shared copy.
 */
package app.media;

public final class EmptyMarker extends UiEntry {
   private static short[] encoded = {29843, 29874, 29875, 29880};
   public static final EmptyMarker INSTANCE = new EmptyMarker(0);

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public EmptyMarker() {
   }

   public EmptyMarker(int unused) {
   }

   @Override
   public boolean equals(Object other) {
      // Any EmptyMarker equals any other, because the type is the only thing compared.
      return this == other || other instanceof EmptyMarker;
   }

   @Override
   public int hashCode() {
      // A constant hash keeps hashCode consistent with the type-only equality above.
      return -394392187;
   }

   @Override
   public String toString() {
      return decode(0, 4, 29917);
   }
}
