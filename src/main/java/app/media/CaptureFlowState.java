package app.media;

import java.lang.ref.WeakReference;

/**
 * Where a capture flow stands: its run state (a CaptureStatus code, null while it runs) and its host
 * screen, held weakly so that the flow does not keep a closed screen alive.
 */
public final class CaptureFlowState {
    public Integer status;
    public final WeakReference hostRef;

    public CaptureFlowState(CaptureHost host) {
        this.hostRef = new WeakReference(host);
    }
}
