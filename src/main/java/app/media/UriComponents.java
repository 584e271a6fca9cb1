/*
 * Immutable parcelable holding four strings named scheme, host, path and fragment, with no
 * validation or parsing. equals, hashCode and writeToParcel all walk the fields in the order
 * scheme, host, path, fragment. The parcel layout is just four strings, so a reader has to take
 * them back in that sequence. toString wraps the values in labels decoded from the static table.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class UriComponents implements Parcelable {
    public final String fragment;

    public final String host;

    public final String path;

    public final String scheme;

    /**
     * The fourth parameter, flags, is stored as fragment; no argument is checked for null.
     */
    public UriComponents(final String scheme, final String host, final String path, final String flags) {
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.fragment = flags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;

        }

        if (!(o instanceof UriComponents)) {
            return false;

        }

        final UriComponents contentUri = (UriComponents)o;

        // Stops at the first differing field, starting with scheme.
        return SharedChecks.areEqual(scheme, contentUri.scheme) && SharedChecks.areEqual(host, contentUri.host) && SharedChecks
            .areEqual(path, contentUri.path) && SharedChecks.areEqual(fragment, contentUri.fragment);
    }

    @Override
    public int hashCode() {
        // ((h(scheme)*31 + h(host))*31 + h(path))*31 + h(fragment), where fragment goes through
        // Booleans.hashOf and the others through ValueUtil.hashOf. With component hashes 1, 2, 3
        // and 4 this gives ((31+2)*31+3)*31+4 = 31810.
        return
            ((ValueUtil.hashOf(scheme) * 31 + ValueUtil.hashOf(host))
            * 31 + ValueUtil.hashOf(path))
             * 31 + Booleans.hashOf(fragment);
    }

    @Override
    public String toString() {
        return ValueUtil.finishWith(fragment, SharedHelpers.newBuilder()
            .append(decode(0, 37, 29305)).append(scheme)
            .append(decode(37, 45, 20574)).append(host)
            .append(decode(45, 62, 16964)).append(path)
            .append(decode(62, 77, 29098)));
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        SharedChecks.checkNotNull(parcel, 0);

        // writeString carries nulls itself, so the four writes need no markers; their order is the
        // whole layout.
        parcel.writeString(scheme);
        parcel.writeString(host);
        parcel.writeString(path);
        parcel.writeString(fragment);
    }

    /**
     * The {@link android.os.Parcelable.Creator} for {@link UriComponents} objects.
     */
    public static final Parcelable.Creator CREATOR = new UriComponentsCreator(0);

    ///////////////////////////////////////////////////////////////////////////
    // String decoding.
    ///////////////////////////////////////////////////////////////////////////

    private static short[] table = {29243, 29196, 29194, 29200, 29207, 29212, 29194, 29194, 29246, 29195, 29200, 29212, 29199, 29208, 29207, 29210, 29212, 29238, 29215, 29215, 29200, 29210, 29212, 29195, 29245, 29212, 29197, 29208, 29200, 29205, 29194, 29265, 29207, 29208, 29204, 29212, 29252, 20594, 20606, 20539, 20531, 20543, 20535, 20530, 20579, 17000, 16996, 16936, 16933, 16938, 16928, 16936, 16941, 16938, 16929, 16906, 16945, 16937, 16934, 16929, 16950, 17017, 29062, 29066, 29127, 29125, 29128, 29123, 29126, 29135, 29156, 29151, 29127, 29128, 29135, 29144, 29079 };

    /**
     * Slices 0 to 37, 37 to 45, 45 to 62 and 62 to 77 of table give the four toString labels;
     * start is inclusive, end exclusive.
     */
    private static String decode(final int start, final int end, final int key) {
        final char[] converted = new char[end - start];

        for (int index = 0; index < end - start; index++) {
            converted[index] = (char)(table[start + index] ^ key);
        }

        return new String(converted);
    }
}
