/*
 * Works out whether the left value is empty and compares that result with the boolean on the
 * right. Strings are judged by their text. Object values holding a list, map or string are judged
 * by size or length, and any other object counts as empty. Any other left value returns false
 * before the right side is checked.
 */
package app.media;

import java.util.List;
import java.util.Map;

public class EmptyMatcher implements FilterMatcher {
    private static short[] encoded = { 6519, 6474, 6466, 6487, 6481, 6470, 6487, 6486, 6418, 6480, 6493, 6493, 6494, 6487, 6483, 6492, 6418, 6492, 6493, 6486, 6487 };

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public EmptyMatcher() {
    }

    @Override
    public boolean matches(MatchValue left, MatchValue right, MatchEnvironment environment) {
        boolean isEmpty;
        int length;
        if (left instanceof StringMatchValue) {
            // An empty string counts as empty.
            isEmpty = left.asString().value.isEmpty();
        } else {
            if (!(left instanceof ObjectValue)) {
                // Because this returns here, a non-boolean right side is not rejected for these
                // left values.
                return false;
            }
            ObjectValue objectValue = left.asObject();
            if (objectValue.getValue() instanceof List) {
                length = ((List) objectValue.getValue()).size();
            } else if (objectValue.getValue() instanceof Map) {
                length = ((Map) objectValue.getValue()).size();
            } else if (objectValue.getValue() instanceof String) {
                length = ((String) objectValue.getValue()).length();
            } else {
                // Any other value counts as empty.
                length = 0;
            }
            isEmpty = length == 0;
        }
        // For example, a left value of "" with true on the right matches, while a list of two
        // items with true on the right does not.
        if (right instanceof BooleanValue) {
            return isEmpty == ((BooleanValue) right).value.booleanValue();
        }
        // The right side must be a BooleanValue.
        throw MatchException.create(decode(0, 21, 6450));
    }

    public EmptyMatcher(int i) {
    }
}
