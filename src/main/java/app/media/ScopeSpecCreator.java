package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads a ScopeSpec from the safe-parcel layout that its writeToParcel writes: requireAccount as field 1, the account name as 2, the package name as 3, allowNoAccount as 4, the token as 5, the scopes as 6 and privateAccount as 7. */
public final class ScopeSpecCreator implements Parcelable.Creator {
    public ScopeSpecCreator() {}

    public ScopeSpecCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        boolean requireAccount = false;
        String accountName = null;
        String packageName = null;
        boolean allowNoAccount = false;
        String token = null;
        java.util.List<String> scopes = null;
        boolean privateAccount = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    requireAccount = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    accountName = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    packageName = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    allowNoAccount = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    token = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    scopes = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 7:
                    privateAccount = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ScopeSpec(accountName, packageName, token, scopes, requireAccount, allowNoAccount, privateAccount);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ScopeSpec[i];
    }
}
