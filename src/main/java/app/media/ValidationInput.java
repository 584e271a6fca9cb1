package app.media;

/**
 * What a name check is given: the identifier the user typed.
 */
public final class ValidationInput {
    public final Identifier identifier;

    public ValidationInput(Identifier identifier) {
        this.identifier = identifier;
    }

    /**
     * An identifier as typed.
     */
    public static final class Identifier {
        public final String text;

        public Identifier(String text) {
            this.text = text;
        }
    }
}
