package app.media;

/**
 * The media code's unit value: the single result of a call that has nothing to return.
 */
public final class Unit2 {
    public static final Unit2 INSTANCE = new Unit2();
    public static final Unit2 instance = INSTANCE;
    public static final Unit2 VALUE = INSTANCE;

    private Unit2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
