/*
 * Routes Android Handler messages to one of three targets chosen at construction: a MediaStream, a
 * SessionHandler, or an AudioMixDispatcher. For the audio target, the messages form a small state
 * machine in pendingCount: message 1 enters state 1, message 9 enters state 2 with an active track
 * set and a timer, and message 6 returns from state 1 to 0. Message 3 prepares one time window per
 * audio track plus the clocks, message 4 seeks, message 8 swaps the config, message 7 reports a
 * failure and message 5 drains and closes. Message 2 is the render tick: it enables tracks whose
 * window holds lastTime, mixes their PCM, writes the result to the audio sink, advances lastTime
 * and reposts itself until the work is done and the sink has ended.
 */
package app.media;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Handles three unrelated targets chosen by handlerType: 0 for MediaStream, 1 for SessionHandler,
 * and any other value for AudioMixDispatcher. The constructor does not check that target matches the
 * type, so a mismatch shows up as a ClassCastException when a message arrives.
 */
public class StreamMessageHandler2 implements Handler.Callback {
    /**
     * Read only through decodeString, one slice per message text; the slice bounds and XOR key
     * come from each call site.
     */
    private static short[] encodedStrings = {26539, 26534, 26547, 26530, 26537, 26532, 26558, 26520, 26538, 26548, 18659, 18679, 18662, 18667, 18669, 18653, 18674, 18667, 18674, 18663, 18670, 18667, 18668, 18663, 18653, 18674, 18672, 18663, 18674, 18659, 18672, 18663, 29148, 29181, 29106, 29171, 29159, 29174, 29179, 29181, 29106, 29158, 29152, 29171, 29169, 29177, 29153, 29594, 29591, 29570, 29587, 29592, 29589, 29583, 29609, 29595, 29573, 29539, 29559, 29542, 29547, 29549, 29533, 29554, 29547, 29554, 29543, 29550, 29547, 29548, 29543, 29533, 29554, 29552, 29543, 29554, 29539, 29552, 29543, 20367, 20379, 20362, 20359, 20353, 20401, 20382, 20359, 20382, 20363, 20354, 20359, 20352, 20363, 20401, 20381, 20378, 20367, 20380, 20378, 30869, 30848, 30867, 30854, 30852, 30869, 30910, 30865, 30862, 30866, 30856, 30869, 30856, 30862, 30863, 30910, 30860, 30866, 31800, 31797, 31776, 31793, 31802, 31799, 31789, 31755, 31801, 31783, 26369, 26389, 26372, 26377, 26383, 26431, 26384, 26377, 26384, 26373, 26380, 26377, 26382, 26373, 26431, 26387, 26373, 26373, 26379, 20229, 20240, 20227, 20246, 20244, 20229, 20270, 20225, 20254, 20226, 20248, 20229, 20248, 20254, 20255, 20270, 20252, 20226, 29479, 29482, 29503, 29486, 29477, 29480, 29490, 29460, 29478, 29496, 31141, 31153, 31136, 31149, 31147, 31131, 31156, 31149, 31156, 31137, 31144, 31149, 31146, 31137, 31131, 31159, 31137, 31137, 31151, 24797, 24796, 24808, 24797, 24797, 24799, 24817, 24794, 24787, 24796, 24789, 24791, 29065, 29064, 29116, 29065, 29065, 29067, 29093, 29070, 29063, 29064, 29057, 29059, 19794, 19795, 19815, 19794, 19794, 19792, 19832, 19791, 19791, 19794, 19791};
    /**
     * Branch selector read on every message: 0 and 1 pick the stream and session branches, and
     * every other value picks the audio dispatcher branch.
     */
    public final int handlerType;
    public final Object target;

    /**
     * Takes entries from start (inclusive) to end (exclusive), XORs each with key and keeps the
     * low 16 bits as a char, so decodeString(10, 32, k) yields 22 characters. An end below start
     * makes the array allocation throw NegativeArraySizeException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] input = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            input[i] = (char)(encodedStrings[start + i] ^ key);
        }
        return new String(input);
    }

    /**
     * Arguments come target first, then type.
     */
    public StreamMessageHandler2(Object obj, int i) {
        this.handlerType = i;
        this.target = obj;
    }

