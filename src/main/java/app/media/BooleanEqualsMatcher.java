/*
 * Checks whether two boolean filter values are equal by turning each into 1 or 0 and comparing
 * those ints through SharedHelpers.equalInts. If either operand is not a BooleanValue an exception
 * is thrown, and its type and message depend on which side is wrong.
 */
package app.media;

public class BooleanEqualsMatcher implements FilterMatcher {
    private static short[] encoded = { 9059, 9054, 9046, 9027, 9029, 9042, 9027, 9026, 8966, 9028, 9033, 9033, 9034, 9027, 9031, 9032, 8966, 9032, 9033, 9026, 9027, 9482, 9527, 9535, 9514, 9516, 9531, 9514, 9515, 9583, 9517, 9504, 9504, 9507, 9514, 9518, 9505, 9583, 9505, 9504, 9515, 9514, 5649, 5686, 5694, 5691, 5682, 5683, 5751, 5667, 5688, 5751, 5682, 5665, 5686, 5691, 5666, 5686, 5667, 5682, 5751, 5682, 5679, 5694, 5668, 5667, 5668, 5751, 5682, 5679, 5671, 5669, 5682, 5668, 5668, 5694, 5688, 5689 };

    /**
     * Builds a message by XOR-ing the encoded entries from start (inclusive) up to end (exclusive)
     * with key, so the result has end minus start characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public BooleanEqualsMatcher() {
    }

    @Override
    public boolean matches(MatchValue left, MatchValue right, MatchEnvironment environment) {
        if (left instanceof BooleanValue) {
            // True becomes 1 and false becomes 0, so two true values compare as 1 and 1 and match.
            int leftValue = ((BooleanValue) left).value.booleanValue() ? 1 : 0;
            if (right instanceof BooleanValue) {
                return SharedHelpers.equalInts(leftValue, ((BooleanValue) right).value.booleanValue() ? 1 : 0);
            }
            // The left side is boolean but the right side is not.
            throw MatchException.create(decode(0, 21, 8998));
        }
        // The left side is not boolean. If the right side is not boolean either, an
        // UnknownMatchException is thrown; if only the right side is boolean, the last line throws
        // a MatchException.
        if (!(right instanceof BooleanValue)) {
            throw new UnknownMatchException(decode(42, 78, 5719));
        }
        throw MatchException.create(decode(21, 42, 9551));
    }

    public BooleanEqualsMatcher(int i) {
    }
}
