package app.media;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The streams that a cache client has open on its connection: the closeables of two kinds, the file transfers by id,
 * and the executor their work runs on; shut down when the client lets go of them.
 */
public final class StreamRegistry {
    public boolean shutDown;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final SimpleArrayMap primaryCloseables = new ArrayMap(0);
    public final SimpleArrayMap secondaryCloseables = new ArrayMap(0);
    public final SimpleArrayMap transfers = new ArrayMap(0);
}