    /**
     * Returns true only when the stream or session branch breaks out of its case. Every path of
     * the audio branch returns false, so Android's Handler still passes those messages on to its
     * own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (this.handlerType) {
            case 0:
                if (msg.what == 1) {
                    MediaStream mediaStream = (MediaStream) this.target;
                    // For an inactive stream, control falls to the what == 2 test, which fails for
                    // what 1, so the method returns false.
                    if (mediaStream.active) {
                        List list = mediaStream.segments;
                        int arg1 = msg.arg1;
                        if (list != null && arg1 < list.size()) {
                            list.get(arg1);
                            list.get(0);
                            list.get(ColorValues.indexFromEnd(list, 1));
                            List listeners = mediaStream.listenerList.listeners;
                            // Any registered listener makes this branch throw an error carrying a
                            // decoded message. With no listeners, the switch breaks and the method
                            // returns true.
                            if (0 < listeners.size()) {
                                listeners.get(0);
                                throw SharedHelpers.newUnexpectedError(decodeString(205, 217, 29158));
                            }
                        }
                        break;
                    }
                }
                // Unlike message 1, message 2 does not look at the stream's active flag.
                if (msg.what == 2) {
                    List listeners = ((MediaStream) this.target).listenerList.listeners;
                    if (0 < listeners.size()) {
                        listeners.get(0);
                        throw SharedHelpers.newUnexpectedError(decodeString(217, 228, 19773));
                    }
                    break;
                }
                return false;
            case 1: {
                SessionHandler sessionHandler = (SessionHandler) this.target;
                if (msg.what == 1) {
                    // Both lists are read into locals before refresh() runs, so the checks below
                    // test the references that were held before that call. refresh() runs even
                    // when either list is null.
                    List list2 = sessionHandler.primaryItems;
                    List list3 = sessionHandler.secondaryItems;
                    int arg1 = msg.arg1;
                    sessionHandler.refresh();
                    if (list2 != null && list3 != null && arg1 < list2.size()) {
                        ListenerList listenerList = sessionHandler.listenerList;
                        list3.get(ColorValues.indexFromEnd(list3, 1));
                        list2.get(ColorValues.indexFromEnd(list2, 1));
                        List listeners = listenerList.listeners;
                        if (0 < listeners.size()) {
                            listeners.get(0);
                            throw SharedHelpers.newUnexpectedError(decodeString(193, 205, 24754));
                        }
                    }
                    break;
                }
                return false;
            }
            default:
                // This try covers the whole audio branch, including the bad-cast case and the
                // rethrows from the message 3 and 4 handlers. Every Throwable therefore ends in
                // reportFailure, and the method returns false.
                try {
                    final AudioMixDispatcher dispatcher = (AudioMixDispatcher) this.target;
                    switch (msg.what) {
                        case 1: {
                            final RequestLogger logger = dispatcher.logger;
                            // Logs only on entering state 1, so a repeated message 1 logs once.
                            // The break then reaches the shared tail, which schedules a render
                            // tick.
                            if (logger != null && dispatcher.pendingCount != 1) {
                                RequestLogger.callback(logger, decodeString(79, 99, 20462), null);
                            }
                            dispatcher.pendingCount = 1;
                            break;
                        }
                        case 2: {
                            int state = dispatcher.pendingCount;
                            // Ticks run only in state 1 or 2 and only when at least one audio
                            // track exists (flags > 0). In state 0, for example, the method
                            // returns without rendering or reposting, which ends the tick loop.
                            if (state != 2 && state != 1 || dispatcher.flags == 0) {
                                return false;
                            }
                            // closing was set by the previous tick when the sink left output
                            // unwritten. While it is true, no new audio is mixed and the clock
                            // stays put; only the leftover is offered to the sink again.
                            if (!dispatcher.closing) {
                                Map resultMap = dispatcher.resultMap;
                                Iterator iterator = ArrayFactory2.newArrayList(resultMap.keySet()).iterator();
                                while (iterator.hasNext()) {
                                    Number key = (Integer) iterator.next();
                                    int index = key.intValue();
                                    MediaListener[] slots = dispatcher.slots;
                                    Assertions.checkNotNull(slots);
                                    final MediaListener mediaListener = slots[index];
                                    final long lastTime = dispatcher.lastTime;
                                    // A track plays when its window contains lastTime. In state 2
                                    // the track must also be in activeSet. An enabled track's
                                    // decoder, if awaitResult returns one, is rendered up to
                                    // lastTime.
                                    if (mediaListener.contains(TimeUnit.MICROSECONDS, lastTime, false)
                                            && (dispatcher.pendingCount != 2 || dispatcher.activeSet.contains(key))) {
                                        dispatcher.storage.mixer.enabled[index] = true;
                                        final MediaDecoderApi mediaDecoderApi2 = AudioMixDispatcher.awaitResult(dispatcher, index);
                                        if (mediaDecoderApi2 != null) {
                                            mediaDecoderApi2.render(dispatcher.lastTime);
                                        }
                                    }
                                }
                                // Only indices with no resultMap entry are forced off. An index
                                // that has an entry but whose window misses lastTime keeps
                                // whatever enabled flag it had before.
                                for (int i = 0; i < dispatcher.flags; ++i) {
                                    if (!resultMap.containsKey(i)) {
                                        dispatcher.storage.mixer.enabled[i] = false;
                                    }
                                }
                                final BufferPool storage = dispatcher.storage;
                                final long lastTime2 = dispatcher.lastTime;
                                // In state 2 no mixing happens and storage.output is not replaced,
                                // but the clocks below still advance.
                                if (dispatcher.pendingCount != 2) {
                                    final PcmMixer mixer = storage.mixer;
                                    final ByteBuffer[] inputs = storage.inputBuffers;
                                    ByteBuffer mixBuffer = mixer.mixBuffer;
                                    // The mix buffer is allocated once, with bufferSize bytes, on
                                    // first use and reused after that. clear() rewinds it so each
                                    // tick overwrites it from the start.
                                    if (mixBuffer == null) {
                                        mixBuffer = AndroidUtils.newBuffer(mixer.bufferSize);
                                        mixer.mixBuffer = mixBuffer;
                                    }
                                    mixBuffer.clear();
                                    final int length = inputs.length;
                                    final ByteBuffer[] array = new ByteBuffer[length];
                                    for (int j = 0; j < length; ++j) {
                                        ByteBuffer buffer = inputs[j];
                                        if (mixer.enabled[j]) {
                                            // An enabled input is scaled twice, by its track
                                            // volume and then by the master volume. A disabled
                                            // input is copied unscaled but is skipped by the mix
                                            // loop.
                                            buffer = PcmMixer.applyVolume(PcmMixer.applyVolume(buffer, mixer.trackVolumes[j]), mixer.masterVolume);
                                        }
                                        array[j] = buffer;
                                    }
                                    // k steps two bytes at a time, one 16-bit sample per step.
                                    // getShort(k) reads each input at an absolute offset, so each
                                    // enabled input must hold at least bufferSize bytes; putShort
                                    // appends to the mix buffer.
                                    for (int k = 0; k < mixer.bufferSize; k += 2) {
                                        // mixed restarts at 0 for each sample position. For the
                                        // first enabled track, shiftedMixed therefore equals half,
                                        // the first test fails, and the second formula reduces to
                                        // 2*half + shiftedSample - FULL_RANGE.
                                        short mixed = 0;
                                        for (int l = 0; l < length; ++l) {
                                            if (mixer.enabled[l]) {
                                                short sample = array[l].getShort(k);
                                                // Samples are shifted into the unsigned range, mixed, then shifted back
                                                int half = PcmMixer.HALF_RANGE;
                                                int shiftedMixed = mixed + half;
                                                int shiftedSample = sample + half;
                                                int result;
                                                // When both shifted values lie below the midpoint,
                                                // their product scaled by half is used, so two quiet
                                                // inputs pull toward silence: for example, two
                                                // values of half/2 give half/4. Otherwise the sum
                                                // minus the scaled product is used, which grows more
                                                // slowly than a plain sum. Integer division
                                                // truncates in both formulas.
                                                if (shiftedMixed < half && shiftedSample < half) {
                                                    result = shiftedMixed * shiftedSample / half;
                                                } else {
                                                    result = (shiftedMixed + shiftedSample) * 2 - shiftedMixed * shiftedSample / half - PcmMixer.FULL_RANGE;
                                                }
                                                int full = PcmMixer.FULL_RANGE;
                                                // A result equal to FULL_RANGE is lowered by one
                                                // before half is subtracted, so the result stays one
                                                // step below FULL_RANGE - half.
                                                if (result == full) {
                                                    result = full - 1;
                                                }
                                                mixed = (short) (result - half);
                                            }
                                        }
                                        mixer.mixBuffer.putShort(mixed);
                                    }
                                    // flip() sets the limit to the bytes just written and the
                                    // position to 0, so the sink reads exactly this tick's mixed
                                    // samples.
                                    mixer.mixBuffer.flip();
                                    storage.output = mixer.mixBuffer;
                                    final OutputSink2 outputSink = storage.outputSink;
                                    if (outputSink != null) {
                                        // The marked position is lastTime before this tick
                                        // advances it.
                                        outputSink.markPosition(lastTime2);
                                    }
                                }
                                // Each tick that is not closing advances time by one
                                // sampleInterval. Both clocks must already exist: message 3 sets
                                // nextTask, and checkNotNull fails otherwise.
                                final long lastTime3 = dispatcher.lastTime +
                                        dispatcher.sampleInterval;
                                dispatcher.lastTime = lastTime3;
                                PlaybackClock nextTask = dispatcher.nextTask;
                                Assertions.checkNotNull(nextTask);
                                nextTask.setPosition(lastTime3);
                                PlaybackClock currentTask = dispatcher.currentTask;
                                Assertions.checkNotNull(currentTask);
                                currentTask.setPosition(lastTime3);
                            }
                            final BufferPool storage2 = dispatcher.storage;
                            final AudioSink audioSink = storage2.audioSink;
                            // The write also happens while closing, which retries the leftover
                            // bytes. Any bytes still remaining after the write set closing for the
                            // next tick.
                            audioSink.write(storage2.output);
                            dispatcher.closing = storage2.output.hasRemaining();
                            // Once no work is pending, the output sink is finished. If the audio
                            // sink has ended, queued ticks are removed and the loop stops;
                            // otherwise ticking continues so the sink can drain.
                            if (!AudioMixDispatcher.hasPendingWork(dispatcher)) {
                                final OutputSink2 outputSink2 = storage2.outputSink;
                                if (outputSink2 != null) {
                                    outputSink2.finish();
                                }
                                if (audioSink.isEnded()) {
                                    dispatcher.handlerRef.removeMessages(2);
                                    return false;
                                }
                            }
                            // A new tick is posted only when none is queued, so at most one
                            // message 2 waits on handlerRef.
                            if (!dispatcher.handlerRef.hasMessages(2)) {
                                dispatcher.handlerRef.obtainMessage(2).sendToTarget();
                            }
                            return false;
                        }
                        case 3: {
                            // The start time is used for the elapsed-milliseconds log on both the
                            // success path and the failure path.
                            final long nanoTime = System.nanoTime();
                            try {
                                final CacheConfig traceState = dispatcher.traceState;
                                Assertions.checkNotNull(traceState);
                                final CacheConfig config = dispatcher.traceState;
                                Assertions.checkNotNull(config);
                                final CodecProvider codecProvider = dispatcher.codecProvider;
                                final boolean enabled = dispatcher.traceConfig.options.isEnabled();
                                SharedChecks.requireNonNull(config, 0);
                                final TrackType audio = TrackType.AUDIO;
                                // deadline is the longer of the audio and video durations reported
                                // by CodecSupport.
                                dispatcher.deadline = Math.max(CodecSupport.durationOf(null, codecProvider, audio, config, enabled), CodecSupport.durationOf(null, codecProvider, TrackType.VIDEO, config, enabled));
                                final AbstractMap tracks = traceState.tracksOf(audio);
                                // With no audio track map, the error is logged with its elapsed
                                // time in the catch below and then reaches reportFailure.
                                if (tracks == null) {
                                    throw SharedHelpers.newMissingValueError(decodeString(32, 47, 29074));
                                }
                                // flags is set to the audio track count, and slots gets one entry
                                // per track, so slot index i always means audio track i.
                                dispatcher.slots = new MediaListener[dispatcher.flags = tracks.size()];
                                for (int i2 = 0; i2 < dispatcher.flags; ++i2) {
                                    final SerializedPayload track = traceState.getTrack(audio, i2);
                                    Assertions.checkNotNull(track);
                                    final boolean trackEnabled = dispatcher.traceConfig.options.isEnabled();
                                    SharedChecks.requireNonNull(track, 0);
                                    final long duration = CodecSupport.trackDuration(null, codecProvider, track, trackEnabled);
                                    final MediaListener[] slots = dispatcher.slots;
                                    final long start = track.startTimeUs;
                                    // Each window runs from the track's start to start + duration,
                                    // in microseconds. For example, a start of 2,000,000 and a
                                    // duration of 5,000,000 cover 2 s to 7 s.
                                    slots[i2] = new MediaListener(TimeUnit.MICROSECONDS, start, start + duration);
                                }
                                final AbstractMap slotsByName = CollectionFactory.newHashMap();
                                final MediaListener[] slots = dispatcher.slots;
                                Assertions.checkNotNull(slots);
                                for (int j = 0; j < slots.length; ++j) {
                                    // Slots are keyed by their decimal index ("0", "1", …) for the
                                    // SegmentClock.
                                    slotsByName.put(Integer.toString(j), slots[j]);
                                }
                                // Only DelayedTraceDispatcher instances start with START_DELAY;
                                // all others start at zero.
                                final long delay = (dispatcher instanceof DelayedTraceDispatcher) ? AudioMixDispatcher.START_DELAY : 0L;
                                final TraceOptions options = dispatcher.traceConfig.options;
                                dispatcher.nextTask = new SegmentClock(dispatcher, options, slotsByName, delay);
                                // The index is rebuilt only after nextTask has been replaced.
                                AudioMixDispatcher.rebuildIndex(dispatcher);
                            } catch (Throwable exception) {
                                final RequestLogger logger = dispatcher.logger;
                                if (logger != null) {
                                    final long n3 = System.nanoTime() - nanoTime;
                                    final long millis = TimeUnit.NANOSECONDS.toMillis(n3);
                                    final HashMap hashMap = CollectionFactory.newHashMap();
                                    ArrayUtil.putLong(decodeString(47, 57, 29686), hashMap, millis);
                                    RequestLogger.callback(logger, decodeString(57, 79, 29442), hashMap);
                                }
                                // This rethrow is still inside the outer try, so the failure also
                                // reaches reportFailure.
                                throw exception;
                            }
                            final RequestLogger logger = dispatcher.logger;
                            if (logger != null) {
                                final long n3 = System.nanoTime() - nanoTime;
                                final long millis = TimeUnit.NANOSECONDS.toMillis(n3);
                                final HashMap hashMap = CollectionFactory.newHashMap();
                                ArrayUtil.putLong(decodeString(0, 10, 26567), hashMap, millis);
                                RequestLogger.callback(logger, decodeString(10, 32, 18562), hashMap);
                            }
                            return false;
                        }
                        case 4: {
                            // msg.obj must be a Long seek position in microseconds; anything else
                            // fails the cast and reaches reportFailure.
                            final Object obj = msg.obj;
                            Assertions.checkNotNull(obj);
                            final long longValue = ((Long) obj).longValue();
                            final long nanoTime2 = System.nanoTime();
                            try {
                                // The dispatcher time and both clocks move to the new position
                                // before any decoder seeks, so the next tick mixes from there.
                                dispatcher.lastTime = longValue;
                                PlaybackClock nextTask = dispatcher.nextTask;
                                Assertions.checkNotNull(nextTask);
                                nextTask.setPosition(longValue);
                                PlaybackClock currentTask = dispatcher.currentTask;
                                Assertions.checkNotNull(currentTask);
                                currentTask.setPosition(longValue);
                                Iterator iterator = ArrayFactory2.newArrayList(dispatcher.resultMap.keySet()).iterator();
                                while (iterator.hasNext()) {
                                    final int n2 = ArrayBounds.toInt(iterator.next());
                                    final MediaDecoderApi mediaDecoderApi3 = AudioMixDispatcher.awaitResult(dispatcher, n2);
                                    if (mediaDecoderApi3 != null) {
                                        final CacheConfig traceState = dispatcher.traceState;
                                        Assertions.checkNotNull(traceState);
                                        final SerializedPayload track = traceState.getTrack(TrackType.AUDIO, n2);
                                        Assertions.checkNotNull(track);
                                        // Each decoder seeks relative to its track's start, with a
                                        // negative start treated as 0 and the result floored at 0.
                                        // A seek to 3,000,000 with a start of 1,000,000 gives
                                        // 2,000,000; a seek to 500,000 with the same start gives
                                        // 0.
                                        long n3 = track.startTimeUs;
                                        if (n3 < 0L) {
                                            n3 = 0L;
                                        }
                                        mediaDecoderApi3.seekTo(Math.max(longValue - n3, 0L));
                                    }
                                }
                                // Clearing closing, flushing the sink and clearing the output drop
                                // audio mixed for the old position.
                                dispatcher.closing = false;
                                final BufferPool storage3 = dispatcher.storage;
                                storage3.audioSink.flush();
                                storage3.output.clear();
                            } catch (Throwable exception) {
                                final RequestLogger logger2 = dispatcher.logger;
                                if (logger2 != null) {
                                    final long n3 = System.nanoTime() - nanoTime2;
                                    // The seek position is logged in milliseconds, converted from
                                    // microseconds.
                                    final long micros = TimeUnit.MICROSECONDS.toMillis(longValue);
                                    final long millis2 = TimeUnit.NANOSECONDS.toMillis(n3);
                                    final HashMap hashMap2 = CollectionFactory.newHashMap();
                                    ArrayUtil.putLong(decodeString(146, 164, 20337), hashMap2, micros);
                                    ArrayUtil.putLong(decodeString(164, 174, 29515), hashMap2, millis2);
                                    RequestLogger.callback(logger2, decodeString(174, 193, 31172), hashMap2);
                                }
                                throw exception;
                            }
                            final RequestLogger logger3 = dispatcher.logger;
                            if (logger3 != null) {
                                final long n4 = System.nanoTime() - nanoTime2;
                                final long micros2 = TimeUnit.MICROSECONDS.toMillis(longValue);
                                final long millis3 = TimeUnit.NANOSECONDS.toMillis(n4);
                                final HashMap hashMap3 = CollectionFactory.newHashMap();
                                ArrayUtil.putLong(decodeString(99, 117, 30945), hashMap3, micros2);
                                ArrayUtil.putLong(decodeString(117, 127, 31828), hashMap3, millis3);
                                RequestLogger.callback(logger3, decodeString(127, 146, 26464), hashMap3);
                            }
                            return false;
                        }
                        case 5: {
                            // Closing is delegated entirely, and no render tick is posted
                            // afterwards.
                            AudioMixDispatcher.drainAndClose(dispatcher);
                            return false;
                        }
                        case 6: {
                            // Only state 1 is left here; in state 2 or state 0, message 6 does
                            // nothing.
                            if (dispatcher.pendingCount == 1) {
                                dispatcher.pendingCount = 0;
                                final BufferPool storage4 = dispatcher.storage;
                                storage4.audioSink.flush();
                                storage4.output.clear();
                            }
                            return false;
                        }
                        case 7: {
                            final Object obj = msg.obj;
                            Assertions.checkNotNull(obj);
                            AudioMixDispatcher.reportFailure(dispatcher, (Throwable) obj);
                            return false;
                        }
                        case 8: {
                            final CacheConfig obj = (CacheConfig) msg.obj;
                            // The new config is merged with the previous traceConfig before
                            // traceState is replaced, and the index is rebuilt from the new state.
                            dispatcher.traceConfig = ExportOptions.merge(obj, dispatcher.traceConfig);
                            dispatcher.traceState = obj;
                            AudioMixDispatcher.rebuildIndex(dispatcher);
                            return false;
                        }
                        case 9: {
                            final Object obj = msg.obj;
                            Assertions.checkNotNull(obj);
                            final Pair pair = (Pair) obj;
                            // While already in state 2, message 9 is ignored. pair.first holds the
                            // Integer track indices to play, and pair.second is a count in
                            // seconds.
                            if (dispatcher.pendingCount != 2) {
                                dispatcher.pendingCount = 2;
                                final HashSet activeSet = (HashSet) pair.first;
                                dispatcher.activeSet = activeSet;
                                long n5 = ArrayBounds.toInt(pair.second);
                                // A positive count is capped by the source duration of the first
                                // index taken from the set; HashSet order is unspecified. For
                                // example, 3 seconds becomes 3,000,000 µs, and a 2,500,000 µs
                                // source caps it to 2,500,000. An IOException gives 0, and an
                                // empty set throws on index 0, which reaches reportFailure.
                                if (n5 > 0L) {
                                    final Number n6 = ((Integer[]) activeSet.toArray(new Integer[activeSet.size()]))[0];
                                    final CacheConfig traceState = dispatcher.traceState;
                                    Assertions.checkNotNull(traceState);
                                    final SerializedPayload track = traceState.getTrack(TrackType.AUDIO, n6.intValue());
                                    if (track != null) {
                                        final SourceReader reader = ArrayFiller.openSource(track.source, 0);
                                        try {
                                            final CodecProvider codecProvider = dispatcher.codecProvider;
                                            final boolean enabled = dispatcher.traceConfig.options.isEnabled();
                                            SharedChecks.requireNonNull(reader, 0);
                                            n5 = Math.min(CodecSupport.sourceDuration(null, codecProvider, reader, enabled), TimeUnit.SECONDS.toMicros(n5));
                                        }
                                        catch (IOException ex) {
                                            n5 = 0L;
                                        }
                                    }
                                }
                                // The timer window runs from 0 to n5.
                                dispatcher.timer = new MediaListener(TimeUnit.MICROSECONDS, 0L, n5);
                                // The shared tail, which posts a tick, is reached only when work
                                // is pending.
                                if (AudioMixDispatcher.hasPendingWork(dispatcher)) {
                                    break;
                                }
                            }
                            return false;
                        }
                        default: {
                            return false;
                        }
                    }
                    // Shared tail for message 1 and for message 9 with pending work: it starts the
                    // tick loop unless a tick is already queued.
                    final Handler handler = dispatcher.handlerRef;
                    if (handler.hasMessages(2)) {
                        return false;
                    }
                    handler.obtainMessage(2).sendToTarget();
                    return false;
                }
                catch (final Throwable exception) {
                    AudioMixDispatcher.reportFailure((AudioMixDispatcher) this.target, exception);
                    return false;
                }
        }
        return true;
    }
}
