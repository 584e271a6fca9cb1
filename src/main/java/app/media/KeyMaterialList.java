package app.media;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * KeyData holding a KeyHandle, its raw bytes, a Utf8Reader over those bytes and a list that starts
 * empty. equals, hashCode and toString use only the key and the bytes, so entries and state never
 * affect comparison or printing.
 */
public final class KeyMaterialList extends KeyData {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {18574, 18607, 18606, 18623, 18618, 18607, 18658, 18594, 18607, 18603, 18606, 18607,
               18616, 18679, 16569, 16565, 16631, 16633, 16634, 16630, 16638, 16552};
     public final KeyHandle key;
     public final byte[] keyBytes;
     /**
      * Created empty and filled nowhere in this class; not part of equals or hashCode.
      */
     public final ArrayList entries;
     public final Utf8Reader state;

     /**
      * Rebuilds the 14-character prefix and the 8-character separator from their ranges.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public KeyMaterialList(KeyHandle key, byte[] bytes) {
          this.key = key;
          this.keyBytes = bytes;
          this.entries = SharedHelpers.newArrayList();
          // The reader and keyBytes share one array.
          this.state = new Utf8Reader(bytes);
     }

     @Override
     public boolean equals(Object object) {
          // Two lists with the same key and bytes are equal even when their entries differ.
          if (this != object) {
               if (!(object instanceof KeyMaterialList)) {
                    return false;
               }
               KeyMaterialList keyMaterialList = (KeyMaterialList) object;
               if (!SharedChecks.areEqual(this.key, keyMaterialList.key)) {
                    return false;
               }
               if (!SharedChecks.areEqual(this.keyBytes, keyMaterialList.keyBytes)) {
                    return false;
               }
          }
          return true;
     }

     @Override
     public int hashCode() {
          // Same formula as KeyMaterial: the key hash plus Arrays.hashCode of the bytes, which is
          // 0 when the bytes are null.
          return SharedHelpers.hashCodeOf(this.key) + Arrays.hashCode(this.keyBytes);
     }

     @Override
     public String toString() {
          // toString prints the prefix, then the key, then the separator.
          StringBuilder stringBuilder = SharedHelpers.newBuilder().append(KeyMaterialList.decode(0, 14, 18634));
          stringBuilder.append(this.key);
          stringBuilder.append(KeyMaterialList.decode(14, 22, 16533));
          // The bytes are printed in Arrays.toString form, for example [] for an empty array.
          return StringUtilBuilderHelper.appendAndFinish(Arrays.toString(this.keyBytes), stringBuilder);
     }
}
