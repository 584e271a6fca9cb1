package app.media;

/**
 * The values that a flow is annotated with (FlowTracer.annotateFlowInfo).
 */
public final class FlowInfo {
    public final String primaryValue;
    public final String secondaryValue;
    public final String extraValue;
    public final String contextValue;

    public FlowInfo(String primaryValue, String secondaryValue, String extraValue, String contextValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.extraValue = extraValue;
        this.contextValue = contextValue;
    }
}
