/*
 * Immutable value pairing two PixelSize objects with an enabled flag. The constructor passes both
 * sizes to SharedChecks.checkNotNulls before storing anything; equals and hashCode use the same
 * three fields, so equal configs hash alike. writeToParcel delegates to each PixelSize in turn and
 * appends the flag. toString labels come from the private decode helper over the static table at
 * the end of the class.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable parcelable of two PixelSize values and an enabled flag. All three take part in
 * equality and the hash.
 */
public final class FixedSizeConfig implements Parcelable {
    public final boolean enabled;

    public final PixelSize first;

    public final PixelSize second;

    public FixedSizeConfig(final PixelSize first1, final PixelSize first2, final boolean autoPlay) {
        SharedChecks.checkNotNulls(first1, first2);

        first = first1;
        second = first2;
        enabled = autoPlay;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;

        }

        // Because the class is final, instanceof accepts only FixedSizeConfig itself, the same as
        // a getClass comparison would.
        if (!(o instanceof FixedSizeConfig)) {
            return false;

        }

        final FixedSizeConfig playbackSessionCallback = (FixedSizeConfig)o;

        return
            SharedChecks.areEqual(first, playbackSessionCallback.first)
            && SharedChecks.areEqual(second, playbackSessionCallback.second)
            && enabled ==
                playbackSessionCallback.enabled;
    }

    @Override
    public int hashCode() {
        // first's hash seeds the combination, second is folded in next and enabled last.
        return ArrayFactory.combineBoolean(SharedHelpers.combineHashWith(second, SharedHelpers.hashOf(first)), enabled);
    }

    @Override
    public String toString() {
        return ToStringFinisher.toStringWith(SharedHelpers.newBuilder()
            .append(decode(0, 21, 24314)).append(first)
            .append(decode(21, 35, 29251)).append(second)
            .append(decode(35, 49, 24124)), enabled);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        SharedChecks.checkNotNull(parcel, 0);

        // Each PixelSize writes itself inline, with no type tag or null marker. The reader must
        // rebuild first, then second, then the flag, in this order.
        first.writeToParcel(parcel, flags);
        second.writeToParcel(parcel, flags);
        // The flag is an int, 1 for true and 0 for false, placed after both sizes.
        parcel.writeInt(enabled ? 1 : 0);
    }

    /**
     * The {@link android.os.Parcelable.Creator} for
     * {@link FixedSizeConfig} objects.
     */
    public static final Parcelable.Creator CREATOR = new FixedSizeConfigCreator(0);

    ///////////////////////////////////////////////////////////////////////////
    // String decoding.
    ///////////////////////////////////////////////////////////////////////////

    private static short[] table = {24252, 24211, 24194, 24223, 24222, 24233, 24211, 24192, 24223, 24201, 24274, 24202, 24210, 24213, 24206, 24213, 24233, 24211, 24192, 24223, 24263, 29295, 29283, 29235, 29233, 29222, 29237, 29226, 29222, 29236, 29200, 29226, 29241, 29222, 29310, 24080, 24092, 24157, 24137, 24136, 24147, 24191, 24157, 24140, 24136, 24137, 24142, 24153, 24065 };

    /**
     * XORs each entry of table[start, end) with key and narrows it to a char; toString uses the
     * consecutive slices 0 to 21, 21 to 35 and 35 to 49, each with its own key.
     */
    private static String decode(final int start, final int end, final int key) {
        final char[] converted = new char[end - start];

        for (int index = 0; index < end - start; index++) {
            converted[index] = (char)(table[start + index] ^ key);
        }

        return new String(converted);
    }
}
