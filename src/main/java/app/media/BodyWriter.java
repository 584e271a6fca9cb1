package app.media;

/**
 * The service of a component host that writes an export's body; found under KEY.
 */
public interface BodyWriter {
    ExportConfig KEY = new ExportConfig(0);
}
