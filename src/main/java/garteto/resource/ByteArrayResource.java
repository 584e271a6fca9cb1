/*
 * Wraps a byte array as a Resource2 whose size is the array length in bytes. The array is checked
 * for null once, in the constructor. get returns that same array instance, so changes made through
 * it show in later calls.
 */
package garteto.resource;

import androidx.annotation.NonNull;

import garteto.checks.Preconditions;
import garteto.engine.Resource2;

public final class ByteArrayResource implements Resource2<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        Preconditions.checkNotNull(data, decodeText(0, 25, 6762));
        this.data = data;
    }

    @Override
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public final Object get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        // Example: a 1024-element array reports 1024; data was checked non-null at construction.
        return this.data.length;
    }

    /**
     * Does nothing; the array stays referenced by data for as long as this object does.
     */
    @Override
    public final void recycle() {
    }

    // Decodes an XOR-encoded slice of encodedChars.
    private static String decodeText(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = {(short) 6699, (short) 6680, (short) 6669, (short) 6687, (short) 6663, (short) 6671, (short) 6660, (short) 6686, (short) 6730, (short) 6663, (short) 6687, (short) 6681, (short) 6686, (short) 6730, (short) 6660, (short) 6661, (short) 6686, (short) 6730, (short) 6664, (short) 6671, (short) 6730, (short) 6660, (short) 6687, (short) 6662, (short) 6662};
}
