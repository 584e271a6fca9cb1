/*
 * Carries a status code, a path, a tag and an optional byte payload across a Parcel. toString
 * reports the payload by its length, never by its contents.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadParcel extends ParcelableBase3 {
    private static short[] encodedChars = {17047, 17036, 17045, 17045, 17566, 17590, 17568, 17568, 17586, 17588, 17590, 17558, 17573, 17590, 17597, 17575, 17539, 17586, 17569, 17584, 17590, 17599, 17586, 17585, 17599, 17590, 17544, 20604, 20592, 20515, 20537, 20522, 20533, 20589};

    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            result[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(result);
    }

    public static final Parcelable.Creator CREATOR = new PayloadCreator(0);
    public final int statusCode;
    public final String path;
    public final byte[] payload;
    public final String tag;

    public PayloadParcel(String path, String tag, byte[] payload, int statusCode) {
        this.statusCode = statusCode;
        this.path = path;
        this.payload = payload;
        this.tag = tag;
    }
    
    public final String toString() {
        int statusCode = this.statusCode;
        String path = this.path;
        byte[] payload = this.payload;
        String payloadLength;
        if (payload == null) {
            // A null payload is shown as a fixed four-character text instead of a length.
            payloadLength = decodeString(0, 4, 17145);
        } else {
            payloadLength = String.valueOf(payload.length);
        }

        // The capacity is only a sizing hint built from the path length, 43 and the length text; a
        // longer result still works because the builder grows.
        StringBuilder builder = ArrayAppender.createBuilder(BuilderUtils.lengthOf(path) + 43, BuilderUtils.lengthOf(payloadLength));
        builder.append(decodeString(4, 27, 17619)).append(statusCode);
        MapFactory.finishBuilder(builder);
        // The path is appended as given; a null path shows as "null", because
        // StringBuilder.append(String) does that.
        builder.append(path).append(decodeString(27, 34, 20560));
        return AspectRatios.appendSuffixed(payloadLength, builder);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        // Ids start at 2. The tag goes last as field 5, even though the constructor takes it
        // second.
        ParcelWriter.writeInt(parcel, 2, this.statusCode);
        ParcelWriter.writeString(parcel, this.path, 3, false);
        ParcelWriter.writeByteArray(parcel, this.payload, 4, false);
        ParcelWriter.writeString(parcel, this.tag, 5, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
