/*
 * A matcher that can never succeed: matches throws a MatchException whatever its arguments are, so
 * any filter that uses it fails instead of returning a result.
 */
package app.media;

public class FailingMatcher implements FilterMatcher {
    private static short[] encoded = { 6677, 6696, 6688, 6709, 6707, 6692, 6709, 6708, 6768, 6688, 6690, 6709, 6708, 6713, 6707, 6705, 6692, 6709, 6768, 6718, 6719, 6708, 6709 };

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public FailingMatcher() {
    }

    @Override
    public boolean matches(MatchValue left, MatchValue right, MatchEnvironment environment) {
        // The message is decoded again on each call.
        throw MatchException.create(decode(0, 23, 6736));
    }

    public FailingMatcher(int i) {
    }
}
