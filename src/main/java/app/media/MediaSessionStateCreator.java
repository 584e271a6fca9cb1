package app.media;

import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a MediaSessionState from the safe-parcel layout that its writeToParcel writes: the config
 * as field 1, then fields 2 to 34 by their ids. A missing field keeps the value that a new state
 * has.
 */
public final class MediaSessionStateCreator implements Parcelable.Creator {
    public MediaSessionStateCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        MediaSessionState state = new MediaSessionState();
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1: state.config = (IntPair) ParcelReader.createParcelable(parcel, IntPair.CREATOR, header); break;
                case 2: state.showControls = SafeParcelReader.readBoolean(parcel, header); break;
                case 3: state.showTimer = SafeParcelReader.readBoolean(parcel, header); break;
                case 4: state.showProgress = SafeParcelReader.readBoolean(parcel, header); break;
                case 5: state.showTitle = SafeParcelReader.readBoolean(parcel, header); break;
                case 6: state.header = ParcelReader.readByteArray(parcel, header); break;
                case 7: state.hidden = SafeParcelReader.readBoolean(parcel, header); break;
                case 8: state.uuid = ParcelReader.createParcelable(parcel, ParcelUuid.CREATOR, header); break;
                case 9: state.firstFrame = SafeParcelReader.readBoolean(parcel, header); break;
                case 10: state.keyFrame = SafeParcelReader.readBoolean(parcel, header); break;
                case 11: state.stereo = SafeParcelReader.readBoolean(parcel, header); break;
                case 12: state.encrypted = SafeParcelReader.readBoolean(parcel, header); break;
                case 13: state.forced = SafeParcelReader.readBoolean(parcel, header); break;
                case 14: state.defaultTrack = SafeParcelReader.readBoolean(parcel, header); break;
                case 15: state.bitrate = ParcelReader.readInt(parcel, header); break;
                case 16: state.sampleRate = ParcelReader.readInt(parcel, header); break;
                case 17: state.signature = ParcelReader.readByteArray(parcel, header); break;
                case 18: state.durationMs = ParcelReader.readLong(parcel, header); break;
                case 19: state.tracks = (BlobRecord[]) SafeParcelReader.createTypedArray(parcel, header, BlobRecord.CREATOR); break;
                case 20: state.seekable = SafeParcelReader.readBoolean(parcel, header); break;
                case 21: state.buffering = SafeParcelReader.readBoolean(parcel, header); break;
                case 22: state.live = SafeParcelReader.readBoolean(parcel, header); break;
                case 23: state.ended = SafeParcelReader.readBoolean(parcel, header); break;
                case 24: state.widths = ParcelReader.readIntArray(parcel, header); break;
                case 25: state.heights = ParcelReader.readIntArray(parcel, header); break;
                case 26: state.fullscreen = SafeParcelReader.readBoolean(parcel, header); break;
                case 27: state.retryCount = ParcelReader.readInt(parcel, header); break;
                case 28: state.payload = ParcelReader.readByteArray(parcel, header); break;
                case 29: state.enabled = SafeParcelReader.readBoolean(parcel, header); break;
                case 30: state.priority = ParcelReader.readInt(parcel, header); break;
                case 31: state.autoPlay = SafeParcelReader.readBoolean(parcel, header); break;
                case 32: state.muted = SafeParcelReader.readBoolean(parcel, header); break;
                case 33: state.looping = SafeParcelReader.readBoolean(parcel, header); break;
                case 34: state.paused = SafeParcelReader.readBoolean(parcel, header); break;
                default: ParcelReader.skipField(parcel, header); break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return state;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new MediaSessionState[i];
    }
}
