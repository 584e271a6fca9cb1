/*
 * Hands out one bit of an int per registered item, in registration order, and turns items back
 * into masks. register appends to the shared list and returns the next bit. bitOf walks the list
 * and ORs in the bit of every position whose entry equals the item, so an item registered twice
 * yields two bits and an unknown item yields 0. maskOf ORs bitOf over a given collection. All
 * three hold the items lock, and maskOf re-enters it through bitOf, which Java monitors permit.
 */
package app.media;

import java.util.ArrayList;
import java.util.Iterator;

public final class BitFlagRegistry {
    public int count = 0;
    public final ArrayList items = SharedHelpers.newArrayList();

    public int bitOf(Object item) {
        int bits;
        synchronized (this.items) {
            bits = 0;
            int i = 0;
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                if (it.next().equals(item)) {
                    bits |= 1 << i;
                }
                i++;
            }
        }
        return bits;
    }

    public int register(Object item) {
        int bit;
        synchronized (this.items) {
            // Only 32 distinct bits fit into an int mask.
            if (this.count >= 32) {
                throw SharedHelpers.exceptionOf(decodeString(0, 44, -7436));
            }
            this.items.add(item);
            // count is read before it is incremented, so the first item gets 1 << 0 = 1 and the
            // third gets 1 << 2 = 4.
            int i = this.count;
            this.count = i + 1;
            bit = 1 << i;
        }
        return bit;
    }

    public int maskOf(Iterable items) {
        int i = 0;
        synchronized (this.items) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                i |= bitOf(it.next());
            }
        }
        return i;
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
        -7499, -7552, -7552, -7535, -7527, -7548, -7552, -7523, -7526,
        -7533, -7468, -7552, -7525, -7468, -7526, -7535, -7549, -7503,
        -7526, -7552, -7546, -7539, -7468, -7527, -7525, -7546, -7535,
        -7468, -7552, -7524, -7531, -7526, -7468, -7481, -7482, -7468,
        -7535, -7526, -7552, -7546, -7523, -7535, -7545, -7462
    };
}
