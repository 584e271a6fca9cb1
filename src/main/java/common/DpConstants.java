package common;

/**
 * Sizes in dp as the composables pack them: DEFAULT is the packed size with no width and no height given.
 */
public final class DpConstants {
    private DpConstants() {
    }

    public static final long DEFAULT = 0L;
}
