/*
 * Immutable pair of two strings. The constructor passes both to SharedChecks.checkParameters
 * before storing them. Equality compares each string through SharedChecks.areEqual. The hash
 * starts from the first string's hash and combines it with the second. The text form is a label,
 * the first string, a second label, and then the second string.
 */
package app.media;

public final class StringPair2 extends BaseToken {
    private static short[] stringData = new short[]{20968, 20959, 20959, 20930, 20959, 20869, 20957, 20959, 20936, 20955, 20932, 20930, 20952, 20958, 20880, 22988, 22976, 22915, 22933, 22930, 22930, 22917, 22926, 22932, 23005};
    public final String first;
    public final String second;

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        // The end index minus the start index sets the length; the slices used here are 0-15 and
        // 15-25.
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

   
    public StringPair2(String first, String second) {
        super();
        // The check runs before either field is assigned. If it throws, the constructor never
        // completes and no object is returned.
        SharedChecks.checkParameters(first, second);
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StringPair2) {
                StringPair2 other2 = (StringPair2)other;
                if (SharedChecks.areEqual(this.first, other2.first) && SharedChecks.areEqual(this.second, other2.second)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The first string's hash is the running value passed into combineHash with the second
        // string. Swapping the two strings therefore changes the inputs, just as it changes the
        // result of equals.
        int temp = CollectionFactory.stringHash(this.first);
        return StringBuilders.combineHash(this.second, temp);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder().append(getString(0, 15, 20909))
                .append(this.first).append(getString(15, 25, 23008));
        // ValueUtil appends the second string after the second label and closes the text.
        return ValueUtil.appendAndClose(this.second, builder);
    }
}
