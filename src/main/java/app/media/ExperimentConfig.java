package app.media;

/**
 * The experiment configuration of a codec or session: a configuration source that its gates and limits are read
 * from.
 */
public interface ExperimentConfig extends ConfigReader {
}
