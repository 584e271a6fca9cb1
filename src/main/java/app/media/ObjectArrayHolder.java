/*
 * List-like container over the leading size entries of elements, with element-wise equals, an
 * additive hashCode and a joined toString. toString wraps this holder in a ToStringAction and
 * passes it through joinWith to joinElements, which runs each element through that transform.
 * joinElements and hashCode read only indices 0 to size - 1, so elements must hold at least size
 * entries.
 */
package app.media;

public abstract class ObjectArrayHolder {
    private static short[] encodedChars = { -2827, -2823, -3016, -4031, -1400, -1400, -1400 };

    private static String decodeString(int start, int end, int key) {
        int len = end - start;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public Object[] elements;

    public int size;

    public static String joinWith(
        ObjectArrayHolder container,
        ErrorCallback2 transform
    ) {
        return container.joinElements(transform);
    }

    /**
     * Output is empty, then each transformed element with separator between them, then suffix.
     * transform.invoke must return a CharSequence or null, or the cast throws.
     */
    public final String joinElements(ErrorCallback2 transform) {
        String separator = decodeString(0, 2, -2855);
        String empty = decodeString(2, 3, -2973);

        String suffix = decodeString(3, 4, -4068);
        String omitted = decodeString(4, 7, -1370);

        StringBuilder sb = StringBuilders.newBuilder();
        sb.append((CharSequence)empty);

        Object[] items = elements;
        int count = size;
        for (int i = 0; i < count; i++) {
            Object item = items[i];
            
            if (i == -1) {
                sb.append((CharSequence)omitted);
                break;
            }

            if (i != 0) {
                sb.append((CharSequence)separator);
            }

            sb.append((CharSequence)transform.invoke(item));
        }
        sb.append((CharSequence)suffix);

        String output = sb.toString();
        SharedChecks.checkResult(output);
        return output;
    }

    public boolean equals(Object other) {
        if (other instanceof ObjectArrayHolder) {
            ObjectArrayHolder buffer = (ObjectArrayHolder)other;
            if (buffer.size == this.size) {
                Object[] arr1 = elements;
                Object[] arr2 = buffer.elements;
                // Indices come from Ranges.range(0, size); the loop compares first through last
                // inclusive and returns true at once when first > last.
                IntRange range = Ranges.range(0, this.size);

                int i = range.first();
                int last = range.last();

                if (i > last) {
                    return true;
                }

                while (true) {
                    // Elements are compared pairwise by position, so the same elements in another
                    // order make the holders unequal.
                    if (!SharedChecks.areEqual(arr1[i], arr2[i])) {
                        return false;
                    }

                    if (i == last) {
                        return true;
                    }

                    i++;
                }
            }
        }

        return false;
    }

    public int hashCode() {
        Object[] items = elements;
        int count = size;

        int result = 0;
        for (int i = 0; i < count; i++) {
            Object item = items[i];
            // Each element's hash is multiplied by 31 and added, so the sum ignores order: hashes
            // 2 and 5 give 62 + 155 = 217 either way. Equal holders therefore still share a hash.
            result += StringBuilders.hashOf(item) * 31;
        }

        return result;
    }

    public String toString() {
        // The action is built around this holder, then passed with it to joinWith.
        ToStringAction transform = new ToStringAction(this);
        return joinWith(this, transform);
    }
}
