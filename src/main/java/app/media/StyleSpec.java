/*
 * Pairs a tag string with byte priority and level values as a Parcelable. equals requires the same
 * runtime class and matching priority, level and tag. hashCode folds priority and level into a
 * seed that is passed with the tag to StringBuilders.hashWith. toString sizes its builder from the
 * tag length. writeToParcel writes priority, level and tag under tags 2 to 4.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class StyleSpec extends FactoryProvider {
    private static short[] scrambled = {30236, 30256, 30254, 30232, 30259, 30249, 30260, 30249, 30244, 30216, 30253, 30265, 30268, 30249, 30264, 30221, 30268, 30255, 30270, 30264, 30257, 30268, 30271, 30257, 30264, 30246, 30321, 30333, 30256, 30232, 30259, 30249, 30260, 30249, 30244, 30228, 30265, 30304, 28890, 28886, 28827, 28855, 28802, 28802, 28804, 28831, 28820, 28803, 28802, 28819, 28863, 28818, 28875, 20242, 20254, 20307, 20328, 20319, 20306, 20299, 20315, 20227, 20249, 30308, 30270};

    // XOR-decodes the slice [start, end) of the scrambled table with the given key
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];

        for(int index = 0; index < end - start; ++index) {
            chars[index] = (char)(scrambled[start + index] ^ key);
        }

        return new String(chars);
    }
    public static final Parcelable.Creator CREATOR = new StyleSpecCreator(0);
    public final byte level;
    public final byte priority;
    public final String tag;

    /**
     * The constructor takes tag, priority and level in that order, while the fields are assigned
     * priority first; no argument is checked.
     */
    public StyleSpec(String tag, byte priority, byte level) {
        this.priority = priority;
        this.level = level;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            // The getClass comparison rejects null and any other class; because the class is
            // final, this accepts the same objects as an instanceof check.
            if(other != null && this.getClass() == other.getClass()) {
                StyleSpec that = (StyleSpec)other;
                // equals dereferences this.tag, so comparing two distinct instances needs a
                // non-null tag on the receiving side.
                if(this.priority == that.priority && this.level == that.level && this.tag.equals(that.tag)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // For priority 1 and level 2 the seed is ((1 + 31) * 31 + 2) * 31 = 994 * 31 = 30814,
        // which goes to hashWith along with the tag.
        return StringBuilders.hashWith(this.tag, ((this.priority + 31) * 31 + this.level) * 31);
    }

    @Override
    public final String toString() {
        byte priority = this.priority;
        byte level = this.level;
        String tag = this.tag;
        // The builder's capacity is the tag's length plus 73; for example, 78 for a five-character
        // tag.
        return SharedHelpers.appendAndBuild(decodeChars(63, 65, 30275), MapFactory.newBuilderWithCapacity(StringUtils.lengthOf(tag) + 73).append(decodeChars(0, 38, 30301)).append(priority).append(decodeChars(38, 53, 28918)).append(level).append(decodeChars(53, 63, 20286)).append(tag));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeByte(parcel, this.priority, 2);
        ParcelWriter.writeByte(parcel, this.level, 3);
        ParcelWriter.writeString(parcel, this.tag, 4, false);
        ParcelWriter.finishObject(parcel, header);
    }
}
