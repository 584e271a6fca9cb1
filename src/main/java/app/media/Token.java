/*
 * Holds a text string and an optional type string, with an EMPTY constant whose text is decoded
 * and whose type is null. equals compares both fields through SharedChecks.areEqual. hashCode sums
 * the text hash and the type hash. toString returns the text alone, so tokens that differ only in
 * type print identically.
 */
package app.media;

public final class Token {
   private static short[] encoded = {3858, 3849, 3852, 3849, 3848, 3856, 3849};
   public final String text;
   public final String type;
   /**
    * Static fields initialize in textual order, so the table above is already filled when decode
    * runs here; moving EMPTY above the table would make decode read a null array.
    */
   public static final Token EMPTY = new Token(decode(0, 7, 3911), (String)null);

   // Decodes a slice of the encoded table with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for(int index = 0; index < end - start; index++) {
         chars[index] = (char)(encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public Token(String text, String type) {
      this.text = text;
      this.type = type;
   }

   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         check: {
            if(other instanceof Token) {
               Token that = (Token)other;
               if(SharedChecks.areEqual(this.text, that.text) && SharedChecks.areEqual(this.type, that.type)) {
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
      int typeHash = ValueUtil.nullSafeHash(this.type);
      // The type goes through ValueUtil.nullSafeHash and the text through
      // CollectionFactory.stringHash, and the two hashes are added without weighting.
      return CollectionFactory.stringHash(this.text) + typeHash;
   }

   public String toString() {
      return this.text;
   }
}
