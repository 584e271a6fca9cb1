package X;

/**
 * Builds failed results and the error for a case no branch handles.
 */
public final class ArrayFactory {
    private ArrayFactory() {
    }

    public static Object wrapFailure(Throwable exception) {
        return new ReadFailure(exception);
    }

    public static IllegalStateException noWhenBranchMatched() {
        return new IllegalStateException("No branch matched");
    }
}
