/*
 * Validates an identifier's text and returns true only when every check passes. The text may have
 * at most 30 characters, using only letters, digits, underscores and dots. It must also not
 * contain a two-character sequence, compared ignoring case. A shared singleton instance is exposed
 * for callers.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ValidIdentifierCheck extends Lambda implements ErrorCallback2 {
    public static final ValidIdentifierCheck instance = new ValidIdentifierCheck();

    @Override
    public Object invoke(Object o) {
        ValidationInput input = (ValidationInput) o;
        SharedChecks.checkNotNullParam(input, 0);
        String text = input.identifier.text;
        // A 31-character text fails here before any character is examined.
        if (text.length() > 30) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Example: user.name_1 passes this loop, while user-name fails at the hyphen.
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '.') {
                return false;
            }
        }
        // This check runs only after the length and character checks have passed; a match rejects
        // the text.
        if (StringChecks.containsIgnoreCase(text, decode(0, 2, 23231), true)) {
            return false;
        }
        return true;
    }

    private static short[] encoded = {23185, 23185};

    private static String decode(int start, int end, int lookup) {
        char[] data = new char[end - start];
        int index = 0;
        while (index < end - start) {
            data[index] = (char) (encoded[start + index] ^ lookup);
            index = index + 1;
        }
        return new String(data);
    }

    public ValidIdentifierCheck() {
        super(1);
    }
}
