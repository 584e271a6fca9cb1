package app.media;

/**
 * Tells whether a string can be written as a bare JSON literal (JsonLiteralValidator.java).
 */
public interface JsonLiteralChecker {

    boolean isUnquotedString(String str);
}
