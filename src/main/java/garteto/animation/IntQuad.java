/*
 * Immutable value type holding four ints with value equality: equals compares all four fields,
 * hashCode combines them with the 31-multiplier scheme, and toString interleaves decoded text
 * fragments with the fields in order, first to fourth.
 */
package garteto.animation;

import org.jetbrains.annotations.NotNull;

public final class IntQuad {
    public final int fourth;
    public final int first;
    public final int second;
    public final int third;

    private static String decode(int offset, int count, int mask) {
        char[] buffer = new char[count - offset];
        int index = 0;
        while (index < count - offset) {
            buffer[index] = (char) (ENCODED[offset + index] ^ mask);
            index++;
        }
        return new String(buffer);
    }

    public IntQuad(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    private static short[] ENCODED = {23189, 23216, 23216, 23185, 23213, 23217, 23184, 23206, 23221, 23203, 23217, 23206, 23168, 23213, 23204, 23217, 23184, 23221, 23200, 23221, 23292, 23202, 23229, 23217, 23203, 23171, 23229, 23216, 23200, 23228, 23273, 30494, 30482, 30532, 30555, 30551, 30533, 30586, 30551, 30555, 30549, 30554, 30534, 30479, 18536, 18532, 18477, 18473, 18469, 18467, 18465, 18451, 18477, 18464, 18480, 18476, 18553, 19953, 19965, 19892, 19888, 19900, 19898, 19896, 19861, 19896, 19892, 19898, 19893, 19881, 19936, 21996};

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntQuad)) {
            return false;
        }
        IntQuad other = (IntQuad) obj;
        if (first != other.first) {
            return false;
        }
        if (second != other.second) {
            return false;
        }
        if (third != other.third) {
            return false;
        }
        if (fourth != other.fourth) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For (1, 2, 3, 4) this is ((1*31+2)*31+3)*31+4 = 31810; larger values wrap on int
        // overflow, which keeps it consistent with equals.
        return (((((first * 31) + second) * 31) + third) * 31) + fourth;
    }

    @Override
    @NotNull
    public final String toString() {
        // Fragment bounds run 0–31, 31–44, 44–57, 57–71 and 71–72, each with its own mask, so
        // ENCODED is read once from end to end.
        StringBuilder sb = new StringBuilder(decode(0, 31, 23252));
        sb.append(first).append(decode(31, 44, 30514));
        sb.append(second).append(decode(44, 57, 18500));
        sb.append(third).append(decode(57, 71, 19933));
        return app.media.StringBuilders.appendAndBuild(sb, fourth, decode(71, 72, 21957));
    }
}
