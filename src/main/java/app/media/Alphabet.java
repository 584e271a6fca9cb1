package app.media;

import java.util.Arrays;

/**
 * The characters of a BaseEncoding: each stands for bitsPerChar bits; a group of bytesPerGroup bytes
 * is written as whole characters. decodeTable gives each ASCII char's value, -1 for none.
 */
public final class Alphabet {
    public final String name;
    public final char[] chars;
    public final byte[] decodeTable;
    public final boolean ignoreCase;
    public final int bitsPerChar;
    public final int mask;
    public final int bytesPerGroup;

    public Alphabet(String name, char[] chars) {
        this(name, chars, decodeTableOf(chars), false);
    }

    public Alphabet(String name, char[] chars, byte[] decodeTable, boolean ignoreCase) {
        this.name = name;
        this.chars = chars;
        this.decodeTable = decodeTable;
        this.ignoreCase = ignoreCase;
        // The count of characters must be a power of two: 16 gives 4 bits a char, 64 gives 6.
        this.bitsPerChar = Integer.numberOfTrailingZeros(chars.length);
        if (chars.length != 1 << this.bitsPerChar) {
            throw new IllegalArgumentException(name);
        }
        this.mask = chars.length - 1;
        // A group ends where a character boundary meets a byte boundary: 1 byte for 4 bits, 3 for 6.
        int bits = this.bitsPerChar;
        while (bits % 8 != 0) {
            bits += this.bitsPerChar;
        }
        this.bytesPerGroup = bits / 8;
    }

    private static byte[] decodeTableOf(char[] chars) {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);
        for (int i = 0; i < chars.length; i++) {
            table[chars[i]] = (byte) i;
        }
        return table;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Alphabet && this.ignoreCase == ((Alphabet) other).ignoreCase
                && Arrays.equals(this.chars, ((Alphabet) other).chars);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.chars) + (this.ignoreCase ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
