package app.media;

/** The elliptic-curve COSE algorithms, with their numbers. */
public enum KnownTypeB implements TypeCode {
    ES256(-7),
    EDDSA(-8),
    ES384(-35),
    ES512(-36);

    public final int code;

    KnownTypeB(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}
