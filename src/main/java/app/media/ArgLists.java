package app.media;

/** Argument arrays for the two-value check messages. */
public final class ArgLists {
    private ArgLists() {
    }

    public static Object[] newArgList() {
        return new Object[2];
    }
}
