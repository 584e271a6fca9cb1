/*
 * Wraps a single rule and inverts its result. toString puts the inner rule's text between one of
 * two prefix and suffix pairs, and the pair is chosen by whether that text begins with a
 * one-character marker.
 */
package app.media;

public final class NegatedRule implements Rule {
    private static short[] encoded = { 22962, 17702, 17730, 18462, 19450, 19358, 19337, 18350, 18394 };
    /**
     * The no-argument constructor leaves this null, so it must be set before matches or toString
     * is called.
     */
    public Rule inner;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public NegatedRule() {
    }

    public NegatedRule(Rule rule) {
        this.inner = rule;
    }

    @Override
    public boolean matches(MatchEnvironment environment) {
        // Returns the negation of the inner rule's result.
        return !this.inner.matches(environment);
    }

    @Override
    public String toString() {
        String text = this.inner.toString();
        // The pair is chosen by the marker test: a two-character prefix with a one-character
        // suffix, or a three-character prefix with a two-character suffix.
        boolean startsWithMarker = text.startsWith(decode(0, 1, 22938));
        StringBuilder builder = SharedHelpers.newBuilder();
        String suffix;
        if (startsWithMarker) {
            builder.append(decode(1, 3, 17789));
            builder.append(text);
            suffix = decode(3, 4, 18499);
        } else {
            builder.append(decode(4, 7, 19361));
            builder.append(text);
            suffix = decode(7, 9, 18311);
        }
        // The suffix is appended last and the built string is returned.
        return SharedHelpers.appendAndBuild(suffix, builder);
    }
}
