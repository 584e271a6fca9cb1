package app.media;

/**
 * A capture flow's saving of its pictures: the flow's state and the request that the pictures are
 * saved by.
 */
public final class SaveSession {
    public final CaptureFlowState state;
    public final PhotoSaveRequest request;

    public SaveSession(CaptureFlowState state, PhotoSaveRequest request) {
        this.state = state;
        this.request = request;
    }
}
