package app.media;

/**
 * The platform params of a PipelineConfig, which AnimatedFactoryProvider keeps; no compiled caller asks it for
 * anything.
 */
public class ParamsSupplier {
}
