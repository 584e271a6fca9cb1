/*
 * Defines a singleton-style mode setting. It passes fixed arguments to SettingBase and compares
 * and hashes by type alone.
 */
package app.media;

public final class ModeAlpha extends SettingBase {
   private static short[] encoded = {30409, 30462, 30463, 30452};
   public static final ModeAlpha INSTANCE = new ModeAlpha();

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public ModeAlpha() {
      // Passes no alignment, key or value, a fixed resource id, and the flags true, true, false.
      super(null, null, null, 2131900500, true, true, false);
   }

   @Override
   public boolean equals(Object other) {
      // Any ModeAlpha equals any other, so the constant hashCode below stays consistent with
      // equals.
      return this == other || other instanceof ModeAlpha;
   }

   @Override
   public int hashCode() {
      return -255150369;
   }

   @Override
   public String toString() {
      return decode(0, 4, 30363);
   }
}
