/*
 * Carries a byte array across a parcel through a file descriptor instead of inline. When no
 * descriptor is held yet, writeToParcel writes the length and the bytes to an unlinked temporary
 * file in TempDirHolder.directory. It then parcels a read-only descriptor for that file and drops
 * its own reference. equals and hashCode look only at the bytes. Failures while preparing the file
 * are logged and leave a null descriptor in the parcel rather than throwing.
 */
package app.media;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class FileBackedBytes extends ParcelableBase3 {
    /**
     * Shared table read by decode; each call XORs one slice with its own key.
     */
    private static short[] encoded = {-3432, -3415, -3398, -3413, -3411, -3420, -3446, -3407, -3396, -3411, -3447, -3398, -3398, -3415, -3407, -2110, -2066, -2060, -2067, -2075, -2143, -2065, -2066, -2059, -2143, -2078, -2067, -2066, -2062, -2076, -2143, -2062, -2059, -2061, -2076, -2080, -2068, 18345, 18328, 18315, 18330, 18332, 18325, 18363, 18304, 18317, 18332, 18360, 18315, 18315, 18328, 18304, 31606, 31591, 31598, 31591, 31602, 31597, 31600, 31606, 31591, 31600, 22046, 22084, 22109, 22080, 21999, 21982, 21974, 21963, 21972, 21961, 21978, 21961, 21954, 21915, 21981, 21970, 21975, 21982, 21915, 21970, 21960, 21915, 21960, 21972, 21974, 21982, 21971, 21972, 21964, 21915, 21978, 21975, 21961, 21982, 21978, 21983, 21954, 21915, 21983, 21982, 21975, 21982, 21967, 21982, 21983, 21655, 21691, 21665, 21688, 21680, 21748, 21690, 21691, 21664, 21748, 21687, 21670, 21681, 21685, 21664, 21681, 21748, 21664, 21681, 21689, 21668, 21691, 21670, 21685, 21670, 21677, 21748, 21682, 21693, 21688, 21681, 32583, 32639, 32633, 32638, 32554, 32633, 32623, 32638, 32554, 32638, 32623, 32615, 32634, 32554, 32622, 32611, 32632, 32554, 32616, 32623, 32620, 32613, 32632, 32623, 32554, 32637, 32632, 32611, 32638, 32611, 32612, 32621, 32554, 32638, 32610, 32611, 32633, 32554, 32613, 32616, 32608, 32623, 32617, 32638, 32554, 32638, 32613, 32554, 32619, 32554, 32634, 32619, 32632, 32617, 32623, 32614, 31369, 31397, 31423, 31398, 31406, 31466, 31396, 31397, 31422, 31466, 31421, 31416, 31395, 31422, 31407, 31466, 31395, 31396, 31422, 31397, 31466, 31423, 31396, 31398, 31395, 31396, 31393, 31407, 31406, 31466, 31404, 31395, 31398, 31407, 31460, 31466, 21891, 21935, 21941, 21932, 21924, 21984, 21934, 21935, 21940, 21984, 21923, 21938, 21925, 21921, 21940, 21925, 21984, 21941, 21934, 21932, 21929, 21934, 21931, 21925, 21924, 21984, 21926, 21929, 21932, 21925, 21998, 21984};
    public static final Parcelable.Creator CREATOR = new FileBytesCreator(0);
    /**
     * writeToParcel reuses this descriptor when it is already set, and always clears it after
     * writing.
     */
    public ParcelFileDescriptor descriptor;
    public byte[] data;

    /**
     * Starts with an empty array, so writeToParcel writes a 4-byte length of zero and no payload.
     */
    public FileBackedBytes() {
        this.data = new byte[0];
    }

    /**
     * Logs an IOException from close instead of throwing it, so cleanup in the finally block
     * cannot replace the outcome of the write.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            Log.w(decode(0, 15, -3384), decode(15, 37, -2175), e);
        }
    }

    /**
     * Equality ignores the descriptor: two instances with the same bytes are equal whether or not
     * either has been written.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FileBackedBytes) {
            return Arrays.equals(this.data, ((FileBackedBytes) obj).data);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        String tag = decode(37, 52, 18425);
        byte[] bytes = this.data;
        // A file is built only when no descriptor is held; a preset descriptor is parceled as it
        // is.
        if (this.descriptor == null) {
            DataOutputStream stream = null;
            ParcelFileDescriptor openedDescriptor = null;
            ParcelFileDescriptor readDescriptor;
            try {
                File directory = TempDirHolder.directory;
                if (directory == null) {
                    // A missing directory surfaces as IllegalStateException, which the catch below
                    // turns into a log line and a null descriptor.
                    throw SharedHelpers.illegalState(decode(138, 194, 32522));
                }
                File file;
                try {
                    // The current elapsedRealtime is appended to the name prefix, and
                    // createTempFile adds its own unique part.
                    file = File.createTempFile(CollectionFactory.appendLongAndBuild(ExceptionFactory2.builderOf(decode(52, 62, 31490)), SystemClock.elapsedRealtime()), decode(62, 66, 22064), directory);
                } catch (IOException e) {
                    throw new IllegalStateException(decode(107, 138, 21716), e);
                }
                FileOutputStream output;
                ParcelFileDescriptor fileDescriptor;
                try {
                    output = ArrayFactory2.newFileStream(file);
                    // The write stream and the read-only descriptor are both opened before the
                    // file is unlinked below.
                    fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(decode(66, 107, 21947), e);
                }
                // the open stream and descriptor keep the unlinked file usable
                file.delete();
                Pair<FileOutputStream, ParcelFileDescriptor> pair = Pair.create(output, fileDescriptor);
                openedDescriptor = pair.second;
                stream = new DataOutputStream(new BufferedOutputStream(pair.first));
                // The file layout is a big-endian 4-byte length followed by the bytes, so 3 bytes
                // of data give a 7-byte file.
                stream.writeInt(bytes.length);
                stream.write(bytes);
                readDescriptor = pair.second;
            } catch (IllegalStateException e) {
                LogHelper.appendAndLog(SharedHelpers.newBuilder().append(decode(230, 262, 21952)), e.toString(), tag);
                readDescriptor = null;
            } catch (IOException e) {
                LogHelper.appendAndLog(SharedHelpers.newBuilder().append(decode(194, 230, 31434)), e.toString(), tag);
                // When a write fails, the read descriptor is closed here, so it is neither
                // parceled nor kept open.
                if (openedDescriptor != null) {
                    closeQuietly(openedDescriptor);
                }
                readDescriptor = null;
            } finally {
                // Closing flushes the BufferedOutputStream, so the bytes reach the file before the
                // descriptor is parceled below.
                if (stream != null) {
                    closeQuietly(stream);
                }
            }
            // This is null whenever any step above failed.
            this.descriptor = readDescriptor;
        }
        // PARCELABLE_WRITE_RETURN_VALUE: the descriptor is closed once written
        int flags = i | 1;
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeParcelable(parcel, this.descriptor, 1, flags, false);
        ParcelWriter.finishHeader(parcel, header);
        // Cleared so that a later write builds a fresh file; the written descriptor went to the
        // parcel with the return-value flag.
        this.descriptor = null;
    }

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Leaves data null, unlike the no-argument constructor.
     */
    public FileBackedBytes(int i) {
    }
}
