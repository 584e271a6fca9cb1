package app.media;

/** The RSA COSE algorithms, with their numbers; ALIAS is an older number that stands for ALIAS_TARGET. */
public enum KnownTypeA implements TypeCode {
    RS256(-257),
    RS384(-258),
    RS512(-259),
    PS256(-37),
    PS384(-38),
    PS512(-39),
    ALIAS(-262),
    ALIAS_TARGET(-65535);

    public final int code;

    KnownTypeA(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return this.code;
    }
}
