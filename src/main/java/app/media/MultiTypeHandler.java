/*
 * Runs one of seven unrelated message behaviours chosen by the type fixed at construction, casting
 * the stored owner to the class that type expects: receiver batch delivery, player session events,
 * codec input queueing, session cleanup, startup queue-drain notices, a periodic system counter
 * logger, and camera watchdog and frame calls. Because type never changes, one instance serves one
 * owner kind, and a mismatched owner fails at the cast. Cases 0 and 3 copy shared lists under the
 * owner's lock and do the slow work after releasing it. Unknown message codes are passed on,
 * ignored, reported or thrown depending on the case.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.facebook.perf.background.BackgroundStartupDetector;
import com.facebook.profilo.provider.systemcounters.SystemCounterThread;
import com.whatsapp.calling.camera.VoipPhysicalCamera;
import com.whatsapp.util.Log;

import java.util.AbstractCollection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

// Multi-purpose Handler (dispatches on `type` to different message logic)
public class MultiTypeHandler extends Handler {
    /**
     * Selects the branch of handleMessage; 0 to 5 pick specific owner classes and any other value
     * treats the owner as a VoipPhysicalCamera.
     */
    public final int type;
    public final Object owner;

    public MultiTypeHandler(Looper looper, Object owner, int type) {
        super(looper);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (type) {
            case 0: { // deliver pending receiver batches until none are left
                // Only code 1 is handled here; other codes go to the base Handler.
                if (msg.what != 1) {
                    super.handleMessage(msg);
                    return;
                }
                ReceiverGroup group = (ReceiverGroup) owner;
                // Repeats until the pending list is empty, so batches queued while receivers run
                // are delivered by this same message; the only exit is the return inside the lock,
                // which is why this case has no break.
                while (true) {
                    ReceiverBatch[] batches;
                    int count;
                    // The list is copied and cleared under the lock, then receivers are called
                    // outside it, so group.lock is not held while receiver code runs.
                    synchronized (group.lock) {
                        count = group.pendingBatches.size();
                        if (count <= 0) return;
                        batches = new ReceiverBatch[count];
                        group.pendingBatches.toArray(batches);
                        group.pendingBatches.clear();
                    }
                    for (ReceiverBatch batch : batches) {
                        int entries = batch.entries.size();
                        for (int i = 0; i < entries; i++) {
                            ReceiverRegistration reg = (ReceiverRegistration) batch.entries.get(i);
                            // Registrations still flagged pending are skipped for this batch.
                            if (!reg.pending) {
                                reg.receiver.onReceive(group.data, batch.data);
                            }
                        }
                    }
                }
            }
            case 1: { // player session events
                ExoPlayerSession session = (ExoPlayerSession) owner;
                switch (msg.what) {
                    case 0: {
                        PlaybackStatus info = (PlaybackStatus) msg.obj;
                        // arg1 is how many outstanding operations this message accounts for; the
                        // state is applied only when remaining reaches exactly 0, so remaining 3
                        // with pending 2 leaves 1 and returns early.
                        int pending = msg.arg1;
                        int errorSentinel = msg.arg2;
                        // An arg2 of -1 makes hasError false; any other value makes it true.
                        boolean hasError = errorSentinel != -1;
                        session.remaining -= pending;
                        if (session.remaining != 0) return;
                        // A position equal to Long.MIN_VALUE + 1 is replaced by a copy at position
                        // 0 for the same window and period.
                        PlaybackStatus mapped = info.positionUs == -9223372036854775807L
                                ? info.copyWithPosition(info.windowIndex, 0L, info.period)
                                : info;
                        // Cached indices and positions are zeroed when the new state has a
                        // timeline and either the current one has none or a reset was requested.
                        if ((!SharedHelpers.isPresent(session.playbackInfo.timeline.get()) || session.resetRequested)
                                && SharedHelpers.isPresent(mapped.timeline.get())) {
                            session.cachedWindowIndex = 0;
                            session.cachedPeriodIndex = 0;
                            session.cachedPositionMs = 0L;
                            session.cachedPositionUs = 0L;
                        }
                        // Both flags are read before being cleared, so onStateChanged sees the
                        // values for this update and the next update starts from false.
                        int firstWindow = session.resetRequested ? 0 : 2;
                        boolean positionDiscontinuity = session.wasReset;
                        session.resetRequested = false;
                        session.wasReset = false;
                        ExoPlayerSession.onStateChanged(session, mapped, errorSentinel, firstWindow, hasError, positionDiscontinuity);
                        break;
                    }
                    case 1: {
                        PlaybackParams newParams = (PlaybackParams) msg.obj;
                        // Equal parameters notify nobody; new ones update each controller whose
                        // speed differs and fire its speed listener once.
                        if (!session.params.equals(newParams)) {
                            session.params = newParams;
                            for (EventForwarder forwarder : (CopyOnWriteArraySet<EventForwarder>) session.eventForwarders) {
                                PlaybackController playback = forwarder.controller;
                                float speed = newParams.speed;
                                if (playback.playbackSpeed != speed) {
                                    playback.playbackSpeed = speed;
                                    playback.eventDispatcher.speedListener.onSpeedChanged(speed);
                                }
                            }
                        }
                        break;
                    }
                    case 2: {
                        PlaybackError error = (PlaybackError) msg.obj;
                        session.error = error;
                        for (EventForwarder ef : (CopyOnWriteArraySet<EventForwarder>) session.eventForwarders) {
                            PlaybackController playback = ef.controller;
                            EventKind2 kind = null;
                            // Error types 0, 1 and 2 map to their own kinds; any other type, or a
                            // null error, gives a null kind, and the listeners are still called
                            // with it.
                            if (error != null) {
                                int type = error.type;
                                if (type == 0) kind = EventKind2.ERROR_TYPE_0;
                                else if (type == 1) kind = EventKind2.ERROR_TYPE_1;
                                else if (type == 2) kind = EventKind2.ERROR_TYPE_2;
                            }
                            if (error != null) error.getCause();
                            for (PlaybackCallbacks cb : (List<PlaybackCallbacks>) playback.listeners) {
                                cb.onPlayerError(error, kind);
                            }
                        }
                        break;
                    }
                    case 3: {
                        // As with remaining in code 0, readiness is applied only after the last
                        // outstanding message; forwarders are notified only when the new state is
                        // ready, never when it turns false.
                        session.pendingCount--;
                        if (session.pendingCount == 0) {
                            session.isReady = SharedHelpers.toBoolean(msg.obj);
                            for (EventForwarder ef : (CopyOnWriteArraySet<EventForwarder>) session.eventForwarders) {
                                boolean r = session.isReady;
                                if (r) ef.notifyReady(r, session.playbackInfo.playbackState);
                            }
                        }
                        break;
                    }
                    case 4: {
                        for (Object ef : session.eventForwarders) {
                        }
                        break;
                    }
                    case 5: {
                        for (EventForwarder ef : (CopyOnWriteArraySet<EventForwarder>) session.eventForwarders) {
                            // The text is re-read from msg.obj for each forwarder, so a label
                            // added for one controller is not carried into the next.
                            String text = (String) msg.obj;
                            PlaybackController playback = ef.controller;
                            // When a controller's manifest source is a FormatInfo2, its label is
                            // merged into the text through a format string before that
                            // controller's listeners receive it.
                            if (playback.manifestSource instanceof FormatInfo2) {
                                FormatInfo2 manifest = (FormatInfo2) playback.manifestSource;
                                StringBuilder label = ExceptionFactory2.startMessage(decode(0, 24, 24812))
                                        .append(manifest.label);
                                text = SharedHelpers.format(decode(24, 45, 30873), text, label);
                            }
                            for (PlaybackCallbacks cb : (List<PlaybackCallbacks>) playback.listeners) {
                                cb.onEvent(EventKind2.INFO_MESSAGE, text);
                            }
                        }
                        break;
                    }
                    default:
                        // Any other code in this branch throws.
                        throw ExceptionFactory2.create();
                }
                break;
            }
            case 2: { // codec input queue
                CodecWrapper helper = (CodecWrapper) owner;
                switch (msg.what) {
                    case 0: { // queue input buffer
                        CodecBufferInfo info = (CodecBufferInfo) msg.obj;
                        try {
                            // A failure to queue is reported through errorRef instead of being
                            // thrown, so the handler thread keeps running.
                            helper.mediaCodec.queueInputBuffer(info.index, 0, info.size, info.presentationTimeUs, info.flags);
                        } catch (RuntimeException e) {
                            FrameProcessorErrorReporter.report(null, e, helper.errorRef);
                        }
                        // The buffer info goes back to the static shared pool whether or not
                        // queueing succeeded, so access to the pool is locked.
                        AbstractCollection<CodecBufferInfo> pool = CodecWrapper.pool;
                        synchronized (pool) {
                            pool.add(info);
                        }
                        break;
                    }
                    case 1: { // queue secure input buffer
                        CodecBufferInfo info = (CodecBufferInfo) msg.obj;
                        try {
                            // Secure queueing is additionally serialised across all wrappers by
                            // the static queueLock.
                            synchronized (CodecWrapper.queueLock) {
                                helper.mediaCodec.queueSecureInputBuffer(info.index, 0, info.cryptoInfo, info.presentationTimeUs, info.flags);
                            }
                        } catch (RuntimeException e) {
                            FrameProcessorErrorReporter.report(null, e, helper.errorRef);
                        }
                        AbstractCollection<CodecBufferInfo> pool = CodecWrapper.pool;
                        synchronized (pool) {
                            pool.add(info);
                        }
                        break;
                    }
                    case 2: { // release
                        helper.releaser.release();
                        break;
                    }
                    default: {
                        // Unknown codes are reported, with the code as the message text, rather
                        // than thrown.
                        FrameProcessorErrorReporter.report(null, SharedHelpers.message(String.valueOf(msg.what)), helper.errorRef);
                        break;
                    }
                }
                break;
            }
            case 3: { // ActiveSessions cleanup
                if (msg.what == 1) {
                    ActiveSessions sessions = (ActiveSessions) owner;
                    // With no handler set, nothing is drained.
                    if (sessions.handler != null) {
                        AbstractCollection drained;
                        synchronized (sessions.lock) {
                            // Removing queued code-1 messages under the same lock that guards the
                            // drain lets one pass handle everything collected so far instead of
                            // one pass per request.
                            sessions.handler.removeMessages(1);
                            drained = Errors.takeAll();
                        }
                        // Each drained object is released after the lock is dropped.
                        for (Object releasable : drained) {
                            ArrayFactory2.release(releasable);
                        }
                    }
                }
                break;
            }
            case 4: { // BackgroundStartupDetector queue drain
                // The message is validated first; codes other than the two below are ignored.
                SharedChecks.validate(msg, 0);
                switch (msg.what) {
                    case 49181:
                        BackgroundStartupDetector._access$handleColdStartQueueDrained((BackgroundStartupDetector) owner);
                        break;
                    case 49182:
                        BackgroundStartupDetector._access$handleActivityCreateQueueDrained((BackgroundStartupDetector) owner);
                        break;
                }
                break;
            }
            case 5: { // SystemCounterThread loop
                SystemCounterThread thread = (SystemCounterThread) owner;
                int eventType = msg.what;
                int interval = msg.arg1;
                // Holding the thread's monitor ties the enabled check to the rescheduling, so once
                // mEnabled is false this branch schedules no further message.
                synchronized (thread) {
                    if (!thread.mEnabled) break;
                    Message next;
                    switch (eventType) {
                        // Each counter kind logs, then sends itself again after arg1 milliseconds
                        // with the same code and interval, forming a loop that runs until
                        // disabled; an interval of 1000 gives about one log per second.
                        case 1:
                            thread.mSystemCounterLogger.A02();
                            thread.logCounters();
                            next = thread.mHandler.obtainMessage(eventType, interval, 0);
                            thread.mHandler.sendMessageDelayed(next, (long) interval);
                            break;
                        case 2:
                            thread.logHighFrequencyThreadCounters();
                            next = thread.mHandler.obtainMessage(eventType, interval, 0);
                            thread.mHandler.sendMessageDelayed(next, (long) interval);
                            break;
                        case 3:
                            thread.logExpensiveCounters();
                            next = thread.mHandler.obtainMessage(eventType, interval, 0);
                            thread.mHandler.sendMessageDelayed(next, (long) interval);
                            break;
                        default:
                            // While enabled, codes other than 1 to 3 throw.
                            throw SharedHelpers.newException(decode(137, 157, 27832));
                    }
                }
                break;
            }
            default: { // VoipPhysicalCamera messaging
                switch (msg.what) {
                    case 1: { // restart the camera if its callbacks have stalled
                        VoipPhysicalCamera camera = (VoipPhysicalCamera) owner;
                        // The sign of lastCameraCallbackTs, as -1, 0 or 1, is checked before the
                        // subtraction below.
                        BoolHolder.check(SharedHelpers.isValidSign(camera.lastCameraCallbackTs < 0L ? -1 : (camera.lastCameraCallbackTs == 0L ? 0 : 1)), decode(45, 84, 32301));
                        long delta = SystemClock.elapsedRealtime() - camera.lastCameraCallbackTs;
                        // More than 2000 ms without a callback counts as a stall: a last callback
                        // at 10000 and now 12500 gives 2500, so the camera is stopped and started
                        // again.
                        if (delta > 2000L) {
                            Locale locale = Locale.getDefault();
                            Object[] args = new Object[1];
                            JsonFactory.fillLong(args, 0, delta);
                            Log.e(String.format(locale, decode(84, 137, 18844), args));
                            camera.stopOnCameraThread();
                            // A non-zero result from the restart is treated as failure, and the
                            // camera is stopped again, leaving it off.
                            if (camera.startOnCameraThread() != 0) {
                                camera.stopOnCameraThread();
                            }
                        }
                        // Rescheduled whether or not a restart happened, so the check keeps
                        // running.
                        camera.startPeriodicCameraCallbackCheck();
                        break;
                    }
                    case 2: {
                        ((VoipPhysicalCamera) owner).onFrameAvailableOnCameraThread();
                        break;
                    }
                    case 3: {
                        ((VoipPhysicalCamera) owner).resendLastFrame();
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds a string by XORing each entry of encodedChars from offset up to, not including, count
     * with the key; decode(137, 157, k) yields 20 characters.
     */
    private static String decode(int offset, int count, int xor) {
        char[] decoded = new char[count - offset];
        for (int i = 0; i < count - offset; i++) decoded[i] = (char)(encodedChars[offset + i] ^ xor);
        return new String(decoded);
    }

    /**
     * Data read by decode; each call takes its own slice with its own key, so moving entries
     * shifts every later slice.
     */
    private static short[] encodedChars = {24736, 24707, 24717, 24712, 24751, 24707, 24706, 24728, 24734, 24707, 24704, 24780,
            24712, 24713, 24718, 24729, 24715, 24780, 24709, 24706, 24714, 24707, 24790, 24780, 30903, 30905, 30921,
            30965, 30968, 30944, 30972, 30955, 30905, 30973, 30972, 30971, 30956, 30974, 30905, 30960, 30967, 30975,
            30966, 30883, 30905, 32321, 32332, 32350, 32345, 32269, 32334, 32332, 32320, 32328, 32351, 32332, 32269,
            32334, 32332, 32321, 32321, 32335, 32332, 32334, 32326, 32269, 32345, 32350, 32269, 32350, 32325, 32322,
            32344, 32321, 32329, 32269, 32323, 32322, 32345, 32269, 32335, 32328, 32269, 32285, 18873, 18936, 18929,
            18927, 18876, 18927, 18933, 18930, 18943, 18937, 18876, 18928, 18941, 18927, 18920, 18876, 18943, 18941,
            18928, 18928, 18942, 18941, 18943, 18935, 18864, 18876, 18923, 18933, 18928, 18928, 18876, 18920, 18926,
            18917, 18876, 18926, 18937, 18927, 18920, 18941, 18926, 18920, 18933, 18930, 18939, 18876, 18943, 18941,
            18929, 18937, 18926, 18941, 18866, 27885, 27862, 27859, 27862, 27863, 27855, 27862, 27800, 27861, 27869,
            27851, 27851, 27865, 27871, 27869, 27800, 27852, 27841, 27848, 27869};
}
