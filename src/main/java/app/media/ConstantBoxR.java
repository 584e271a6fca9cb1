/*
 * ConstantBox subclass whose constructor passes up one fixed string, decoded from encodedChars
 * with a single key.
 */
package app.media;

public final class ConstantBoxR extends ConstantBox {
    private static short[] encodedChars = {1714, 1725, 1719, 1697, 1724, 1722, 1719, 1707, 1789, 1712, 1697, 1718, 1719, 1718,
            1725, 1703, 1722, 1714, 1727, 1696, 1789, 1671, 1674, 1667, 1686, 1676, 1669, 1686, 1665, 1664, 1690, 1692,
            1693, 1676, 1686, 1665, 1665, 1692, 1665};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConstantBoxR() {
        // Every construction decodes entries 0 up to 39 again; nothing is cached between
        // instances.
        super(decodeChars(0, 39, 1747));
    }

}
