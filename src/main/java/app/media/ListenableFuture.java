package app.media;

/**
 * A future that runs listeners when it completes: Guava's ListenableFuture, under the name the
 * media code uses.
 */
public interface ListenableFuture extends com.google.common.util.concurrent.ListenableFuture<Object> {
}
