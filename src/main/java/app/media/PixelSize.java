/*
 * An immutable width and height pair, parcelled as two ints with width first. equals, hashCode and
 * toString all use both values. CREATOR comes from DimensionsCreatorFactory.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class PixelSize implements Parcelable {
    /**
     * Two slices: 0 to 11 is the text before the width and 11 to 20 the text before the height.
     */
    private static short[] stringData = {23226, 23168, 23187, 23180, 23233, 23198, 23168, 23181, 23197, 23169, 23252, 29589,
            29593, 29649, 29660, 29648, 29662, 29649, 29645, 29572};

    public final int width;

    public final int height;

    /** Decodes an XOR-masked string from the table. */
    private static String decodeString(int start, int end, int key) {
        // Builds end - start chars, each being the table entry XORed with key.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (stringData[start + index] ^ key);
        }
        return new String(chars);
    }

    public PixelSize(int width, int height) {
        this.width = width;
        this.height = height;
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
        // The class is final, so instanceof admits only PixelSize itself.
        if (object instanceof PixelSize) {
            PixelSize other = (PixelSize) object;
            // Equal only when both width and height match.
            return width == other.width && height == other.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, 2 by 3 hashes to 2 * 31 + 3 = 65. Sizes 0 by 31 and 1 by 0 both give 31.
        // Large values wrap under int overflow.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newStringBuilder();
        // Appends the first label, the width and the second label. finishWithInt then adds the
        // height.
        StringBuilder result = builder.append(decodeString(0, 11, 23273)).append(this.width).append(decodeString(11, 20, 29625));
        return StringBuilderUtil.finishWithInt(result, this.height);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes width, then height. The reader behind CREATOR must take them in that order.
        SharedChecks.checkParameterNotNull(dest, 0);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public static final Parcelable.Creator CREATOR = new DimensionsCreatorFactory(0);
}
