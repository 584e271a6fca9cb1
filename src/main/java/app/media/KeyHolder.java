/*
 * Holds one KeyHandle as a KeyData variant. Equality, hashing and the text form all depend on that
 * handle.
 */
package app.media;

/**
 * Key data identified by its key alone. equals compares key through SharedChecks.areEqual, and
 * hashCode uses key only, to stay consistent.
 */
public final class KeyHolder extends KeyData {
     // XOR-encoded string table, read through decode()
     private static short[] encoded = {18925, 18890, 18888, 18893, 18890, 18881, 18828, 18892, 18881, 18885, 18880, 18881,
               18902, 18841};
     public final KeyHandle key;

     /**
      * Turns the 14 encoded entries back into characters using the key from toString.
      */
     private static String decode(int start, int end, int key) {
          char[] chars = new char[end - start];
          for (int i = 0; i < end - start; i++) {
               chars[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(chars);
     }

     public KeyHolder(KeyHandle key) {
          this.key = key;
     }

     @Override
     public boolean equals(Object object) {
          // The same reference counts as equal at once, without comparing keys.
          if (this != object) {
               // instanceof is false for null, so equals(null) returns false.
               if (!(object instanceof KeyHolder)) {
                    return false;
               }
               KeyHolder keyHolder = (KeyHolder) object;
               if (!SharedChecks.areEqual(this.key, keyHolder.key)) {
                    return false;
               }
          }
          return true;
     }

     @Override
     public int hashCode() {
          return this.key.hashCode();
     }

     @Override
     public String toString() {
          // A decoded 14-character prefix, then the key appended by BuilderUtils.
          StringBuilder stringBuilder = SharedHelpers.newBuilder().append(KeyHolder.decode(0, 14, 18852));
          return BuilderUtils.appendObjectAndBuild(this.key, stringBuilder);
     }
}
