/*
 * Holds two parallel arrays, values and positions, used from index 0 up to lastIndex, and renders
 * them as one string in buildString, which toString also uses. The constructor starts with room
 * for 8 entries, every position set to -1 and lastIndex at -1, so an empty stack renders only the
 * opening text.
 */
package app.media;

public final class ObjectStack {
    private static short[] ENCODED = {-2577, -2175, -8630, -2775, -8967};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ ENCODED[start + index]);
        }
        return new String(chars);
    }

    public Object[] values;
    public int lastIndex;
    public int[] positions;

    public final String buildString() {
        StringBuilder sb = SharedHelpers.newBuilder();
        sb.append(decode(0, 1, -2613));
        // lastIndex is the last slot in use. For example, lastIndex 2 visits indices 0, 1 and 2,
        // and -1 visits none.
        int count = this.lastIndex + 1;
        for (int index = 0; index < count; index++) {
            Object obj = this.values[index];
            String suffix = decode(1, 2, -2084);
            String prefix = decode(2, 3, -8687);
            // For an indexed TypeRef, a position of -1 skips the entry entirely; otherwise the
            // prefix, the index and the suffix are written.
            if (obj instanceof TypeRef) {
                if (SharedChecks.areEqual(((TypeRef) obj).getKind(), UnitKind.INDEXED)) {
                    int[] positionArray = this.positions;
                    if (positionArray[index] == -1) {
                        continue;
                    } else {
                        sb.append(prefix);
                        ExceptionFactory2.appendIndex(sb, positionArray, index);
                    }
                } else {
                    // For any other TypeRef, a position of 0 or more adds a separator and the
                    // element name with no suffix; a negative position adds nothing.
                    int position = this.positions[index];
                    if (position >= 0) {
                        sb.append(decode(3, 4, -2809));
                        sb.append(((TypeRef) obj).getElementName(position));
                    }
                    continue;
                }
            } else if (obj != PathMarker.NONE) {
                sb.append(prefix);
                String quote = decode(4, 5, -8994);
                sb.append(quote);
                sb.append(obj);
                sb.append(quote);
            } else {
                continue;
            }
            // Reached only by the indexed-TypeRef branch and the quoted-value branch, because
            // every other branch continues the loop first.
            sb.append(suffix);
        }
        return SharedChecks.toStringOf(sb);
    }

    @Override
    public final String toString() {
        return buildString();
    }

    public ObjectStack() {
        int[] positions = new int[8];
        for (int i = 0; i < 8; i++) {
            positions[i] = -1;
        }
        this.positions = positions;
        this.values = new Object[8];
        this.lastIndex = -1;
    }
}
