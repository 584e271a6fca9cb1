package app.media;

/**
 * How a layout measures what it holds within the size constraints it is given (see ConstraintsUtil for the
 * packing), and whether another policy lays out the same.
 */
public interface MeasurePolicy {
    boolean matchesLayout(Object other);

    MeasuredSize measure(MeasureScope scope, long constraints);
}
