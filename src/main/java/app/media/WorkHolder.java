package app.media;

/**
 * Hands an image request on to the work it holds, from the thread that it moved the request to:
 * once its task there succeeds, the held work produces the results for the request's consumer.
 */
public class WorkHolder {
    /** The work that produces a request's results for a consumer. */
    public interface Work {
        void publishSuccess(ResultConsumer consumer, RequestContext context);
    }

    public final Work callback;

    public WorkHolder(Work callback) {
        this.callback = callback;
    }
}
