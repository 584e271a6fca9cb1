/*
 * Compiles one regular expression, rebuilt from all 50 encoded values, once at class load and
 * shares the resulting Pattern through a public static field.
 */
package app.media;

import java.util.regex.Pattern;

public abstract class ValidationPattern {
   private static short[] encoded = {11375, 11281, 11370, 11265, 11292, 11272, 11344, 11292, 11351, 11376, 11292, 11383, 11372, 11338, 11273, 11340, 11281, 11289, 11370, 11265, 11292, 11272, 11344, 11292, 11351, 11376, 11292, 11383, 11372, 11338, 11273, 11340, 11288, 11281, 11289, 11370, 11265, 11292, 11272, 11344, 11292, 11351, 11376, 11292, 11383, 11372, 11338, 11273, 11340, 11288};
   /**
    * A malformed expression would throw PatternSyntaxException during static initialization, which
    * surfaces as ExceptionInInitializerError on first use of the class. Callers create their own
    * Matcher from this shared Pattern.
    */
   public static final Pattern pattern = Pattern.compile(decode(0, 50, 11313));

   /**
    * Builds end - start chars by XOR-ing encoded[start + i] with key.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }
}
