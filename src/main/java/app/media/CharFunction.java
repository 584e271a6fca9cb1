package app.media;

import kotlin.jvm.functions.Function1;

/**
 * Tells whether a char is a blank, which a fuzzy match may skip at no cost.
 */
public final class CharFunction implements Function1 {
    public static final CharFunction INSTANCE = new CharFunction();

    private CharFunction() {
    }

    public Boolean invoke(char value) {
        return Character.isWhitespace(value);
    }

    @Override
    public Object invoke(Object value) {
        return invoke(((Character) value).charValue());
    }
}
