package app.media;

import java.io.Serializable;

/**
 * Where a flow stands, by the name that its log gives it.
 */
public final class FlowState implements Serializable {
    public static final FlowState INITIAL = new FlowState("initial");

    public final String text;

    public FlowState(String text) {
        this.text = text;
    }
}
