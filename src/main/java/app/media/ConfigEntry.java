/*
 * Holds one settings row as an immutable value: a source ListEntry, a title and two flags, enabled
 * and visible. Equality, hashing and the text form all cover these same four fields, so two
 * entries built from equal arguments compare equal, hash alike and print alike.
 */
package app.media;

public final class ConfigEntry extends UiEntry {
   /**
    * Character table read only by decode. toString takes four consecutive slices of it, 0–36,
    * 36–60, 60–82 and 82–108, each with its own key, as the labels placed between the field
    * values.
    */
   private static short[] encoded = {21165, 21146, 21132, 21130, 21139, 21131, 21164, 21148, 21133, 21146, 21146, 21137, 21207, 21144, 21146, 21137, 21146, 21133, 21150, 21131, 21146, 21147, 21174, 21138, 21150, 21144, 21146, 21165, 21146, 21132, 21135, 21136, 21137, 21132, 21146, 21186, 22819, 22831, 22891, 22886, 22908, 22911, 22883, 22894, 22902, 22879, 22909, 22880, 22882, 22911, 22907, 22848, 22905, 22890, 22909, 22909, 22886, 22891, 22890, 22834, 17538, 17550, 17615, 17613, 17626, 17607, 17601, 17600, 17644, 17627, 17626, 17626, 17601, 17600, 17643, 17600, 17615, 17612, 17602, 17611, 17610, 17555, 21693, 21681, 21748, 21759, 21744, 21747, 21757, 21748, 21699, 21748, 21730, 21732, 21757, 21733, 21720, 21756, 21744, 21750, 21748, 21719, 21744, 21749, 21748, 21720, 21759, 21676};
   public final boolean enabled;
   public final ListEntry source;
   public final String title;
   public final boolean visible;

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public ConfigEntry(ListEntry source, String title, boolean enabled, boolean visible) {
      super();
      this.source = source;
      this.title = title;
      this.enabled = enabled;
      this.visible = visible;
   }

   @Override
   public boolean equals(Object other) {
      // Two entries are equal only when source, title, enabled and visible all match; a different
      // ConfigEntry subclass cannot exist because the class is final.
      if (this != other) {
         if (other instanceof ConfigEntry) {
            ConfigEntry entry = (ConfigEntry)other;
            if (SharedChecks.areEqual(this.source, entry.source) && SharedChecks.areEqual(this.title, entry.title) && this.enabled == entry.enabled && this.visible == entry.visible) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields in the same order as equals: source, then title, each multiplied by 31,
      // then enabled, then visible.
      return CollectionUtils3.finishHash(BooleanHasher.mix((StringBuilders.hashOf(this.source) * 31 + Checksums.hashOf(this.title)) * 31, this.enabled), this.visible);
   }

   @Override
   public String toString() {
      // Labels and fields alternate in the order source, title, enabled, visible; the last flag is
      // appended by BoolStrings.appendAndClose, which also finishes the string.
      return BoolStrings.appendAndClose(StringBuilders.newBuilder().append(decode(0, 36, 21247)).append(this.source).append(decode(36, 60, 22799)).append(this.title).append(decode(60, 82, 17582)).append(this.enabled).append(decode(82, 108, 21649)), this.visible);
   }
}
