package app.media;

/**
 * Kept by AnimatedFactoryProvider (one of the pipeline parts it builds lazily); no compiled file sets it or asks it
 * for anything.
 */
public class PipelineCache {
}
