/*
 * Message exception for a parse failure. It has a single fixed decoded message and takes no
 * arguments.
 */
package app.media;

public final class ParseFailure extends MessageException {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {5918, 5919, 5918, 5903, 5898, 5919, 5978, 5912, 5910, 5909, 5913, 5905, 5978, 5918,
               5919, 5913, 5909, 5918, 5919, 5896, 5978, 5911, 5903, 5897, 5902, 5978, 5906, 5915, 5900, 5919, 5978, 5915,
               5978, 5908, 5909, 5908, 5975, 5919, 5911, 5898, 5902, 5891, 5978, 5912, 5910, 5909, 5913, 5905};

     /**
      * Each character is one table entry XOR the key, 48 characters in total.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public ParseFailure() {
          // The message is built from all 48 entries.
          super(ParseFailure.decode(0, 48, 6010));
     }
}
