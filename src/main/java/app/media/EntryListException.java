/*
 * Unchecked exception with a fixed message and a list field that the sole constructor leaves null.
 */
package app.media;

import java.util.List;

public final class EntryListException extends RuntimeException {

    private static short[] encodedStrings = {1935, 1959, 1969, 1969, 1955, 1957, 1959, 2018, 1973, 1955, 1969, 2018, 1967, 1963, 1969, 1969, 1963, 1964, 1957, 2018, 1968, 1959, 1971, 1975, 1963, 1968, 1959, 1958, 2018, 1956, 1963, 1959, 1966, 1958, 1969, 2028, 2018, 2018, 2026, 1934, 1963, 1974, 1959, 2018, 1968, 1975, 1964, 1974, 1963, 1967, 1959, 2018, 1953, 1965, 1975, 1966, 1958, 2018, 1964, 1965, 1974, 2018, 1958, 1959, 1974, 1959, 1968, 1967, 1963, 1964, 1959, 2018, 1973, 1962, 1963, 1953, 1962, 2018, 1956, 1963, 1959, 1966, 1958, 1969, 2018, 1973, 1959, 1968, 1959, 2018, 1967, 1963, 1969, 1969, 1963, 1964, 1957, 2027, 2028};
    /**
     * Always null here, since the only constructor assigns null; readers must handle that.
     */
    public final List entries;

    /**
     * Rebuilds end - start chars, each the stored short at start + index XORed with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public EntryListException() {
        // Uses all 99 stored values with key 1986 as the message.
        super(decodeString(0, 99, 1986));
        this.entries = null;
    }
}
