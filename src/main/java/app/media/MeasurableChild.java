package app.media;

/**
 * A child that a layout measures with a width and a height measure spec; it writes the size it takes into
 * the bounds. A child that needs one is handed a callback of the measure in progress.
 */
public interface MeasurableChild {
    boolean needsCallback();

    void measureChild(MeasureCallback callback, MeasureBounds bounds, int widthSpec, int heightSpec);
}
