/*
 * Matches a value's text against the name of an argument. Exactly one operand must be an
 * ArgumentValue, and it may be on either side. The other operand is turned into text, and that
 * text and the argument's name are passed to IteratorHelper.textMatches.
 */
package app.media;

public class StringMatcher implements FilterMatcher {
    private static short[] encoded = { 2219, 2198, 2206, 2187, 2189, 2202, 2187, 2186, 2254, 2204, 2187, 2185, 2187, 2198, 2206, 2254, 2176, 2177, 2186, 2187, 1829, 1816, 1808, 1797, 1795, 1812, 1797, 1796, 1856, 1810, 1797, 1799, 1797, 1816, 1808, 1856, 1806, 1807, 1796, 1797 };

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public StringMatcher() {
    }

    @Override
    public boolean matches(MatchValue left, MatchValue right, MatchEnvironment environment) {
        boolean leftIsArgument = left instanceof ArgumentValue;
        // Exactly one side must be an argument.
        if (leftIsArgument == (right instanceof ArgumentValue)) {
            // If both operands are arguments, or neither is, the result is false and nothing
            // throws.
            return false;
        }
        if (leftIsArgument) {
            if (!(left instanceof ArgumentValue)) {
                throw MatchException.create(decode(0, 20, 2286));
            }
            ArgumentValue argumentValue = (ArgumentValue) left;
            // Strings and numbers use the text of asString, booleans use toString, and any other
            // kind becomes the empty string. For example, a NumberValue on the right is matched
            // through its string text.
            return IteratorHelper.textMatches(((right instanceof StringMatchValue) || (right instanceof NumberValue)) ? right.asString().value : right instanceof BooleanValue ? right.toString() : "", argumentValue.name);
        }
        if (!(right instanceof ArgumentValue)) {
            throw MatchException.create(decode(20, 40, 1888));
        }
        // This mirrors the branch above, with the argument on the right side.
        ArgumentValue argumentValue = (ArgumentValue) right;
        return IteratorHelper.textMatches(((left instanceof StringMatchValue) || (left instanceof NumberValue)) ? left.asString().value : left instanceof BooleanValue ? left.toString() : "", argumentValue.name);
    }

    public StringMatcher(int i) {
    }
}
