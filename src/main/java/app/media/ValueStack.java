package app.media;

import java.util.Arrays;

/** A stack of values: the elements from index 0 to size - 1, the last one on top. */
public final class ValueStack {
    public Object[] elements = new Object[16];
    public int size;

    /** Drops the top count elements. */
    public final void truncate(int count) {
        Arrays.fill(this.elements, this.size - count, this.size, null);
        this.size -= count;
    }

    /** Pushes the value on top, growing the array when it is full. */
    public static void append(ValueStack stack, Object value) {
        if (stack.size == stack.elements.length) {
            stack.elements = Arrays.copyOf(stack.elements, stack.size * 2);
        }
        stack.elements[stack.size++] = value;
    }
}
