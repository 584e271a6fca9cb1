/*
 * Holds a host, a path and an optional query as a Parcelable value. The constructor requires host
 * and path to be non-null through Preconditions6, while query may be null. equals, hashCode and
 * toString all cover the three fields. writeToParcel writes host first through writeLeadingString,
 * then path and query under tags 3 and 4.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerEndpoint extends FactoryProvider {
    /**
     * Four slices (0–34, 34–45, 45–56 and 56–58) are each decoded with their own key; the last is
     * passed to appendAndBuild together with the finished builder.
     */
    private static short[] scrambled = {23273, 23244, 23259, 23253, 23248, 23258, 23282, 23260, 23232, 23290, 23243, 23260, 23261, 23260, 23255, 23245, 23248, 23256, 23253, 23275, 23241, 23292, 23255, 23245, 23248, 23245, 23232, 23234, 23219, 23193, 23248, 23261, 23172, 23198, 21285, 21294, 21282, 21256, 21282, 21356, 21347, 21359, 21351, 21311, 21285, 18458, 18449, 18461, 18487, 18461, 18516, 18526, 18514, 18515, 18432, 18458, 20463, 20405};

    // XOR-decodes the slice [start, end) of the scrambled table with the given key
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int index = 0; index < end - start; ++index) {
            chars[index] = (char)(scrambled[start + index] ^ key);
        }

        return new String(chars);
    }
    public static final Parcelable.Creator CREATOR = new ServerEndpointCreator(0);
    public final String host;
    public final String query;
    public final String path;
    public ServerEndpoint(String host, String path, String query) {
        // Host and path are checked before being stored, so construction stops at the first null
        // of the two.
        Preconditions6.checkNotNull(host);
        this.host = host;
        Preconditions6.checkNotNull(path);
        this.path = path;
        this.query = query;
    }

    @Override
    public boolean equals(Object other) {
        if(other instanceof ServerEndpoint) {
            ServerEndpoint that = (ServerEndpoint)other;
            // All three fields must match; query takes part even though it may be null.
            if(ObjectEquality.equal(this.host, that.host) && ObjectEquality.equal(this.path, that.path) && ObjectEquality.equal(this.query, that.query)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The array is sized 3 and filled with host and path, and setAndHash puts query at index 2
        // before hashing.
        Object[] values = SharedHelpers.newArrayWithFirst(this.host, 3);
        values[1] = this.path;
        return SharedHelpers.setAndHash(this.query, values, 2);
    }

    @Override
    public final String toString() {
        StringBuilder builder = SharedHelpers.newBuilder().append(decodeChars(0, 34, 23225)).append(this.host).append(decodeChars(34, 45, 21250)).append(this.path).append(decodeChars(45, 56, 18493)).append(this.query);
        return SharedHelpers.appendAndBuild(decodeChars(56, 58, 20424), builder);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        // The flag returned after writing host is passed as allowNull to both later writes.
        boolean allowNull = FactoryProvider.writeLeadingString(parcel, this.host);
        ParcelWriter.writeString(parcel, this.path, 3, allowNull);
        ParcelWriter.writeString(parcel, this.query, 4, allowNull);
        ParcelWriter.finishObject(parcel, header);
    }
}
