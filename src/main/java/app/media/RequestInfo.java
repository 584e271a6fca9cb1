package app.media;

/**
 * The request a failure belongs to: its id and its query.
 */
public final class RequestInfo {
    public final String requestId;
    public final TreeModelSpec query;

    public RequestInfo(String requestId, TreeModelSpec query) {
        this.requestId = requestId;
        this.query = query;
    }

    @Override
    public String toString() {
        return "RequestInfo(requestId=" + requestId + ", callName=" + (query != null ? query.getCallName() : null) + ")";
    }
}
