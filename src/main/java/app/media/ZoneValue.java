/*
 * Wraps one BaseFlag zone as a BaseValue. Equality and hashing depend only on the zone, and
 * toString prints a decoded prefix followed by the zone.
 */
package app.media;

public final class ZoneValue extends BaseValue {
   private static short[] encoded = {17546, 17538, 17578, 17586, 17544, 17577, 17573, 17576, 17574, 17589, 17571, 17582, 17577, 17568, 17647, 17582, 17577, 17591, 17586, 17587, 17539, 17574, 17587, 17574, 17658};
   public final BaseFlag zone;

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public ZoneValue(BaseFlag zone) {
      super();
      this.zone = zone;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ZoneValue) {
            ZoneValue value = (ZoneValue)other;
            // Only the zone is compared, through SharedChecks.areEqual.
            if (SharedChecks.areEqual(this.zone, value.zone)) {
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
      // Delegates to zone.hashCode(), so the zone must be non-null whenever the value is hashed.
      return this.zone.hashCode();
   }

   @Override
   public String toString() {
      // The whole 25-entry table is the prefix; BuilderUtil.appendAndClose appends the zone and
      // finishes the string.
      StringBuilder builder = StringBuilders.newBuilder().append(decode(0, 25, 17607));
      return BuilderUtil.appendAndClose(this.zone, builder);
   }
}
