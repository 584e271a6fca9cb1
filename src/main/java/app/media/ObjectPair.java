/*
 * Mutable pair of two public Object fields that start as null and may be set directly by callers.
 * equals and hashCode read the current field values, so a pair must not be changed while it is
 * stored in a hash-based collection.
 */
package app.media;

public class ObjectPair {

    private static short[] encodedChars = {17369, 17384, 17376, 17403, 17394};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public ObjectPair() {
    }

    public ObjectPair(int i) {
    }

    @Override
    public boolean equals(Object obj) {
        boolean flag;
        if (obj instanceof ObjectPair) {
            ObjectPair pair = (ObjectPair) obj;
            // A field matches when both references are identical, including both null, or when the
            // other pair's value is non-null and equals this one's. A mismatch in either field
            // gives false.
            if (pair.first != first && (pair.first == null || !pair.first.equals(first)) || pair.second != second && (pair.second == null || !pair.second.equals(second)))
                flag = false;
            else
                flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public int hashCode()
    {
        // Each field, possibly null, goes through its own helper, and the two results are XORed.
        return SharedHelpers.safeHash(first) ^ CollectionFactory.hashOrZero(second);
    }

    @Override
    public String toString()
    {
        StringBuilder stringbuilder = SharedHelpers.newBuilder();
        // A short decoded prefix opens the text, and ExceptionFactory2.appendSeparator is placed
        // between the two values.
        stringbuilder.append(dt(0, 5, 17289));
        stringbuilder.append(first);
        ExceptionFactory2.appendSeparator(stringbuilder);
        stringbuilder.append(second);
        return StringUtils.closeAndBuild(stringbuilder);
    }

    public Object first;
    public Object second;
}
