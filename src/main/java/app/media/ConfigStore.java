package app.media;

/**
 * The settings of an export's input or output.
 */
public class ConfigStore {
}
