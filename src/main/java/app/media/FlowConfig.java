package app.media;

/**
 * The config of a flow logged through markers: its name and flag (FlowTracer.java).
 */
public final class FlowConfig {
    public final String name;
    public final boolean flag;

    public FlowConfig(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
