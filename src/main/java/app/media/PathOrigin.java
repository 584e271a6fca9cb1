package app.media;

import android.content.Context;

/**
 * The place a component is built at: its Android context, its key in the tree, and the state of the tree that it
 * belongs to.
 */
public class PathOrigin {
    public final Context context;
    public final OriginState state;
    private final String key;
    /** What a state slot resolved here reads: the tree context, the component's slots, the node, and which cache. */
    public ContextInfo contextInfo;
    public TraceState traceState;
    public RenderNode node;
    public boolean useAlternateCache;

    public PathOrigin(Context context, String key, OriginState state) {
        this.context = context;
        this.key = key;
        this.state = state;
    }

    public String getKey() {
        return key;
    }
}
