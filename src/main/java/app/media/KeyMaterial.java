package app.media;

import java.util.Arrays;

/**
 * KeyData that pairs a KeyHandle with raw key bytes and also wraps those bytes in a Utf8Reader.
 * Only key and keyBytes take part in equals and hashCode. toString prints the key and the bytes.
 */
public final class KeyMaterial extends KeyData {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {16540, 16573, 16544, 16575, 16563, 16574, 16634, 16570, 16567, 16563, 16566, 16567,
               16544, 16623, 20045, 20033, 19971, 19981, 19982, 19970, 19978, 20060};
     /**
      * Compared in equals and printed in toString.
      */
     public final KeyHandle key;
     public final byte[] keyBytes;
     /**
      * Reads the same array passed to the constructor; it is not compared or printed.
      */
     public final Utf8Reader state;

     /**
      * Entries 0 to 13 form the toString prefix and 14 to 21 form the separator, each with its own
      * key.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public KeyMaterial(KeyHandle key, byte[] bytes) {
          this.key = key;
          this.keyBytes = bytes;
          // Wraps the argument array itself, so keyBytes and state share it.
          this.state = new Utf8Reader(bytes);
     }

     @Override
     public boolean equals(Object object) {
          // A reference equal to itself is equal at once; otherwise both key and keyBytes must
          // match.
          if (this != object) {
               if (!(object instanceof KeyMaterial)) {
                    return false;
               }
               KeyMaterial keyMaterial = (KeyMaterial) object;
               if (!SharedChecks.areEqual(this.key, keyMaterial.key)) {
                    return false;
               }
               // Both fields are compared through SharedChecks.areEqual.
               if (!SharedChecks.areEqual(this.keyBytes, keyMaterial.keyBytes)) {
                    return false;
               }
          }
          return true;
     }

     @Override
     public int hashCode() {
          // Sums the key hash and the content hash of the bytes. Arrays.hashCode gives 0 for a
          // null array.
          return SharedHelpers.hashCodeOf(this.key) + Arrays.hashCode(this.keyBytes);
     }

     @Override
     public String toString() {
          StringBuilder stringBuilder = SharedHelpers.newBuilder().append(KeyMaterial.decode(0, 14, 16594));
          stringBuilder.append(this.key);
          stringBuilder.append(KeyMaterial.decode(14, 22, 20065));
          // Arrays.toString prints the bytes as a list, for example [1, 2] for bytes 1 and 2.
          return StringUtilBuilderHelper.appendAndFinish(Arrays.toString(this.keyBytes), stringBuilder);
     }
}
