package app.media;

/** The type of a credential's parameters, by its WebAuthn name. */
public enum ParsedTag {
    PUBLIC_KEY("public-key");

    public final String value;

    ParsedTag(String value) {
        this.value = value;
    }

    public static ParsedTag fromString(String value) throws TagFormatException {
        for (ParsedTag tag : values()) {
            if (tag.value.equals(value)) {
                return tag;
            }
        }
        throw new TagFormatException(value);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
