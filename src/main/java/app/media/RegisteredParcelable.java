package app.media;

import android.util.SparseArray;

/**
 * A value handed across a parcel by id: ParcelFactory's type 37 reads the id and returns the value that
 * this registry holds under it.
 */
public final class RegisteredParcelable {
    public static final SparseArray registry = new SparseArray();
}
