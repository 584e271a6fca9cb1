/*
 * Holds four optional strings with value semantics, and the no-argument constructor leaves all
 * four null. equals compares first, second, third and fourth in order and stops at the first
 * difference. hashCode chains the four string hashes with the multiply-by-31 pattern. toString
 * interleaves the values with four decoded labels, and the last value is appended by the shared
 * helper that also builds the result.
 */
package app.media;

public final class StringQuad extends BaseStrings {
    private static short[] encodedChars = {18340, 18323, 18323, 18330, 18398, 18325, 18329, 18328, 18306, 18323, 18328, 18306, 18339, 18308, 18330, 18379, 29920, 29932, 29880, 29860, 29881, 29857, 29870, 29858, 29869, 29861, 29856, 29849, 29886, 29856, 29937, 21070, 21058, 20993, 21008, 20999, 20995, 21014, 21005, 21008, 21087, 21693, 21681, 21744, 21735, 21744, 21733, 21744, 21731, 21700, 21731, 21757, 21676};
    /**
     * Fields are declared in a different order from the constructor parameters, which run first,
     * second, third, fourth.
     */
    public final String first;
    public final String fourth;
    public final String second;
    public final String third;

    /**
     * Four labels share this table, each under its own key: [0,16), [16,31), [31,41) and [41,53).
     */
    private static String decode(int index, int endIndex, int key) {
        char[] decoded = new char[(endIndex - index)];
        for (int i = 0; i < (endIndex - index); i++) {
            decoded[i] = (char) (encodedChars[index + i] ^ key);
        }
        return new String(decoded);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof StringQuad) && SharedChecks.areEqual(this.first, ((StringQuad) other).first) && SharedChecks.areEqual(this.second, ((StringQuad) other).second) && SharedChecks.areEqual(this.third, ((StringQuad) other).third) && SharedChecks.areEqual(this.fourth, ((StringQuad) other).fourth);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example with string hashes 1, 2, 3 and 4: ((1*31+2)*31+3)*31+4 = 31810. fourth is hashed
        // through a different helper than the other three.
        return (((((ValueUtil.hashOfString(this.first) * 31) + ValueUtil.hashOfString(this.second)) * 31) + ValueUtil.hashOfString(this.third)) * 31) + Booleans.hashOfString(this.fourth);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 16, 18422)).append(this.first).append(decode(16, 31, 29900)).append(this.second).append(decode(31, 41, 21090)).append(this.third).append(decode(41, 53, 21649));
        return ValueUtil.appendStringAndBuild(this.fourth, sb);
    }

    public StringQuad() {
        this(null, null, null, null);
    }

    public StringQuad(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
