/*
 * Holds nine values (a level, a text, a byte payload, an enabled flag, three lists, a flag pair
 * and an int wrapper) and makes them comparable, printable and writable to an Android Parcel.
 * equals and toString cover every field, while hashCode leaves the payload out. writeToParcel
 * opens a header, hands the level to the base class, writes the other fields under ids 2 to 9 and
 * then closes the header. The text for toString comes from a char table that decrypt turns into a
 * String when it is needed.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class ClientSettings extends ParcelableBase3 {
    // XORs a slice of the string table with the given seed.
    private static String decrypt(int start, int end, int seed) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (strings[start + i] ^ seed);
        }
        return new String(chars);
    }

    /**
     * Encoded chars read only through decrypt; a slice gives its text only when paired with the
     * seed passed at its call site.
     */
    private static short[] strings = {19462, 19582, 19547, 19534, 19547, 19583, 19542, 19551, 19543, 19551, 19540, 19534, 19577, 19541, 19542, 19542, 19551, 19545, 19534, 19539, 19541, 19540, 19456, 19482, 19529, 19551, 19531, 19535, 19551, 19540, 19545, 19551, 19572, 19535, 19543, 19544, 19551, 19528, 19463, 19487, 19529, 19478, 19482, 19545, 19547, 19529, 19534, 19571, 19550, 19463, 19487, 19529, 19478, 19482, 19550, 19551, 19550, 19535, 19530, 19542, 19539, 19545, 19547, 19534, 19539, 19541, 19540, 19570, 19539, 19540, 19534, 19463, 19487, 19529, 19478, 19482, 19550, 19551, 19550, 19535, 19530, 19542, 19539, 19545, 19547, 19534, 19539, 19541, 19540, 19570, 19539, 19540, 19534, 19583, 19540, 19547, 19544, 19542, 19551, 19550, 19463, 19487, 19529, 19478, 19482, 19544, 19542, 19551, 19581, 19547, 19534, 19534, 19577, 19541, 19540, 19540, 19551, 19545, 19534, 19539, 19532, 19539, 19534, 19523, 19571, 19540, 19548, 19541, 19482, 19463, 19482, 19487, 19529, 19478, 19482, 19533, 19539, 19548, 19539, 19574, 19547, 19540, 19577, 19541, 19540, 19540, 19551, 19545, 19534, 19539, 19532, 19539, 19534, 19523, 19571, 19540, 19548, 19541, 19574, 19539, 19529, 19534, 19482, 19463, 19482, 19487, 19529, 19478, 19482, 19544, 19542, 19535, 19551, 19534, 19541, 19541, 19534, 19538, 19577, 19541, 19540, 19540, 19551, 19545, 19534, 19539, 19532, 19539, 19534, 19523, 19571, 19540, 19548, 19541, 19574, 19539, 19529, 19534, 19482, 19463, 19482, 19487, 19529, 19478, 19482, 19545, 19541, 19540, 19540, 19551, 19545, 19534, 19539, 19532, 19539, 19534, 19523, 19577, 19547, 19530, 19547, 19544, 19539, 19542, 19539, 19534, 19523, 19482, 19463, 19482, 19487, 19529, 19478, 19482, 19550, 19551, 19532, 19539, 19545, 19551, 19566, 19523, 19530, 19551, 19482, 19463, 19482, 19487, 19529, 19460};
    public static final Parcelable.Creator CREATOR = new ClientSettingsCreatorFactory(0);

    public final BoundedLevel settings;

    public final ShortText provider;

    public final byte[] payload;

    public final boolean enabled;

    public final List firstList;

    public final List secondList;

    public final List thirdList;

    public final BooleanPair config;

    public final ParcelableInt source;

    public ClientSettings(ShortText shortText, ParcelableInt parcelableInt, BoundedLevel history, BooleanPair booleanPair,
                          List first, List second, List third, byte[] payload, boolean enabled) {
        // References are stored as given, with no copy or null check, so the payload array and the
        // lists stay shared with the caller and changes made through them show up here.
        this.settings = history;
        this.provider = shortText;
        this.payload = payload;
        this.enabled = enabled;
        this.firstList = first;
        this.secondList = second;
        this.thirdList = third;
        this.config = booleanPair;
        this.source = parcelableInt;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof ClientSettings) {
            ClientSettings clientSettings = (ClientSettings) object;
            // The payload is compared by content with Arrays.equals, because array equals would
            // only match the same instance; every other object field goes through
            // ObjectEquality.equal.
            return ObjectEquality.equal(this.settings, clientSettings.settings) && ObjectEquality.equal(this.provider, clientSettings.provider) && Arrays.equals(this.payload, clientSettings.payload) && this.enabled == clientSettings.enabled && ObjectEquality.equal(this.firstList, clientSettings.firstList) && ObjectEquality.equal(this.secondList, clientSettings.secondList) && ObjectEquality.equal(this.thirdList, clientSettings.thirdList) && ObjectEquality.equal(this.config, clientSettings.config) && ObjectEquality.equal(this.source, clientSettings.source);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The payload never enters this array, so two objects that differ only in payload bytes
        // can hash alike; equals still tells them apart.
        Object[] items = SharedHelpers.newArrayWith(this.settings, 8);
        items[1] = this.provider;
        SharedHelpers.hashBoolean(items, this.enabled);
        items[3] = this.firstList;
        items[4] = this.secondList;
        items[5] = this.thirdList;
        items[6] = this.config;
        return SharedHelpers.hashRest(this.source, items, 7);
    }

    @Override
    public final String toString() {
        // One slot per field; Arrays.toString prints the payload bytes rather than an array
        // identity.
        Object[] items = SharedHelpers.newArrayWith(this.settings, 9);
        items[1] = this.provider;
        items[2] = Arrays.toString(this.payload);
        ArrayBuilder.setBoolean(items, this.enabled);
        items[4] = this.firstList;
        items[5] = this.secondList;
        items[6] = this.thirdList;
        items[7] = this.config;
        items[8] = this.source;
        // Locale.US keeps the formatted output the same whatever the device locale is; the format
        // pattern is rebuilt from the table on every call.
        return String.format(Locale.US, decrypt(0, 250, 19514), items);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        BoundedLevel settings = this.settings;
        // beginHeader returns a position that endHeader needs at the end, so these two calls must
        // bracket every field write.
        int headerPosition = ParcelWriter.beginHeader(parcel);
        // The level field is written by the base class, and the boolean it returns is passed to
        // each later write of an object field.
        boolean bNullEquality = ParcelableBase3.beginNullable(parcel, settings, i);
        ParcelWriter.writeParcelable(parcel, this.provider, 2, i, bNullEquality);
        ParcelWriter.writeByteArray(parcel, this.payload, 3, bNullEquality);
        // A primitive flag has no null case, so this write takes no null-handling argument.
        ParcelWriter.writeBoolean(parcel, 4, this.enabled);
        ParcelWriter.writeList(parcel, this.firstList, 5, bNullEquality);
        ParcelWriter.writeList(parcel, this.secondList, 6, bNullEquality);
        ParcelWriter.writeList(parcel, this.thirdList, 7, bNullEquality);
        ParcelWriter.writeParcelable(parcel, this.config, 8, i, bNullEquality);
        ParcelWriter.writeParcelable(parcel, this.source, 9, i, bNullEquality);
        ParcelWriter.endHeader(parcel, headerPosition);
    }
}
