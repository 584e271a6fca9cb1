/*
 * Gives a ConnectionState2 value semantics, so it can be compared, hashed and printed as one unit.
 * equals and hashCode read only the wrapped source. toString puts a label decoded from
 * encodedChars before that source.
 */
package app.media;

/**
 * Wraps a single ConnectionState2. Equality delegates to SharedChecks.areEqual on source, and
 * the same instance is always equal to itself.
 */
public final class ConnectionStateHolder {

    /**
     * Only toString reads this table, through dt over the slice from 0 up to 50.
     */
    private static short[] encodedChars = {23596, 23583, 23561, 23594, 23560, 23577, 23584, 23554, 23561, 23560, 23553, 23584, 23560, 23577, 23564, 23561, 23564, 23577, 23564, 23592, 23555, 23577, 23556, 23577, 23572, 23621, 23564, 23556, 23552, 23584, 23554, 23561, 23560, 23553, 23599, 23564, 23577, 23566, 23557, 23560, 23561, 23584, 23564, 23555, 23556, 23563, 23560, 23582, 23577, 23632};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        // The output holds j - i chars, from index i up to but not including j, so a j below i or
        // past the table end throws.
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public ConnectionStateHolder(ConnectionState2 state) {
        source = state;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConnectionStateHolder) {
                ConnectionStateHolder other = (ConnectionStateHolder) obj;
                if (SharedChecks.areEqual(source, other.source))
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // hashCode dereferences source, so a holder built with null throws NullPointerException
        // here.
        return source.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb;
        sb = SharedHelpers.newBuilder();
        sb.append(dt(0, 50, 23661));
        return StringBuilders.appendAndClose(source, sb);
    }

    public final ConnectionState2 source;
}
