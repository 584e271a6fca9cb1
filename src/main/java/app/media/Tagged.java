/*
 * Pairs a text string with a Map of attributes, and the static factory of() supplies an empty map.
 * equals and hashCode call methods directly on both fields, so a Tagged built with null text or a
 * null map throws NullPointerException there. toString prints the text and only the map's values,
 * not its keys.
 */
package app.media;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public final class Tagged {
   private static short[] encoded = {28806, 28841, 28837, 28844, 28836, 28804, 28837, 28851, 28835, 28850, 28841, 28848,
         28852, 28847, 28850, 28859, 28846, 28833, 28845, 28837, 28925, 18623, 18611, 18659, 18657, 18684, 18659,
         18678, 18657, 18663, 18682, 18678, 18656, 18606};
   public final String text;
   public final Map attributes;

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; index++) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public Tagged(String text, Map attributes) {
      this.text = text;
      this.attributes = attributes;
   }

   public static Tagged of(String text) {
      // Collections.emptyMap returns an immutable map, so attributes on instances built here
      // cannot be modified.
      Map emptyAttributes = Collections.emptyMap();
      return new Tagged(text, emptyAttributes);
   }

   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         check: {
            if(other instanceof Tagged) {
               Tagged that = (Tagged)other;
               // Map.equals compares the entry sets, so two maps holding the same entries match
               // regardless of implementation or insertion order.
               if(this.text.equals(that.text) && this.attributes.equals(that.attributes)) {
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
      int attributesHash = this.attributes.hashCode();
      // The result is the sum of CollectionFactory.stringHash of the text and the map's hash.
      return CollectionFactory.stringHash(this.text) + attributesHash;
   }

   public String toString() {
      StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 21, 28864)).append(this.text).append(decode(21, 34, 18579));
      // Only the values are appended, so two maps with equal values under different keys print the
      // same even though equals treats them as different.
      Collection values = this.attributes.values();
      return StringBuilders.finishToString(builder.append(values));
   }
}
