package app.media;

/**
 * A BaseEncoding of 64 characters, three bytes to four characters.
 */
public final class Base64Encoding extends PaddedEncoding {
    public Base64Encoding(Alphabet config, Character padding) {
        super(config, padding);
    }
}
