package app.media;

/**
 * The scope that a layout is measured in (MeasurePolicy.measure).
 */
public interface MeasureScope {
}
