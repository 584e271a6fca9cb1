package app.media;

/**
 * A layout's size constraints are one long: the width measure spec in its high 32 bits and the height measure
 * spec in its low 32 bits.
 */
public final class ConstraintsUtil {
    private ConstraintsUtil() {
    }

    public static int widthConstraint(long constraints) {
        return (int) (constraints >>> 32);
    }

    public static int heightConstraint(long constraints) {
        return (int) constraints;
    }
}
