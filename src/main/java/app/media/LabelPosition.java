package app.media;

/** Where a label stands against its content. */
public enum LabelPosition {
    DEFAULT,
    STANDARD,
    START,
    END
}
