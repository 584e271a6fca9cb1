package app.media;

import android.os.Parcelable;

import java.util.Objects;

/**
 * Base of the service-client values that travel in a Parcel: each writes its own fields and has a creator.
 */
public abstract class FactoryProvider implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    /** Whether two optional ints are equal, both null included. */
    public static boolean intEquals(Integer a, Integer b) {
        return Objects.equals(a, b);
    }
}
