/*
 * An int-valued key extending BaseKey. Two instances are equal exactly when their values match,
 * the hash is the value itself, and toString puts a fixed label in front of the value.
 */
package app.media;

public final class IndexKey extends BaseKey {
    private static short[] encoded = {22205, 22150, 22155, 22151, 22150, 22174, 22157, 22170, 22172, 22157, 22156, 22208,
            22145, 22149, 22153, 22159, 22157, 22190, 22151, 22170, 22149, 22153, 22172, 22229};
    public final int value;

    // Decodes an XOR-masked string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public IndexKey(int i) {
        this.value = i;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits to true. Otherwise the other object must be an IndexKey with the
        // same value, so new IndexKey(3) equals another new IndexKey(3) but not new IndexKey(4).
        if (this != obj) {
            return (obj instanceof IndexKey) && this.value == ((IndexKey) obj).value;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal keys hash alike, and distinct values give distinct hashes.
        return this.value;
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        // The label comes from the encoded table, and the int is appended after it.
        builder.append(decode(0, 24, 22248));
        return ComposeChanges.appendAndBuild(builder, this.value);
    }
}
