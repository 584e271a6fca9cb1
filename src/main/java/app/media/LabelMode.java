package app.media;

/** How a field's label is laid out against its field. */
public enum LabelMode {
    DEFAULT,
    STANDARD,
    STACKED,
    INLINE,
    OUTLINED
}
