/*
 * Holds one optional BoxedItem and gives it value semantics. Two boxes are equal when their
 * contents compare equal through the shared equality helper, the hash comes from the content
 * alone, and the text form is a decoded prefix followed by the content. The no-argument
 * constructor delegates with a null content, so content can be null.
 */
package app.media;

public final class Box extends BaseHolder {
    private static short[] encodedChars = {23095, 23060, 23057, 23098, 23045, 23041, 23068, 23066, 23067, 23046, 23091, 23056, 23056, 23057, 23063, 23060, 23062, 23070, 23133, 23046, 23040, 23058, 23058, 23056, 23046, 23041, 23068, 23066, 23067, 23077, 23047, 23056, 23043, 23068, 23056, 23042, 23078, 23041, 23060, 23041, 23056, 23112};
    public final BoxedItem content;

    /**
     * Rebuilds text by XOR-ing each entry of encodedChars in the half-open range [index, endIndex)
     * with key, so decode(0, 42, ...) yields 42 characters; an endIndex past the table end throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int index, int endIndex, int key) {
        char[] decoded = new char[endIndex - index];
        for (int i = 0; i < endIndex - index; i++) {
            decoded[i] = (char) (encodedChars[index + i] ^ key);
        }
        return new String(decoded);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Box) {
                // Equality depends only on content, the same field hashCode uses, so equal boxes
                // get equal hashes.
                if (!SharedChecks.areEqual(this.content, ((Box) obj).content)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return SharedHelpers.hashOf(this.content);
    }

    public Box() {
        this(null);
    }

    public Box(BoxedItem content) {
        this.content = content;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder();
        sb.append(decode(0, 42, 23157));
        return StringUtils.appendValueToSignal(this.content, sb);
    }
}
