/*
 * Immutable integer rectangle with four edges, value equality over all of them, a 31-based
 * polynomial hash and a labelled toString. Nothing is validated, so inverted or negative edges are
 * stored exactly as given.
 */
package app.media;

public final class IntRect {
    private static short[] encoded = {24083, 24116, 24105, 24127, 24110, 24105, 24076, 24123, 24118, 24111, 24127, 24105, 24178, 24118, 24127, 24124, 24110, 24167, 23730, 23742, 23786, 23793, 23790, 23715, 21056, 21068, 21022, 20997, 21003, 20996, 21016, 21073, 21750, 21754, 21688, 21685, 21678, 21678, 21685, 21687, 21735};

    // Decodes an XOR-masked slice of the string table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public IntRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntRect)) {
            return false;
        }
        IntRect other = (IntRect) obj;
        return this.left == other.left && this.top == other.top && this.right == other.right && this.bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        // Example: left 1, top 2, right 3, bottom 4 gives ((1*31+2)*31+3)*31+4 = 31810. Large
        // edges overflow and wrap silently.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public String toString() {
        // Bottom is not appended here; it goes to FormatUtils.appendIntAndClose with the builder
        // holding the other three edges.
        return FormatUtils.appendIntAndClose(SharedHelpers.newBuilder().append(decode(0, 18, 24154)).append(this.left).append(decode(18, 24, 23710)).append(this.top)
                .append(decode(24, 32, 21100)).append(this.right).append(decode(32, 41, 21722)), this.bottom);
    }
}
