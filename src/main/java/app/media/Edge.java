package app.media;

/** A side of a box that padding is set on; its ordinal is its index in {@link Spacing#values}. */
public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
