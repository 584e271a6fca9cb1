/*
 * Defines a settings entry that forwards all of its arguments to SettingBase. The no-argument form
 * fills them with one fixed preset.
 */
package app.media;

public final class DefaultSetting extends SettingBase {
   private static short[] encoded = {194, 202, 219, 206, 240, 206, 198, 240, 202, 203, 198, 219, 240, 192, 223, 219, 198, 192, 193, 240, 194, 192, 221, 202, 240, 205, 218, 219, 219, 192, 193};

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public DefaultSetting() {
      // The preset passes TextAlignment.DEFAULT_SETTING, a key decoded from the whole 31-entry
      // table, no value, a fixed resource id and the flags false, true, true.
      super(TextAlignment.DEFAULT_SETTING, decode(0, 31, 175), null, 2131900503, false, true, true);
   }

   public DefaultSetting(TextAlignment alignment, String key, String value, int titleRes, boolean first, boolean second, boolean third) {
      super(alignment, key, value, titleRes, first, second, third);
   }
}
