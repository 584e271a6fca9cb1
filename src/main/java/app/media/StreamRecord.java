package app.media;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A record of a stream, as a safe-parcelable object: three remote interfaces (sent as their
 * binders), its name and tag, a timestamp, its state and a payload. StreamRecordCreator reads it
 * back field by field; a field left unset is not written.
 */
public final class StreamRecord extends ParcelableBase3 {
    public static final Parcelable.Creator CREATOR = new StreamRecordCreator(0);

    public FirstRemote firstRemote;
    public SecondRemote secondRemote;
    public String name;
    public String tag;
    public long timestamp;
    public StreamState state;
    public ThirdRemote thirdRemote;
    public byte[] payload;

    /** An empty record; the creator sets the fields that the parcel holds. */
    public StreamRecord(int unused) {
    }

    private static android.os.IBinder binderOf(IInterface remote) {
        return remote == null ? null : remote.asBinder();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBinder(binderOf(this.firstRemote), parcel, 1);
        ParcelWriter.writeBinder(binderOf(this.secondRemote), parcel, 2);
        ParcelWriter.writeString(parcel, this.name, 3, false);
        ParcelWriter.writeString(parcel, this.tag, 4, false);
        ParcelWriter.writeLong(parcel, 5, this.timestamp);
        ParcelWriter.writeParcelable(parcel, this.state, 6, flags, false);
        ParcelWriter.writeBinder(binderOf(this.thirdRemote), parcel, 7);
        ParcelWriter.writeByteArray(parcel, this.payload, 8, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
