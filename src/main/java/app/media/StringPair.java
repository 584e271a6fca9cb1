/*
 * Holds an immutable pair of two strings with value equality, and prints both only in the form
 * TextUtil.abbreviate produces.
 */
package app.media;

public final class StringPair extends KeyedValue {
    public final String first;
    public final String second;

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StringPair) {
                StringPair stringPair = (StringPair) obj;
                // Both fields are compared through SharedChecks.areEqual, and both must match.
                if (SharedChecks.areEqual(this.first, stringPair.first) && SharedChecks.areEqual(this.second, stringPair.second)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes of both fields, which equals compares; second goes through a
        // nullable-aware hash.
        return CollectionFactory.scaledHashCode(this.first) + ValueUtil.nullableHashCode(this.second);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        builder.append(decodeString(0, 20, 18507));
        // first is printed through TextUtil.abbreviate with 4 rather than in full.
        builder.append(TextUtil.abbreviate(this.first, 4));
        builder.append(decodeString(20, 39, 20051));
        String str = this.second;
        // A null second is passed on as null rather than abbreviated.
        return ValueUtil.appendAndClose(str != null ? TextUtil.abbreviate(str, 4) : null, builder);
    }
    private static short[] xorKeys = {18456, 18494, 18472, 18472, 18478, 18488, 18488, 18531, 18491, 18467, 18468, 18469, 18478, 18437, 18494, 18470, 18473, 18478, 18489, 18550, 20095, 20083, 20028, 20003, 20022, 20029, 19996, 20029, 19971, 20027, 20028, 20029, 20022, 19997, 20028, 20029, 20016, 20022, 20078};
    private static String decodeString(int start, int end, int key)
    {
        char[] value = {};
        value = new char[end - start];
        for(int i = 0; i < end-start; i++) { value[i] = (char)(xorKeys[start + i]^key); }
        return new String(value);
    }
}
