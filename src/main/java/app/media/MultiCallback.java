/*
 * Routes the success or failure of an asynchronous step by the type given at construction. Types 0
 * and 1 act on a MediaRecordingSession, type 2 on a CallbackPoster, and any other value on a
 * BackupController. For sessions, a failure is logged, the session is released and the error is
 * reported with the session duration before the payload hears of it. A type 1 success resets the
 * recorder's statistics and counters, releases its held resource, and then starts the streamer on
 * the main handler or posts a StateError to a StartCallback. For a CallbackPoster, successes are
 * counted under its lock and then run, queued or dispatched, while a failure switches it to
 * dispatching and drains its queue.
 */
package app.media;

import android.os.Handler;

import java.util.LinkedList;

public class MultiCallback implements Sink {
    /**
     * Each message is a start-to-end slice of this table XORed with the key given at the call.
     */
    private static short[] obfuscatedChars = {-20406, -20403, -20360, -20356, -20388, -18567, -18611, -18596, -18607, -18601, -18582, -18595, -18597, -18601, -18614, -18596, -18607, -18602, -18593, -18580, -18614, -18599, -18597, -18605, -22621, -22620, -22607, -22622, -22620, -20087, -20082, -20069, -20088, -20082, -20059, -20088, -20065, -20071, -20075, -20088, -20066, -20077, -20076, -20067, -20059, -20069, -20081, -20066, -20077, -20075, -20059, -20068, -20069, -20077, -20074, -20065, -20066, -19352, -19367, -19363, -19331, -17921, -17927, -17924, -17924, -17949, -17922, -17928, -17943, -17944, -17965, -17937, -17949, -17950, -17942, -17947, -17941, -17921, -19321, -19277, -19294, -19281, -19287, -19308, -19293, -19291, -19287, -19276, -19294, -19281, -19288, -19295, -19310, -19276, -19289, -19291, -19283, -20799, -20797, -20780, -20799, -20784, -20797, -20780, -20748, -20769, -20782, -20770, -20779, -20780, -20797, -18095, -18093, -18108, -18095, -18112, -18093, -18108, -18050, -18093, -18108, -18110, -18098, -18093, -18107, -18104, -18097, -18106, -18050, -18112, -18092, -18107, -18104, -18098, -18050, -18105, -18112, -18104, -18099, -18108, -18107, 21513, 21560, 21564, 21514, 20634, 20637, 20648, 20652, 20634, 25625, 25623, 25657, 25640, 22560, 22548, 22533, 22536, 22542, 22579, 22532, 22530, 22542, 22547, 22533, 22532, 22547, 25002, 24981, 24969, 24974, 24979, 24980, 24989, 25050, 24987, 24969, 24963, 24980, 24985, 25050, 24969, 24974, 24987, 24968, 24974, 25050, 24988, 24981, 24968, 25050, 24987, 24975, 24990, 24979, 24981, 25050, 24968, 24991, 24985, 24981, 24968, 24990, 24991, 24968, 21674, 21677, 21656, 21643, 21690, 24493, 24449, 24501, 24484, 24489, 24495, 24466, 24485, 24483, 24495, 24498, 24484, 24485, 24498, 24544, 24489, 24499, 24544, 24494, 24501, 24492, 24492, 24544, 24503, 24488, 24489, 24492, 24485, 24544, 24499, 24500, 24481, 24498, 24500, 24489, 24494, 24487};
    public final int type;
    public final Object target;
    public final Object payload;
    /**
     * Produces end minus start chars, each being a table entry XORed with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (obfuscatedChars[start + index] ^ key);
        }
        return new String(chars);
    }
    /**
     * The payload's type depends on cType and on the event. It is a Sink for type 0, an
     * ImageResultConsumer on a type 1 failure and a Runnable for type 2. For the default type it
     * is a Sink on success and is handed to an ErrorTask on failure.
     */
    public MultiCallback(Object payload, Object target, int cType) {
        this.type = cType;
        this.target = target;
        this.payload = payload;
    }
    @Override // app.media.Sink
    public void onError(Throwable error) {
        int cType = this.type;
        if (cType != 0) {
            if (cType != 1) {
                if (cType != 2) {
                    BackupController backupController = (BackupController) this.target;
                    Object callback = this.payload;
                    // The BackupController path stops on the main thread with an ErrorTask of code
                    // 2.
                    backupController.stopOnMain(new ErrorTask(error, callback, 2));
                    return;
                }
                CallbackPoster callbackPoster = (CallbackPoster) this.target;
                // Holding the poster's lock serializes this call with the counting in onSuccess.
                // Once dispatching is true, later successes run their runnables at once instead of
                // queuing them.
                synchronized (callbackPoster) {
                    callbackPoster.dispatching = true;
                    Sink sink = callbackPoster.sink;
                    // The error goes to the sink through the handler first. The queued runnables
                    // then run in FIFO order on this thread while the lock is still held.
                    HandlerDispatcher.dispatchErrorOnHandler(callbackPoster.handler, sink, error);
                    // drain the work queued while waiting for the result
                    while (!callbackPoster.queue.isEmpty()) {
                        LinkedList queue = callbackPoster.queue;
                        Runnable runnable = (Runnable) queue.pop();
                        RuntimeChecks.checkNotNull(runnable);
                        runnable.run();
                    }
                }
                return;
            }
            // On a type 1 failure, the session is logged and released, the error is reported, and
            // the consumer then receives a separate ExportListener built from the same error.
            MediaRecordingSession recordingSession = (MediaRecordingSession) this.target;
            recordingSession.log.addEntry(decode(0, 5, -20423));
            recordingSession.release();
            ErrorReporter3 errorReporter = recordingSession.reporter;
            String step = decode(5, 24, -18632);
            long duration = ExceptionFactory2.getdurationof(recordingSession);
            ExportListener failure = new ExportListener(error);
            String stage = decode(24, 29, -22576);
            errorReporter.report(failure, decode(29, 57, -19974), step, "", stage, null, duration);
            ((ImageResultConsumer) this.payload).onFailure(new ExportListener(error));
            return;
        }
        // On a type 0 failure, the config is attached when present and is read before release is
        // called.
        MediaRecordingSession recordingSession = (MediaRecordingSession) this.target;
        recordingSession.log.addEntry(decode(57, 61, -19432));
        ErrorInfo errorInfo = new ExportListener(error);
        MediaConfig mediaConfig = recordingSession.config;
        if (mediaConfig != null) {
            errorInfo.setConfig(mediaConfig.getConfig());
        }
        recordingSession.release();
        // Any exception while describing the supported audio formats is swallowed, so the report
        // and onError still happen without that extra.
        try {
            String describeConfigs = SupportedAudioFormats.describeConfigs(SupportedAudioFormats.getSupportedConfigs());
            errorInfo.putExtra(decode(61, 78, -18036), describeConfigs);
        } catch (Exception ignored) {
            // the extra diagnostics are optional
        }
        ErrorReporter3 errorReporter = recordingSession.reporter;
        String step = decode(78, 97, -19258);
        long duration = ExceptionFactory2.getdurationof(recordingSession);
        String stage = decode(97, 111, -20815);
        errorReporter.report(errorInfo, decode(111, 141, -18143), step, "", stage, null, duration);
        ((Sink) this.payload).onError(error);
    }
    @Override // app.media.Sink
    public void onSuccess() {
        int cType = this.type;
        if (cType != 0) {
            if (cType != 1) {
                if (cType != 2) {
                    ((BackupController) this.target).state = SharedConstants.APP_VALUE;
                    ((Sink) this.payload).onSuccess();
                    return;
                }
                CallbackPoster callbackPoster = (CallbackPoster) this.target;
                synchronized (callbackPoster) {
                    // The count grows on every success. If dispatching has started, the runnable
                    // runs now. If the poster is ordered and the count equals expected, the
                    // runnable is queued and then success is dispatched. Otherwise the runnable is
                    // only queued. For example, with ordered set and expected 3, calls one and two
                    // queue and call three queues and dispatches. A count that overshoots expected
                    // only queues.
                    int addAndGet = callbackPoster.pending.addAndGet(1);
                    if (callbackPoster.dispatching) {
                        Runnable runnable = (Runnable) this.payload;
                        if (runnable != null) {
                            runnable.run();
                        }
                    } else if (!callbackPoster.ordered || addAndGet != callbackPoster.expected) {
                        Object callback = this.payload;
                        if (callback != null) {
                            callbackPoster.queue.add(callback);
                        }
                    } else {
                        Object callback = this.payload;
                        if (callback != null) {
                            callbackPoster.queue.add(callback);
                        }
                        Sink sink = callbackPoster.sink;
                        HandlerDispatcher.dispatchOnHandler(callbackPoster.handler, sink);
                    }
                }
                return;
            }
            MediaRecordingSession recordingSession = (MediaRecordingSession) this.target;
            RecentLog recentLog = recordingSession.log;
            // A type 1 success first marks the session not ready.
            recentLog.addEntry(decode(145, 150, 20713));
            recordingSession.ready = false;
            recentLog.addEntry(decode(150, 154, 25720));
            Recorder recorder = recordingSession.recorder;
            PipelineCallback pipelineCallback = recordingSession.pipelineCallback;
            KeepaliveHandler stats = recordingSession.stats;
            CaptureCounters counters = recordingSession.counters;
            // The same StartCallback receives the result on both the streamer path and the
            // StateError path.
            StartCallback startCallback = new StartCallback(this, 0);
            Handler handler = recordingSession.mainHandler;
            SharedChecks.checkHandler(handler, 4);
            // The pipeline callback is assigned before the null check, so a null callback leaves
            // the recorder holding null and the IllegalStateException propagates out of onSuccess.
            recorder.pipelineCallback = pipelineCallback;
            if (pipelineCallback == null) {
                throw ErrorFactory.newIllegalStateException();
            }
            pipelineCallback.owner = recorder.session;
            // The stats are zeroed before they are attached; null stats are attached as null.
            if (stats != null) {
                stats.frames = 0L;
                stats.dropped = 0L;
                stats.started = false;
                stats.first = 0L;
                stats.last = 0L;
                stats.min = 0L;
                stats.max = 0L;
                stats.sum = 0L;
            }
            recorder.stats = stats;
            // A fresh CounterSource wraps the counters, and its counters, snapshot and flags are
            // all zeroed. With null counters, the recorder keeps its previous counterSource.
            if (counters != null) {
                CounterSource counterSource = new CounterSource(counters);
                CaptureCounters captureCounters = counterSource.counters;
                captureCounters.frames = 0;
                captureCounters.samples = 0;
                captureCounters.errors = 0;
                captureCounters.drops = 0;
                captureCounters.bytes = 0;
                CounterSnapshot counterSnapshot = counterSource.snapshot;
                counterSnapshot.frames = 0;
                counterSnapshot.drops = 0;
                counterSnapshot.bytes = 0;
                counterSnapshot.errors = 0;
                counterSnapshot.samples = 0;
                CounterFlags counterFlags = counterSource.flags;
                counterFlags.active = false;
                counterFlags.paused = false;
                recorder.counterSource = counterSource;
            }
            // The held resource is released under the recorder's lock, and an empty reference is
            // skipped.
            synchronized (recorder) {
                ResourceHandle resourceHandle = (ResourceHandle) recorder.resource.get();
                if (resourceHandle != null) {
                    resourceHandle.release();
                }
            }
            MediaStreamer streamer = recorder.streamer;
            // With a streamer, it is attached to the main handler and the upload is posted with
            // the StartCallback. Without one, a StateError is posted to that callback.
            if (streamer != null) {
                MediaLogger.log(decode(154, 167, 22625), decode(167, 205, 25082));
                streamer.log.addEntry(decode(205, 210, 21721));
                MediaStreamer.attach(handler, streamer);
                ImageUploadRunnable.post(streamer.uploadQueue, startCallback, streamer, handler, 24);
                return;
            }
            String message = decode(210, 247, 24512);
            HandlerPosting.postRequest(handler, new StateError(message), startCallback);
            return;
        }
        ((MediaRecordingSession) this.target).log.addEntry(decode(141, 145, 21625));
        ((Sink) this.payload).onSuccess();
    }
}
