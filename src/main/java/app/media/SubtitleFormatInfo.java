/*
 * Holds two flags, a label, a count and a suffix in an immutable value. Equality compares every
 * field, the hash folds every field together, and the text form puts a decoded prefix before each
 * field value.
 */
package app.media;

public final class SubtitleFormatInfo extends SubtitleValueBase {
   /**
    * Masked table for toString. Its five slices, 0–30, 30–39, 39–51, 51–64 and 64–80, follow one
    * another and together cover the whole table, one slice per field.
    */
   private static short[] $ = {29646, 29689, 29678, 29691, 29678, 29693, 29640, 29674, 29665, 29674, 29693, 29678, 29691, 29670, 29664, 29665, 29642, 29665, 29675, 29607, 29673, 29693, 29664, 29666, 29644, 29678, 29676, 29671, 29674, 29618, 20697, 20693, 20613, 20636, 20635, 20635, 20624, 20625, 20680, 23289, 23285, 23207, 23216, 23204, 23200, 23216, 23206, 23201, 23196, 23217, 23272, 23766, 23770, 23688, 23711, 23689, 23695, 23702, 23694, 23737, 23701, 23710, 23711, 23751, 22175, 22163, 22224, 22231, 22239, 22241, 22230, 22208, 22214, 22239, 22215, 22256, 22236, 22231, 22230, 22158};
   public final boolean strict;
   public final boolean ascending;
   public final String label;
   public final Integer count;
   public final String suffix;

   // Decodes the masked characters in [start, end) of the table with the given key.
   private static String $(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)($[start + i] ^ key);
      }

      return new String(chars);
   }

   public SubtitleFormatInfo(Integer count, String label, String suffix, boolean ascending, boolean strict) {
      super();
      // Only count is checked here, so label and suffix may be stored as null.
      SharedChecks.checkNotNullParameter(count, 4);
      this.ascending = ascending;
      this.strict = strict;
      this.label = label;
      this.count = count;
      this.suffix = suffix;
   }

   @Override
   public boolean equals(Object other) {
      // Identity gives an early true; any object that is not a SubtitleFormatInfo, including null,
      // gives false.
      if (this != other) {
         if (other instanceof SubtitleFormatInfo) {
            SubtitleFormatInfo that = (SubtitleFormatInfo)other;
            // Booleans are compared with ==, and the three reference fields go through
            // SharedChecks.areEqual, so two values are equal only when all five fields match.
            if (this.ascending == that.ascending
               && this.strict == that.strict
               && SharedChecks.areEqual(this.label, that.label)
               && SharedChecks.areEqual(this.count, that.count)
               && SharedChecks.areEqual(this.suffix, that.suffix)) {
               return true;
            }

            return false;
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      // The hash is nested from the inside out: ascending, then strict, label, count with its
      // name, and finally suffix. Reordering these calls changes every hash value.
      return StringBuilders.finishHash(
         this.suffix, ToStringFinisher.hashWith(this.count, ValueNames.nameOf(this.count), CollectionFactory.hashWith(this.label, BooleanHashHelper.combine(ArrayFactory.hashOf(this.ascending), this.strict)))
      );
   }

   @Override
   public String toString() {
      StringBuilder builder = SharedHelpers.newStringBuilder();
      // Prefixes and fields alternate in the order ascending, strict, label, count, suffix, so
      // each key passed in must match its slice.
      builder.append($(0, 30, 29583));
      builder.append(this.ascending);
      builder.append($(30, 39, 20725));
      builder.append(this.strict);
      builder.append($(39, 51, 23253));
      builder.append(this.label);
      builder.append($(51, 64, 23802));
      // count is printed through ValueNames.nameOf instead of its own toString.
      builder.append(ValueNames.nameOf(this.count));
      builder.append($(64, 80, 22195));
      return ValueUtil.appendAndBuild(this.suffix, builder);
   }
}
