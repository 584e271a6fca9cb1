package app.media;

/** The empty result that request callbacks give for an answer with nothing in it. */
public final class DefaultEmptyResult extends EmptyResult {
    public static final DefaultEmptyResult INSTANCE = new DefaultEmptyResult();

    private DefaultEmptyResult() {
        super(0);
    }
}
