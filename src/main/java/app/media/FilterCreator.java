package app.media;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a BinderFilter from the safe-parcel layout that its writeToParcel writes: the callback
 * binder as field 2, the intent filters as 3, the action as 4 and the category as 5.
 */
public final class FilterCreator implements Parcelable.Creator {
    public FilterCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        IBinder binder = null;
        IntentFilter[] filters = null;
        String action = null;
        String category = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    binder = ParcelReader.readBinder(parcel, header);
                    break;
                case 3:
                    filters = SafeParcelReader.createTypedArray(parcel, header, IntentFilter.CREATOR);
                    break;
                case 4:
                    action = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    category = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new BinderFilter(binder, action, category, filters);
    }

    @Override
    public Object[] newArray(int size) {
        return new BinderFilter[size];
    }
}
