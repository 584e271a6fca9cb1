/*
 * Turns the outcome of an asynchronous step into work on a BackupController, with the behaviour
 * fixed by the integer type passed at construction. For type 0, success continues with
 * prepareBackup. A type 0 failure stores the source as the controller's pending request, reports
 * the error and completes the handler. For any other type, success gathers renderer info from the
 * running track source of each requested media type and publishes it on the controller's player
 * listener, and failure stops the controller on the main thread. The four Object fields are cast
 * differently per type, so the constructor arguments must match the type.
 */
package app.media;

import java.util.HashMap;
import java.util.List;

public class ListCallback implements Sink {
    /**
     * Read only through decode, where each string is a start-to-end slice of this table XORed with
     * a per-call key.
     */
    private static short[] obfuscatedChars = {23290, 23259, 23248, 23189, 23258, 23251, 23189, 23233, 23261, 23248, 23189, 23254, 23258, 23259, 23251, 23260, 23250, 23232, 23239, 23248, 23249, 23189, 23233, 23239, 23252, 23254, 23262, 23238, 23189, 19928, 19856, 19865, 19851, 19928, 19862, 19853, 19860, 19860, 19928, 19895, 19853, 19852, 19848, 19853, 19852, 19928, 19893, 19869, 19868, 19857, 19865, 19902, 19863, 19850, 19861, 19865, 19852, 19880, 19850, 19863, 19854, 19857, 19868, 19869, 19850};
    public final int type;
    public final Object owner;
    public final Object source;
    public final Object callback;
    public final Object handler;
    /**
     * Builds a string of end minus start chars, each being the table entry at start plus index
     * XORed with key and cut to a char; end below start makes array creation throw, and end past
     * the table makes indexing throw.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (obfuscatedChars[start + index] ^ key);
        }
        return new String(chars);
    }
    /**
     * For a non-zero type, source must be a List of TrackSettingsProvider and callback a Sink; for
     * type 0, callback must be a MediaRequest and source a Clock2.
     */
    public ListCallback(Object callback, Object handler, Object owner, Object source, int cType) {
        this.type = cType;
        this.owner = owner;
        this.source = source;
        this.callback = callback;
        this.handler = handler;
    }
    @Override // app.media.Sink
    public void onError(Throwable error) {
        int cType = this.type;
        // Non-zero types leave the pending request untouched and pass the error and handler to an
        // ErrorTask with code 3.
        if (cType != 0) {
            BackupController backupController = (BackupController) this.owner;
            Object listener = this.handler;
            backupController.stopOnMain(new ErrorTask(error, listener, 3));
            return;
        }
        BackupController backupController = (BackupController) this.owner;
        // The pending request is set before the status report, and the handler completes only
        // after it.
        backupController.pendingRequest = (Clock2) this.source;
        backupController.reportStatus(new ExportListener(error));
        ((Listener2) this.handler).onComplete();
    }
    @Override // app.media.Sink
    public void onSuccess() {
        int cType = this.type;
        if (cType != 0) {
            BackupController backupController = (BackupController) this.owner;
            List list = (List) this.source;
            Sink sink = (Sink) this.callback;
            HashMap hashMap = CollectionFactory.newHashMap();
            // Providers whose media type has no running track source are skipped silently; a
            // running source with no renderer info aborts with error 21002 and leaves the listener
            // unchanged.
            for (TrackSettingsProvider configProvider : (List<TrackSettingsProvider>) list) {
                TrackSource trackSource = (TrackSource) backupController.tasks.get(configProvider.getMediaType());
                if (trackSource != null && trackSource.isRunning()) {
                    RendererInfo track = trackSource.getRendererInfo();
                    if (track != null) {
                        hashMap.put(trackSource.getMediaType(), track);
                        continue;
                    }
                    // The message is a decoded prefix, the media type, then a decoded suffix.
                    StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 29, 23221)).append(trackSource.getMediaType());
                    String message = SharedHelpers.appendAndBuild(decode(29, 65, 19960), builder);
                    sink.onError(new ExportListener(21002, message));
                    return;
                }
            }
            // Reached only if every running source had info. For example, with audio running with
            // info and video not running, the map holds audio alone. The tracks, status and
            // preloaded flag are all set before the sink is told.
            PlayerListener playerListener = backupController.listener;
            playerListener.tracks = hashMap;
            playerListener.setStatus(PlayerListener.READY);
            playerListener.preloaded = false;
            sink.onSuccess();
            return;
        }
        BackupController backupController = (BackupController) this.owner;
        Listener2 listener = (Listener2) this.handler;
        // Type 0 success hands the request, clock and listener on to prepareBackup.
        backupController.prepareBackup((MediaRequest) this.callback, (Clock2) this.source, listener);
    }
}
