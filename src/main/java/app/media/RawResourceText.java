/*
 * Wraps a non-null string and writes it as field 2 of a header-framed parcel record. loadRaw
 * builds one from a raw resource by reading all of its bytes and decoding them with a charset
 * whose name comes from decode.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class RawResourceText extends ParcelableBase3 {
    /**
     * Shared table read by decode; each call XORs one slice with its own key.
     */
    private static short[] encoded = {7249, 7240, 7252, 7253, 7195, 7254, 7246, 7240, 7247, 7195, 7253, 7252, 7247, 7195, 7257, 7262, 7195, 7253, 7246, 7255, 7255, -4301, -4302, -4320, -4277, -4258, -5208, -5233, -5241, -5246, -5237, -5238, -5170, -5222, -5247, -5170, -5220, -5237, -5233, -5238, -5170, -5220, -5237, -5219, -5247, -5221, -5220, -5235, -5237, -5170, -5282, -5308};
    public static final Parcelable.Creator CREATOR = new RawTextCreator(0);
    public final String source;

    public RawResourceText(String str) {
        Preconditions6.checkNotNull(str, decode(0, 21, 7227));
        this.source = str;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1; a 2500-byte resource takes reads of 1024,
     * 1024 and 452. Both streams are closed on success and on failure, and errors from close are
     * ignored.
     */
    public static RawResourceText loadRaw(Context context, int i) {
        InputStream openRawResource = context.getResources().openRawResource(i);
        try {
            ByteArrayOutputStream output = ArrayFactory2.newByteStream();
            byte[] bArr = new byte[1024];
            try {
                while (true) {
                    int read = openRawResource.read(bArr, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    output.write(bArr, 0, read);
                }
            } catch (Throwable e) {
                if (openRawResource != null) {
                    try {
                        openRawResource.close();
                    } catch (IOException unused) {
                    }
                }
                try {
                    output.close();
                } catch (IOException unused2) {
                }
                // An IOException rethrown here reaches the outer catch, which reports it as
                // Resources.NotFoundException naming the resource id.
                throw e;
            }
            try {
                openRawResource.close();
            } catch (IOException unused3) {
            }
            try {
                output.close();
            } catch (IOException unused4) {
            }
            // The bytes are decoded only after both streams have been closed.
            return new RawResourceText(new String(output.toByteArray(), decode(21, 26, -4250)));
        } catch (IOException e) {
            String obj = e.toString();
            StringBuilder builder = SharedHelpers.newBuilder();
            builder.append(decode(26, 50, -5138));
            builder.append(i);
            // The message combines a decoded prefix, the resource id and the exception text.
            throw new Resources.NotFoundException(SharedHelpers.appendBothAndBuild(decode(50, 52, -5276), obj, builder));
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        String str = this.source;
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, str, 2, false);
        ParcelWriter.finishHeader(parcel, header);
    }

    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }
}
