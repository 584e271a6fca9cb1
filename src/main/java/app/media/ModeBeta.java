/*
 * Defines a second singleton-style mode setting with the same flag layout as ModeAlpha but its own
 * resource id, compared and hashed by type alone.
 */
package app.media;

public final class ModeBeta extends SettingBase {
   private static short[] encoded = {30274, 30329, 30323, 30328};
   public static final ModeBeta INSTANCE = new ModeBeta();

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public ModeBeta() {
      // Passes no alignment, key or value, and the flags true, true, false.
      super(null, null, null, 2131900508, true, true, false);
   }

   @Override
   public boolean equals(Object other) {
      // Type-only equality; together with the constant hash, every ModeBeta behaves as the single
      // INSTANCE.
      return this == other || other instanceof ModeBeta;
   }

   @Override
   public int hashCode() {
      return -255052347;
   }

   @Override
   public String toString() {
      return decode(0, 4, 30231);
   }
}
