/*
 * Restores a FileBackedBytes whose bytes sit behind a ParcelFileDescriptor rather than inline in
 * the parcel. createFromParcel walks the tagged fields and keeps only field 1, the descriptor. If
 * a descriptor is present, it opens the descriptor as a stream and reads one length-prefixed block
 * through readBlock into result.data. Without a descriptor, data stays an empty array.
 */
package app.media;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

public final class FileBackedBytesCreator implements Parcelable.Creator {
   /**
    * Encoded message for the IllegalStateException thrown when reading the descriptor fails.
    * decrypt reads the whole table with one key.
    */
   private static short[] scrambled = {
      -28854,
      -28826,
      -28804,
      -28827,
      -28819,
      -28887,
      -28825,
      -28826,
      -28803,
      -28887,
      -28805,
      -28820,
      -28824,
      -28819,
      -28887,
      -28817,
      -28805,
      -28826,
      -28828,
      -28887,
      -28807,
      -28824,
      -28805,
      -28822,
      -28820,
      -28827,
      -28887,
      -28817,
      -28832,
      -28827,
      -28820,
      -28887,
      -28819,
      -28820,
      -28806,
      -28822,
      -28805,
      -28832,
      -28807,
      -28803,
      -28826,
      -28805
   };

   private static String decrypt(int begin, int end, int key) {
      int i = 0;
      char[] decryptedChars = new char[end - begin];

      while (i < end - begin) {
         decryptedChars[i] = (char)(scrambled[begin + i] ^ key);
         i++;
      }

      return new String(decryptedChars);
   }

   public FileBackedBytesCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int header;
      int end = ParcelReader.readHeader(parcel);
      ParcelFileDescriptor descriptor = null;

      while (parcel.dataPosition() < end) {
         header = parcel.readInt();
         // Any id other than 1 is skipped. If id 1 appears twice, the later descriptor replaces
         // the earlier one.
         if ((char)header != 1) {
            ParcelReader.skipField(parcel, header);
         } else {
            descriptor = ParcelReader.readParcelableField(parcel, ParcelFileDescriptor.CREATOR, header);
         }
      }

      // Checks that the field loop stopped exactly at end before any work is done on the stream.
      ParcelReader.ensureAtEnd(parcel, end);
      FileBackedBytes result = new FileBackedBytes(0);
      // data starts as an empty array, and readBlock returns a non-null array, so data is non-null
      // on each path that returns.
      result.data = new byte[0];
      result.descriptor = descriptor;
      if (descriptor != null) {
         // The descriptor holds a length-prefixed block of bytes
         DataInputStream input = new DataInputStream(new ParcelFileDescriptor.AutoCloseInputStream(descriptor));
         byte[] bytes;
         try {
            bytes = readBlock(input);
         } catch (IOException e) {
            // Any IOException, including a negative length or an early end of stream, becomes an
            // unchecked IllegalStateException that keeps the original as its cause.
            throw new IllegalStateException(decrypt(0, 42, -28919), e);
         } finally {
            FileBackedBytes.closeQuietly(input);
         }

         result.data = bytes;
      }

      return result;
   }

   private static byte[] readBlock(DataInputStream input) throws IOException {
      // DataInputStream.readInt reads a big-endian four-byte length and throws EOFException if
      // fewer than four bytes remain.
      int length = input.readInt();
      if (length < 0) {
         throw new IOException();
      }
      // The buffer is capped at 8192 bytes, so a large claimed length is not allocated up front.
      // For length 0, the buffer is empty, the loop is skipped and an empty array is returned.
      byte[] buffer = new byte[Math.min(length, 8192)];
      ByteArrayOutputStream output = new ByteArrayOutputStream(buffer.length);
      int remaining = length;
      while (remaining > 0) {
         // Each call asks for at most the smaller of the buffer size and the bytes still owed. For
         // length 20000, the requests are at most 8192, 8192 and 3616 bytes, and a short read just
         // causes more iterations.
         int count = input.read(buffer, 0, Math.min(buffer.length, remaining));
         // End of stream before the claimed length throws EOFException.
         if (count < 0) {
            throw new EOFException();
         }
         output.write(buffer, 0, count);
         remaining -= count;
      }
      return output.toByteArray();
   }

   @Override
   public final Object[] newArray(int size) {
      return new FileBackedBytes[size];
   }

   public FileBackedBytesCreator(int unused) {
   }
}
