package app.media;

public abstract class BoxedFlags {
    public static Boolean falseValue() {
        return Boolean.FALSE;
    }
}
