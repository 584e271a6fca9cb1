/*
 * Keeps the 50 most recent objects in a fixed array used as a circular buffer. When the buffer is
 * full, add overwrites the oldest slot. snapshot copies the items from oldest to newest. Both
 * methods are synchronized on the instance, so head, tail and size are always read and changed
 * together.
 */
package app.media;

import java.util.ArrayList;

public class RingBuffer {
    /**
     * Slot for the oldest item is head and the next write goes to tail; indices wrap modulo 50.
     */
    public final Object[] elements;
    public int head;
    public int size;
    public int tail;

    public RingBuffer() {
        this.size = 0;
        this.head = 0;
        this.tail = 0;
        this.elements = new Object[50];
    }

    public synchronized ArrayList snapshot() {
        ArrayList newArrayList;
        newArrayList = ArrayFactory.newArrayList(this.size);
        for (int i = 0; i < this.size; i++) {
            int i2 = this.size;
            if (i2 > i) {
                // Reads from the oldest slot forward with wraparound. With head 48 and size 5, the
                // indices read are 48, 49, 0, 1, 2.
                newArrayList.add(this.elements[(this.head + i) % 50]);
            } else {
                throw new IndexOutOfBoundsException();
            }
        }
        return newArrayList;
    }

    public synchronized void add(Object obj) {
        int i = this.size;
        // When full, tail equals head. For example, with both at 10, slot 10 is cleared, head
        // moves to 11, and size drops to 49. The new item is then written at 10, tail becomes 11,
        // and size is back to 50.
        if (i == 50) {
            // full: drop the oldest element
            this.elements[this.head] = null;
            this.head = (this.head + 1) % 50;
            this.size = 49;
        } else if (!(i < 50)) {
            throw SharedHelpers.newBufferFullException(decodeString(0, 8, -6216));
        }
        Object[] objArr = this.elements;
        int i2 = this.tail;
        objArr[i2] = obj;
        this.tail = (i2 + 1) % 50;
        this.size++;
    }

    private static short[] encodedChars = {-6153, -6194, -6179, -6198, -6178, -6188, -6185, -6193};

    private static String decodeString(int o, int i, int key) {
        char[] chars = new char[i-o];
        for (int ind = 0; ind < i-o; ++ind) {
            chars[ind] = (char) (encodedChars[o+ind] ^ key);
        }
        return new String(chars);
    }
}
