package app.media;

/**
 * The configuration that a screen's view models are made with: their options.
 */
public final class ViewModelConfig {
    public final Object options;

    public ViewModelConfig(Object options) {
        this.options = options;
    }
}
