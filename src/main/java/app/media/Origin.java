package app.media;

/**
 * How a key is given: in TOKEN mode it comes with a token.
 */
public enum Origin {
    TOKEN
}
