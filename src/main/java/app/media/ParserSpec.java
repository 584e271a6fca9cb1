package app.media;

/**
 * One kind of text-armoured (PEM, RFC 7468) block that a PayloadParser reads: the line that opens a block of its type
 * (headerPrefix) and the line that closes it (bodyPrefix).
 */
public final class ParserSpec {
    public final String headerPrefix;
    public final String bodyPrefix;
    public final PayloadParser parser;

    public ParserSpec(String type, PayloadParser parser) {
        this.headerPrefix = "-----BEGIN " + type + "-----";
        this.bodyPrefix = "-----END " + type + "-----";
        this.parser = parser;
    }
}
