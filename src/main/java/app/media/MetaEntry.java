/*
 * Pairs an EntryMetadata with an optional Long timestamp and sends them through a Parcel. The
 * timestamp goes first through AndroidUtils.writeNullableNumber, then the metadata is written
 * inline by its own writeToParcel, so any reader must take them in that order. The constructor
 * checks only the metadata. equals and hashCode use both fields through the SharedChecks and
 * SharedHelpers helpers. toString puts two labels decoded from the table around the timestamp and
 * metadata.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class MetaEntry implements Parcelable {
    /**
     * Two slices with different keys: 0 to 36 and 36 to 57, both used by toString.
     */
    private static short[] stringData = {22446, 22406, 22407, 22410, 22402, 22438, 22407, 22410, 22423, 22438, 22481, 22406,
            22406, 22451, 22402, 22417, 22402, 22414, 22416, 22475, 22416, 22406, 22417, 22421, 22406, 22417, 22455,
            22411, 22417, 22406, 22402, 22407, 22440, 22406, 22426, 22494, 23378, 23390, 23323, 23322, 23319, 23306,
            23355, 23372, 23323, 23323, 23359, 23306, 23306, 23327, 23325, 23318, 23315, 23323, 23312, 23306, 23363};

    public final Long timestamp;
    public final EntryMetadata metadata;

    /** Decodes an XOR-masked string from the table. */
    private static String decodeString(int start, int end, int key) {
        // Narrows each table entry XORed with key to a char, over end - start positions.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (stringData[start + index] ^ key);
        }
        return new String(chars);
    }

    public MetaEntry(EntryMetadata entryMetadata, Long timestamp) {
        // Only the metadata is checked, at parameter index 2. The timestamp is not checked.
        SharedChecks.checkParameterNotNull(entryMetadata, 2);
        this.timestamp = timestamp;
        this.metadata = entryMetadata;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // The class is final, so instanceof here admits exactly MetaEntry.
        if (object instanceof MetaEntry) {
            MetaEntry bufferInfo = (MetaEntry) object;
            if (SharedChecks.areEqual(this.timestamp, bufferInfo.timestamp) && SharedChecks.areEqual(this.metadata, bufferInfo.metadata)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies the timestamp's hash by 31, then hashFinish folds in the metadata.
        int code = 31 * SharedHelpers.hashCodeOf(this.timestamp);
        return SharedHelpers.hashFinish(this.metadata, code);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newStringBuilder();
        // Slice 0 to 36 is decoded with key 22499 and slice 36 to 57 with key 23422. The timestamp
        // sits between them, and StringBuilder.append prints "null" when it is null.
        StringBuilder result = builder.append(decodeString(0, 36, 22499)).append(this.timestamp).append(decodeString(36, 57, 23422));
        return StringBuilderUtil.finishWithObject(this.metadata, result);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        SharedChecks.checkParameterNotNull(dest, 0);
        // The timestamp is written before the metadata. Reversing these two lines would break any
        // reader built for this order.
        AndroidUtils.writeNullableNumber(dest, this.timestamp);
        this.metadata.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator CREATOR = new MetaEntryCreatorFactory(0);
}
