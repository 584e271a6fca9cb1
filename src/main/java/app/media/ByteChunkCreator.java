package app.media;

import android.os.Parcel;

/**
 * Reads a ByteChunk as its writeToParcel writes it: three ints, a marker that is 1 when there is
 * no payload, then the payload bytes.
 */
public final class ByteChunkCreator implements TypedCreator {
    public ByteChunkCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int left = parcel.readInt();
        int top = parcel.readInt();
        int right = parcel.readInt();
        byte[] payload = parcel.readInt() != 0 ? null : parcel.createByteArray();
        return new ByteChunk(payload, left, top, right);
    }

    @Override
    public Object[] newArray(int size) {
        return new ByteChunk[size];
    }
}
