package app.media;

import com.google.common.collect.ImmutableList;

/**
 * Where and how a captured photo is saved: the file path, the largest size the file may have (0 for
 * any), the paths of the photos saved so far, and, once the photo is saved, the flow's result. With
 * a result target the flow goes on to its next photo instead of ending.
 */
public final class PhotoSaveRequest {
    public final CaptureHost host;
    public final String path;
    public final long maxBytes;
    public ImmutableList photoPaths;
    public Object resultTarget;
    public SaveSession session;
    public CaptureResult result;
    /** Whether the result waits for the flow to run again before it is handed back. */
    public boolean resultDeferred;

    public PhotoSaveRequest(CaptureHost host, String path, long maxBytes) {
        this.host = host;
        this.path = path;
        this.maxBytes = maxBytes;
    }

    /** The result came while the flow was paused or stopped: it is handed back when the flow runs again. */
    public void onResultDeferred() {
        this.resultDeferred = true;
    }
}
