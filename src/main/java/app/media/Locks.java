package app.media;

/** Lock objects. */
public final class Locks {
    private Locks() {
    }

    public static Object newLock() {
        return new Object();
    }
}
