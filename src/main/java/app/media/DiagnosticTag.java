package app.media;

/**
 * The area of the app that a diagnostic message comes from.
 */
public enum DiagnosticTag {
    GRAPHICS
}
