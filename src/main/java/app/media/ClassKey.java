/*
 * Wraps a Class as a key: two keys are equal when their wrapped classes are equal, the hash is the
 * class's own hash, and the default value is always null. toString writes a fixed prefix followed
 * by the class.
 */
package app.media;

public final class ClassKey implements KeySpec {
    private static short[] ENCODED = {29165, 29122, 29135, 29149, 29149, 29164, 29135, 29149, 29131, 29130, 29178, 29148,
            29131, 29131, 29182, 29148, 29121, 29150, 29062, 29133, 29122, 29135, 29140, 29140, 29075};
    public final Class type;

    // Unmasks the characters of ENCODED between start and end with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference short-circuits to true; otherwise only another ClassKey whose type
        // compares equal through SharedChecks.areEqual matches.
        if (this != obj) {
            if (!(obj instanceof ClassKey)) {
                return false;
            }
            return SharedChecks.areEqual(this.type, ((ClassKey) obj).type);
        }
        return true;
    }

    @Override
    public Object getDefault() {
        return null;
    }

    @Override
    public int hashCode() {
        // hashCode is called on type directly, so a key built with a null class throws
        // NullPointerException here.
        return this.type.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        // The fixed prefix comes first, then appendAndClose adds the class and finishes the text.
        builder.append(decode(0, 25, 29102));
        return ComposeChanges.appendAndClose(this.type, builder);
    }

    public ClassKey(Class cls) {
        this.type = cls;
    }
}
