package app.media;

/** A marker's value kind: each kind is one stateless instance (MarkerValueA to MarkerValueE). */
public abstract class MarkerValue {
}
