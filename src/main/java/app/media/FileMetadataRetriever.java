/*
 * Wraps the platform metadata retriever with a tag that appears in its error messages. setSource
 * points the retriever at a file by absolute path and releases it if that fails. close releases
 * the native retriever without throwing.
 */
package app.media;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

public final class FileMetadataRetriever extends MediaMetadataRetriever {
   public final String tag;

   public FileMetadataRetriever(String tag) {
      this.tag = tag;
   }

   public final void setSource(File p_file) {
      // The file is checked before getAbsolutePath is called on it.
      SharedChecks.checkNotNull(p_file, 0);

      try {
         String path = p_file.getAbsolutePath();
         this.setDataSource(path);
      } catch (Exception error) {
         // A failed source releases the retriever before the error is rethrown, so it must not be
         // reused after setSource throws.
         this.close();
         StringBuilder buf = RuntimeHelpers.newStringBuilder().append(FileMetadataRetriever.decode(0, 0x25, -4045));
         ValueUtil.appendError(this.tag, buf, error);
         throw error;
      }
   }

   @Override
   public void close() {
      try {
         // Release failures are only passed to appendError with the tag, never thrown. This lets
         // close run inside setSource's error path.
         this.release();
      } catch (IOException error) {
         StringBuilder buf = RuntimeHelpers.newStringBuilder().append(FileMetadataRetriever.decode(0x25, 0x42, -14618));
         ValueUtil.appendError(this.tag, buf, error);
      }
   }

   // Decodes an XOR-masked string from charTable.
   private static String decode(int start, int end, int key) {
      char[] buf = new char[end - start];

      for (int i = 0; i < end - start; ++i) {
         buf[i] = (char) (charTable[start + i] ^ key);
      }

      return new String(buf);
   }

   /**
    * Masked data read only by decode, in two slices, one used by setSource and one by close.
    */
   private static short[] charTable = new short[]{(short)-3970, (short)-4010, (short)-4009, (short)-4006, (short)-4014, (short)-3970, (short)-4010, (short)-4025, (short)-4014, (short)-4009, (short)-4014, (short)-4025, (short)-4014, (short)-3999, (short)-4010, (short)-4025, (short)-4031, (short)-4006, (short)-4010, (short)-4027, (short)-4010, (short)-4031, (short)-4068, (short)-4032, (short)-4010, (short)-4025, (short)-3977, (short)-4014, (short)-4025, (short)-4014, (short)-4000, (short)-4004, (short)-4026, (short)-4031, (short)-4016, (short)-4010, (short)-4068, (short)-14677, (short)-14717, (short)-14718, (short)-14705, (short)-14713, (short)-14677, (short)-14717, (short)-14702, (short)-14713, (short)-14718, (short)-14713, (short)-14702, (short)-14713, (short)-14668, (short)-14717, (short)-14702, (short)-14700, (short)-14705, (short)-14717, (short)-14704, (short)-14717, (short)-14700, (short)-14647, (short)-14715, (short)-14710, (short)-14711, (short)-14699, (short)-14717, (short)-14647};
}
