package app.media;

/**
 * The switches' configuration: the default one, or an implementation that a build provides and
 * SwitchConfigHolder loads by name.
 */
public class SwitchConfig {
    public SwitchConfig() {
    }

    public SwitchConfig(int unused) {
    }
}
