package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a ServerEndpoint from the safe-parcel layout that its writeToParcel writes: host, path and query as fields 2 to 4. */
public final class ServerEndpointCreator implements Parcelable.Creator {
    public ServerEndpointCreator() {}

    public ServerEndpointCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String host = null;
        String path = null;
        String query = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    host = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    path = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    query = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ServerEndpoint(host, path, query);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ServerEndpoint[i];
    }
}
