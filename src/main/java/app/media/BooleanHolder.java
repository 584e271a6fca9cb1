/*
 * Wraps one immutable boolean as a value object whose equality and hash depend only on that flag,
 * and whose toString prints a text prefix decoded from encodedChars followed by the flag.
 */
package app.media;

public final class BooleanHolder extends ValueBase {
	
	private static short[] encodedChars = { 28820,28855,28851,28838,28839,28832,28855,28817,28861,28860,28852,28859,28853,28839,28832,28851,28838,28859,28861,28860,28800,28855,28835,28839,28855,28833,28838,28922,28855,28860,28853,28851,28853,28855,28863,28855,28860,28838,28801,28838,28851,28838,28839,28833,28807,28834,28854,28851,28838,28855,28823,28860,28851,28848,28862,28855,28854,28911 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			// The cast keeps the low 16 bits of the int XOR result, and a range running past
			// encodedChars throws ArrayIndexOutOfBoundsException.
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}
    
    public final boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise only another BooleanHolder with the same flag
        // is equal, so null and other types give false.
        if (this != obj) {
            if (obj instanceof BooleanHolder) {
                BooleanHolder booleanHolder = (BooleanHolder) obj;
                if (this.value == booleanHolder.value) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: equal flags give equal hashes, 1231 for true and 1237 for
        // false.
        return Boolean.hashCode(this.value);
    }

    @Override
    public String toString() {
        return BoolStrings.appendBooleanToString(SharedHelpers.newBuilder().append(decode(0, 58,28882)), this.value);
    }
}
