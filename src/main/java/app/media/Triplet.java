/*
 * Bundles a ViewConfig, a SecondaryConfig and a TertiaryConfig, any of which may be null. equals
 * compares the three in order through SharedChecks.areEqual. hashCode weights the first two by 31,
 * combines the result with the third through ExceptionFactory2.mixHash and adds 1231. toString
 * lists the three configs between decoded labels and ends by writing the constant true through
 * ToStringFinisher.
 */
package app.media;

public final class Triplet {
   private static short[] encoded = {17986, 18036, 18019, 18023, 18040, 18034, 18036, 18009, 18046, 18018, 18021, 18002,
         18046, 18047, 18039, 18040, 18038, 17985, 18032, 18019, 18032, 18044, 18018, 17977, 18032, 18023, 18032,
         18021, 18032, 18019, 17986, 18037, 18042, 17985, 18032, 18019, 18032, 18044, 18018, 17964, 20514, 20526,
         20606, 20578, 20591, 20602, 20584, 20577, 20604, 20579, 20555, 20600, 20587, 20576, 20602, 20605, 20557,
         20577, 20576, 20602, 20604, 20577, 20578, 20578, 20587, 20604, 20531, 29817, 29813, 29756, 29755, 29734,
         29729, 29735, 29728, 29750, 29729, 29756, 29754, 29755, 29713, 29756, 29734, 29733, 29753, 29748, 29740,
         29744, 29735, 29800, 22560, 22572, 22655, 22624, 22629, 22632, 22633, 22654, 22607, 22627, 22626, 22648,
         22654, 22627, 22624, 22624, 22633, 22654, 22577, 22421, 22425, 22492, 22487, 22488, 22491, 22485, 22492,
         22506, 22482, 22480, 22487, 22506, 22484, 22486, 22486, 22477, 22481, 22480, 22487, 22494, 22404};
   public final ViewConfig primary;
   public final SecondaryConfig secondary;
   public final TertiaryConfig tertiary;

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; index++) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public Triplet() {
      // All three configs start null, and each method here then passes those nulls to its helpers.
      this((ViewConfig)null, (SecondaryConfig)null, (TertiaryConfig)null);
   }

   public Triplet(ViewConfig primary, SecondaryConfig secondary, TertiaryConfig tertiary) {
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
   }

   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         check: {
            // null and any other type skip the comparisons and reach the false assignment.
            if(other instanceof Triplet) {
               Triplet that = (Triplet)other;
               // Each config is compared through SharedChecks.areEqual, so null configs compare
               // without throwing.
               if(SharedChecks.areEqual(this.primary, that.primary) && SharedChecks.areEqual(this.secondary, that.secondary) && SharedChecks.areEqual(this.tertiary, that.tertiary)) {
                  result = true;
                  break check;
               }
            }

            result = false;
         }
      } else {
         result = true;
      }

      return result;
   }

   public int hashCode() {
      int primaryHash = SharedHelpers.nullableHash(this.primary);
      int secondaryHash = SharedHelpers.nullableHash(this.secondary);
      int tertiaryHash = SharedHelpers.nullableHash(this.tertiary);
      // Step by step: primaryHash * 31 + secondaryHash, times 31, then mixed with tertiaryHash and
      // increased by 1231. That value is what Boolean.hashCode gives for true, the same constant
      // that toString prints at the end.
      return ExceptionFactory2.mixHash((primaryHash * 31 + secondaryHash) * 31, tertiaryHash) + 1231;
   }

   public String toString() {
      StringBuilder builder = SharedHelpers.newBuilder();
      // The decoded ranges 0 to 40, 40 to 67, 67 to 90, 90 to 109 and 109 to 131 run back to back
      // through the whole table, each with its own key.
      builder.append(decode(0, 40, 17937));
      builder.append(this.primary);
      builder.append(decode(40, 67, 20494));
      builder.append(this.secondary);
      builder.append(decode(67, 90, 29781));
      builder.append(this.tertiary);
      ArrayFillNeg.appendString(builder, decode(90, 109, 22540));
      // The boolean is the literal true rather than a field, so every Triplet ends its text the
      // same way.
      return ToStringFinisher.appendBooleanAndClose(builder.append(decode(109, 131, 22457)), true);
   }
}
