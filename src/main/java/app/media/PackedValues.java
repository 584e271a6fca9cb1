/*
 * Immutable record of five long values with field-wise equals, a hash chained through
 * StringBuilders, and a toString that formats each value with Constants.colorToString between
 * decoded labels. equals and hashCode both use all five fields in declaration order; keep them in
 * step whenever a field is added or removed.
 */
package app.media;

public final class PackedValues {
    private static short[] encodedChars = { 16485, 16457, 16456, 16466, 16451, 16478, 16466, 16491, 16451, 16456, 16467, 16485, 16457, 16458, 16457, 16468, 16469, 16398, 16452, 16455, 16453, 16461, 16449, 16468, 16457, 16467, 16456, 16450, 16485, 16457, 16458, 16457, 16468, 16411, 17745, 17757, 17673, 17688, 17669, 17673, 17726, 17682, 17681, 17682, 17679, 17728, 19432, 19428, 19373, 19367, 19371, 19370, 19335, 19371, 19368, 19371, 19382, 19449, 30544, 30556, 30488, 30485, 30479, 30493, 30494, 30480, 30489, 30488, 30504, 30489, 30468, 30472, 30527, 30483, 30480, 30483, 30478, 30529, 28869, 28873, 28813, 28800, 28826, 28808, 28811, 28805, 28812, 28813, 28832, 28810, 28806, 28807, 28842, 28806, 28805, 28806, 28827, 28884 };

    private static String decodeString(int start, int end, int key) {
        int len = end - start;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public final long first;

    public final long second;

    public final long third;

    public final long fourth;

    public final long fifth;

    /**
     * Arguments a through e map to first through fifth in order.
     */
    public PackedValues(long a, long b, long c, long d, long e) {
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
        this.fifth = e;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof PackedValues)) {
            return false;
        }
        PackedValues values = (PackedValues) other;
        long unusedSeed = Constants.hashSeed;
        // Each field is compared as an exact long, and any single difference makes the values
        // unequal.
        return first == values.first
            && second == values.second
            && third == values.third
            && fourth == values.fourth
            && fifth == values.fifth;
    }

    public final int hashCode() {
        long unusedSeed = Constants.hashSeed;
        // Seeds with hashLong of first, then folds second through fifth in with mixLong, each step
        // taking the previous result, in declaration order.
        int h1 = StringBuilders.hashLong(first);
        int h2 = StringBuilders.mixLong(second, h1);
        int h3 = StringBuilders.mixLong(third, h2);
        int h4 = StringBuilders.mixLong(fourth, h3);
        return StringBuilders.mixLong(fifth, h4);
    }

    public final String toString() {
        StringBuilder sb = StringBuilders.newBuilder();
        sb = sb.append(decodeString(0, 34, 16422));
        // Each value is printed through Constants.colorToString rather than as a raw number.
        sb.append(Constants.colorToString(first));
        sb = sb.append(decodeString(34, 46, 17789));
        sb.append(Constants.colorToString(second));
        sb = sb.append(decodeString(46, 58, 19396));
        sb.append(Constants.colorToString(third));
        sb = sb.append(decodeString(58, 78, 30588));
        sb.append(Constants.colorToString(fourth));
        sb = sb.append(decodeString(78, 98, 28905));

        // The fifth value's text and the builder go to BuilderUtil.appendAndClose, and its string
        // is returned.
        return BuilderUtil.appendAndClose(Constants.colorToString(fifth), sb);
    }
}
