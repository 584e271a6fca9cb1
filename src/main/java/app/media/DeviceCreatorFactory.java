package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a DeviceState from the safe-parcel layout that its writeToParcel writes: the owner as field 2, the other eleven as 3 to 13. */
public final class DeviceCreatorFactory implements Parcelable.Creator {
    public DeviceCreatorFactory(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        ParcelableString owner = null;
        CellularState cellular = null;
        CredBlobExtension wifi = null;
        BluetoothState bluetooth = null;
        GpsState gps = null;
        CredProtectExtension sensor = null;
        HmacSecretExtension network = null;
        BatteryState battery = null;
        AudioState audio = null;
        KeyChain display = null;
        RemoteDescriptionExtension storage = null;
        TripleKeySet clock = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    owner = (ParcelableString) ParcelReader.createParcelable(parcel, ParcelableString.CREATOR, header);
                    break;
                case 3:
                    cellular = (CellularState) ParcelReader.createParcelable(parcel, CellularState.CREATOR, header);
                    break;
                case 4:
                    wifi = (CredBlobExtension) ParcelReader.createParcelable(parcel, CredBlobExtension.CREATOR, header);
                    break;
                case 5:
                    bluetooth = (BluetoothState) ParcelReader.createParcelable(parcel, BluetoothState.CREATOR, header);
                    break;
                case 6:
                    gps = (GpsState) ParcelReader.createParcelable(parcel, GpsState.CREATOR, header);
                    break;
                case 7:
                    sensor = (CredProtectExtension) ParcelReader.createParcelable(parcel, CredProtectExtension.CREATOR, header);
                    break;
                case 8:
                    network = (HmacSecretExtension) ParcelReader.createParcelable(parcel, HmacSecretExtension.CREATOR, header);
                    break;
                case 9:
                    battery = (BatteryState) ParcelReader.createParcelable(parcel, BatteryState.CREATOR, header);
                    break;
                case 10:
                    audio = (AudioState) ParcelReader.createParcelable(parcel, AudioState.CREATOR, header);
                    break;
                case 11:
                    display = (KeyChain) ParcelReader.createParcelable(parcel, KeyChain.CREATOR, header);
                    break;
                case 12:
                    storage = (RemoteDescriptionExtension) ParcelReader.createParcelable(parcel, RemoteDescriptionExtension.CREATOR, header);
                    break;
                case 13:
                    clock = (TripleKeySet) ParcelReader.createParcelable(parcel, TripleKeySet.CREATOR, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new DeviceState(owner, audio, wifi, gps, sensor, battery, clock, display, storage, cellular, network, bluetooth);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new DeviceState[i];
    }
}
