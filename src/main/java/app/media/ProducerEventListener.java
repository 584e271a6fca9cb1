package app.media;

import java.util.Map;

/**
 * Told how each piece of work of an image request goes, by the work's name: started, finished
 * (with its extras), failed, cancelled, and whether the request's result came from it.
 */
public interface ProducerEventListener {
    void onProducerStart(RequestContext context, String name);

    void onProducerFinished(RequestContext context, String name, Map extras);

    void onProducerFailed(RequestContext context, String name, Throwable failure, Map extras);

    void onProducerCancelled(RequestContext context, String name, Map extras);

    /** The request's result came from the named work; successful tells whether it gave one. */
    void publishSyncMessage(RequestContext context, String name, boolean successful);
}
