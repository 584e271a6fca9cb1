/*
 * Wraps a validated MarkerKind handle as a UI entry. Equality, hashing and the text form are all
 * defined by that handle alone.
 */
package app.media;

public final class TypedHolder extends UiEntry {
   private static short[] encoded = {18001, 18039, 18021, 18021, 18023, 18033, 18038, 18027, 18029, 18028, 18001, 18017, 18032, 18023, 18023, 18028, 17962, 18027, 18031, 18019, 18021, 18027, 18028, 18023, 18001, 18039, 18021, 18021, 18023, 18033, 18038, 18027, 18029, 18028, 18000, 18023, 18033, 18034, 18029, 18028, 18033, 18023, 17983};
   public final MarkerKind handle;

   // XOR-decodes the slice [start, end) of the encoded table.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(encoded[start + i] ^ key);
      }

      return new String(chars);
   }

   public TypedHolder(MarkerKind handle) {
      super();
      // The handle goes through SharedChecks.checkParameter before it is stored.
      SharedChecks.checkParameter(handle, 1);
      this.handle = handle;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TypedHolder) {
            TypedHolder holder = (TypedHolder)other;
            // Two holders are equal only when their handles are equal through
            // SharedChecks.areEqual.
            if (SharedChecks.areEqual(this.handle, holder.handle)) {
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
      // Delegates to the handle's hashCode; the constructor passes the handle through
      // SharedChecks.checkParameter before storing it.
      return this.handle.hashCode();
   }

   @Override
   public String toString() {
      // The whole 43-entry table forms the prefix; BuilderUtil.appendAndClose appends the handle
      // and finishes the string.
      StringBuilder builder = StringBuilders.newBuilder().append(decode(0, 43, 17922));
      return BuilderUtil.appendAndClose(this.handle, builder);
   }
}
