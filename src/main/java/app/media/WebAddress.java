/*
 * Immutable parcelable describing an address as host, path, an optional query and a secure flag.
 * The constructor passes host and path, but not query, to SharedChecks.checkNotNulls. equals and
 * hashCode use all four fields. writeToParcel writes the three strings and then the flag as an
 * int, the order a reader must follow. toString labels come from decode over the static table.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class WebAddress implements Parcelable {
    public final String query;

    public final String path;

    public final String host;

    public final boolean secure;

    public WebAddress(final String host, final String path, final boolean secured, final String query) {
        // query is left unchecked and may be null.
        SharedChecks.checkNotNulls(host, path);

        this.host = host;
        this.path = path;
        this.query = query;
        secure = secured;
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

        if (!(o instanceof WebAddress)) {
            return false;

        }

        final WebAddress serverInfo = (WebAddress)o;

        // The three strings are compared before the flag.
        return SharedChecks.areEqual(host, serverInfo.host) && SharedChecks.areEqual(path, serverInfo.path) && SharedChecks.areEqual(query,
            serverInfo.query) && secure == serverInfo.secure;
    }

    @Override
    public int hashCode() {
        // host's hash seeds path's, query's hash is added, the sum is multiplied by 31, and
        // ArrayFactory.combineBoolean folds in secure last.
        return ArrayFactory.combineBoolean(
            (CollectionFactory.hashWith(path, CollectionFactory.hashOf(host)) + ValueUtil.hashOf(query)) * 31, secure);
    }

    @Override
    public String toString() {
        return ToStringFinisher.toStringWith(SharedHelpers.newBuilder()
            .append(decode(0, 22, 23908)).append(host)
            .append(decode(22, 29, 19438)).append(path)
            .append(decode(29, 45, 18867)).append(query)
            .append(decode(45, 58, 21614)), secure);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        SharedChecks.checkNotNull(parcel, 0);

        parcel.writeString(host);
        parcel.writeString(path);
        parcel.writeString(query);
        // 1 for secure and 0 otherwise; written after query, so it is read last.
        parcel.writeInt(secure ? 1 : 0);
    }

    /**
     * The {@link Parcelable.Creator} for {@link WebAddress} objects.
     */
    public static final Parcelable.Creator CREATOR = new WebAddressCreator(0);

    ///////////////////////////////////////////////////////////////////////////
    // String decoding.
    ///////////////////////////////////////////////////////////////////////////

    private static short[] table = {23847, 23830, 23809, 23813, 23824, 23819, 23830, 23845, 23824, 23824, 23830, 23821, 23814, 23825, 23824, 23821, 23819, 23818, 23884, 23821, 23808, 23897, 19394, 19406, 19328, 19343, 19331, 19339, 19411, 18847, 18835, 18883, 18881, 18908, 18901, 18906, 18911, 18902, 18915, 18906, 18896, 18918, 18881, 18906, 18830, 21570, 21582, 21511, 21533, 21560, 21515, 21532, 21511, 21512, 21511, 21515, 21514, 21587 };

    /**
     * Slices 0 to 22, 22 to 29, 29 to 45 and 45 to 58 of table give the toString labels; start is
     * inclusive, end exclusive.
     */
    private static String decode(final int start, final int end, final int key) {
        final char[] converted = new char[end - start];

        for (int index = 0; index < end - start; index++) {
            converted[index] = (char)(table[start + index] ^ key);
        }

        return new String(converted);
    }
}
