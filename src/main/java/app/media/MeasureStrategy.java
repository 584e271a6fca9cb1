package app.media;

/**
 * Reads the least height out of size constraints (ConstraintHelper.forType picks one by the height spec).
 */
public interface MeasureStrategy {
    int minHeight(long constraints);
}
