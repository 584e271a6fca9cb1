/*
 * Immutable width and height pair, compared and hashed by value.
 */
package app.media;

public final class Size2 {
    public final int height;
    public final int width;

    /**
     * Arguments come in width, height order, the reverse of the field declarations.
     */
    public Size2(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Size2) {
                Size2 other = (Size2) obj;
                if (this.width == other.width && this.height == other.height) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Width is scaled by 31 and height added, e.g. 2 by 3 gives 2*31 + 3 = 65. Different sizes
        // can collide, such as 1 by 0 and 0 by 31, which both give 31, and large widths wrap
        // around in int arithmetic.
        return (this.width * 31) + this.height;
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        StringUtils.appendTo(builder, decodeString(0, 19, 17629));
        // Labels frame the width, and appendIntAndClose adds the height and finishes the string.
        return ComposeChanges.appendIntAndClose(builder.append(decodeString(19, 36, 21165)).append(this.width).append(decodeString(36, 44, 24036)), this.height);
    }

    // Decodes an XOR-obfuscated string from the table below.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (strings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] strings = {
        17567, 17586, 17583, 17593, 17592, 17583, 17561, 17596, 17577, 17596,
        17653, 17578, 17588, 17593, 17577, 17589, 17561, 17581, 17632, 21121,
        21133, 21198, 21186, 21215, 21187, 21192, 21215, 21247, 21196, 21193,
        21188, 21208, 21214, 21225, 21213, 21136, 24008, 24004, 23943, 23947,
        23944, 23947, 23958, 24025
    };
}
