/*
 * Splits Annex-B byte streams at 00 00 01 start codes and sorts each unit into key frame, codec
 * config or other, using H.264 or HEVC header rules. It then queues copies of the units for a
 * MediaCodec decoder that renders to a surface. The constructor builds the MediaFormat and an
 * OutputSettings object that is shared with the CodecSession. openCodec picks a decoder,
 * optionally only a software one, and wraps it in that session. processInput drives the rest: a
 * key frame while stopped calls setRunning(true), which restarts the session's callback thread and
 * replays stored config, and the first delivered frame after each running change resets,
 * configures and starts the codec before frames enter the session's queue. Running can stay true
 * only once openCodec has produced a session, and non-config frames are dropped until a key frame
 * is seen.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import kotlin.jvm.functions.Function0;

/** Feeds Annex-B video data to a MediaCodec decoder that renders to a surface. */
public final class VideoEncoder {
    /**
     * Supplies the codec type, the dimensions and the three integers written into the format.
     */
    public final EncoderConfig config;
    public final MediaFormat format;
    public final boolean softwareOnly;
    /**
     * Wraps the chosen codec with its frame queue and callback thread; null until openCodec
     * creates a codec, and setRunning and processInput skip their session work while it is null.
     */
    public CodecSession codecWorker;
    /**
     * Shared with the StateListener and CodecSession; setRunning mirrors running into it and
     * endOfStream sets its flag.
     */
    public OutputSettings codecState;
    /**
     * Receives a separate copy of each non-config frame that passes the key-frame gate while
     * running.
     */
    public ErrorCallback2 frameCallback;
    /**
     * Set at most once by openCodec, because a non-null value makes later openCodec calls return
     * at once.
     */
    public MediaCodec codec;
    public boolean running;
    /**
     * True means the next frame delivered while running will open, reset, configure and start the
     * codec; the constructor and both setRunning transitions set it.
     */
    public boolean configPending;
    /**
     * Read only when the codec is configured in processInput, so a new surface takes effect at the
     * next configure.
     */
    public Surface surface;
    /**
     * Gates non-config frames: until a key frame arrives after the last running change, they are
     * neither queued nor passed to frameCallback.
     */
    public boolean syncFrameSeen;
    /**
     * Copy of the whole input buffer that last carried a config unit, replayed through
     * processInput when running starts.
     */
    public ByteBuffer configBuffer;

    /**
     * Builds the shared settings with running and end-of-stream cleared and a StateListener bound
     * to this instance, then a video format from the first label for config.codecType and the
     * dimensions, plus four integer keys; configPending starts true so the first delivered frame
     * configures the codec.
     */
    public VideoEncoder(EncoderConfig config, boolean softwareOnly) {
        this.config = config;
        this.softwareOnly = softwareOnly;
        StateListener stateListener = new StateListener(this);
        OutputSettings settings = new OutputSettings();
        settings.running = false;
        settings.endOfStream = false;
        settings.eventCallback = null;
        settings.stateListener = stateListener;
        this.codecState = settings;
        MediaFormat videoFormat = MediaFormat.createVideoFormat(VideoCodecLabels.getFirstLabel(config.codecType),
                config.width, config.height);
        SharedChecks.checkNotNull(videoFormat);
        videoFormat.setInteger(decodeString(0, 10, 1895), config.firstFormatValue);
        videoFormat.setInteger(decodeString(10, 26, 5873), config.secondFormatValue);
        videoFormat.setInteger(decodeString(26, 33, 6069), config.thirdFormatValue);
        videoFormat.setInteger(decodeString(33, 45, 10013), 2135033992);
        format = videoFormat;
        configPending = true;
    }

    public final void openCodec() {
        // Once a codec exists, later calls, including the one made on each reconfigure in
        // processInput, leave the codec and the session as they are.
        if (codec != null) {
            return;
        }

        final boolean useSoftware = softwareOnly;
        final MediaFormat mediaFormat = format;
        final EncoderConfig encoderConfig = config;
        SharedChecks.checkFormat(mediaFormat, 1);

        AppLogger logger = LogRegistry.logger;
        String message = StringBuilderUtils.appendCharAndBuild(Builders.newBuilder()
                .append(decodeString(45, 83, -217)).append(useSoftware)
                .append(decodeString(83, 100, -2167)).append(encoderConfig)
                .append(decodeString(100, 117, -9482)).append(mediaFormat), ']');
        String tag = decodeString(117, 133, -4741);
        logger.logVerbose(tag, message);

        // Intersect the available codecs with the software codec list.
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
        SharedChecks.checkNotNull(codecInfos);
        AbstractCollection softwareCodecs = WordLists.FIRST_LIST;
        Iterable softwareIterable = CollectionHelpers.asIterable(softwareCodecs);
        // Sizes the set for the number of platform codecs so that adding them all needs no rehash.
        int capacity = CapacityUtils.mapCapacity(codecInfos.length);
        Set availableCodecs = new LinkedHashSet<>(capacity);
        ArrayCollections.addAll(availableCodecs, codecInfos);
        // retainAll needs a Collection, so an iterable that is not one is first copied into a
        // list.
        availableCodecs.retainAll((Collection) (!(softwareIterable instanceof Collection)
                ? CollectionHelpers.toList(softwareIterable) : softwareIterable));
        // The search walks every platform codec, not the intersected set; availableCodecs matters
        // only through its emptiness check below.
        ArrayIterator infoIterator = ArrayIterators.wrap(codecList.getCodecInfos());

        MediaCodec selectedCodec;
        search:
        while (true) {
            boolean hasNext = infoIterator.hasNext();
            // Names the format key whose value is matched against each codec's supported types and
            // used again by the fallback.
            String typeKey = decodeString(133, 137, -4947);
            if (hasNext) {
                MediaCodecInfo info = (MediaCodecInfo) infoIterator.next();
                // Encoders and names in EXCLUDED_NAMES are passed over.
                if (!info.isEncoder() && !WordLists.EXCLUDED_NAMES.contains(info.getName())) {
                    softwareCheck: {
                        if (useSoftware) {
                            boolean isSoftware;
                            // On API 29 and up the platform's own software-only flag decides;
                            // older releases go by name membership in softwareCodecs.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                isSoftware = info.isSoftwareOnly();
                            } else {
                                // If none of the platform's codecs appear in the list, the name
                                // check could match nothing, so the filter is dropped and this
                                // codec is accepted as if software were not required.
                                if (availableCodecs.isEmpty()) {
                                    break softwareCheck;
                                }
                                isSoftware = softwareCodecs.contains(info.getName());
                            }
                            if (!isSoftware) {
                                continue;
                            }
                        }
                    }
                    StringBuilder builder = Builders.newBuilder().append(decodeString(137, 150, -1990));
                    logger.logVerbose(tag, Builders.appendToString(info.getName(), builder));
                    ArrayIterator typeIterator = ArrayIterators.wrap(info.getSupportedTypes());
                    while (typeIterator.hasNext()) {
                        // A codec qualifies when one of its supported types matches the format's
                        // value for typeKey, and the first qualifying codec that can be created
                        // ends the whole search.
                        if (StringMatching.equals((String) typeIterator.next(), mediaFormat.getString(typeKey), true)) {
                            Exception error;
                            StringBuilder errorMessage;
                            buildMessage: {
                                String suffix;
                                // A creation failure is logged and the scan carries on with this
                                // codec's remaining types and then the next codec, so one broken
                                // codec does not stop the search.
                                try {
                                    selectedCodec = MediaCodec.createByCodecName(info.getName());
                                    break search;
                                } catch (IllegalArgumentException e) {
                                    error = e;
                                    errorMessage = Builders.newBuilder();
                                    errorMessage.append(decodeString(177, 188, -1511));
                                    errorMessage.append(info.getName());
                                    suffix = decodeString(188, 200, -4829);
                                } catch (IOException e) {
                                    error = e;
                                    errorMessage = Builders.newBuilder();
                                    errorMessage.append(decodeString(200, 243, -2286));
                                    errorMessage.append(info.getName());
                                    errorMessage.append('.');
                                    break buildMessage;
                                } catch (Exception e) {
                                    error = e;
                                    errorMessage = Builders.newBuilder();
                                    errorMessage.append(decodeString(150, 177, -7375));
                                    suffix = info.getName();
                                }
                                // The IllegalArgumentException and general paths add a suffix
                                // here; the IOException path has already finished its message and
                                // jumps past this.
                                errorMessage.append(suffix);
                            }
                            logger.logThrowable(tag, errorMessage.toString(), error);
                        }
                    }
                }
                continue;
            }

            // No listed codec could be created: fall back to the platform's default decoder.
            String fallbackLabel = decodeString(243, 250, -7707);
            Exception error;
            StringBuilder errorMessage;
            try {
                // Uses the format's type string, or the config label if the format holds none.
                String mimeType = mediaFormat.getString(typeKey);
                if (mimeType == null) {
                    mimeType = VideoCodecLabels.getFirstLabel(encoderConfig.codecType);
                }
                selectedCodec = MediaCodec.createDecoderByType(mimeType);
                break;
            } catch (IllegalArgumentException e) {
                error = e;
                errorMessage = Builders.newBuilder();
                errorMessage.append(decodeString(265, 301, -2224));
                errorMessage.append(fallbackLabel);
            } catch (IOException e) {
                error = e;
                errorMessage = Builders.newBuilder();
                errorMessage.append(decodeString(250, 265, -7415));
                errorMessage.append(fallbackLabel);
                errorMessage.append('!');
            }
            logger.logThrowable(tag, errorMessage.toString(), error);
            // With no codec, codecWorker also ends up null, so setRunning(true) falls back to
            // false and processInput delivers nothing.
            selectedCodec = null;
            break;
        }

        codec = selectedCodec;
        CodecSession session;
        if (selectedCodec == null) {
            session = null;
        } else {
            OutputSettings settings = codecState;
            // The session gets the same OutputSettings instance, so the running, end-of-stream and
            // event-callback values set later through this class reach it.
            session = new CodecSession(selectedCodec, settings);
        }
        codecWorker = session;
    }

    /**
     * Stops through setRunning(false) before releasing, which quits the callback thread and clears
     * queued frames if a session exists; if already stopped, that call does nothing.
     */
    public final void releaseCodec() {
        setRunning(false);
        MediaCodec current = codec;
        if (current != null) {
            current.release();
        }
    }

    /**
     * Only flags the shared settings; the codec itself is not touched here.
     */
    public final void endOfStream() {
        codecState.endOfStream = true;
    }

    public final void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * Scans the buffer from its current position, handling every start code found; for each one it
     * builds an InputFrame and either drops it or queues it, and it returns once no further start
     * code turns up.
     */
    public final void processInput(ByteBuffer inputBuffer, long presentationTimeUs) {
        int position = inputBuffer.position();
        // Tracks a start code prefix that may be split at the end of the scanned range.
        boolean[] prefixFlags = new boolean[3];
        // Takes a heap copy so the scan can index raw bytes even for a direct buffer; because both
        // rewinds start at 0, indices into data match indices into inputBuffer, and the scan still
        // begins at the position captured earlier.
        ByteBuffer copy = ByteBuffer.allocate(inputBuffer.capacity());
        inputBuffer.rewind();
        copy.put(inputBuffer);
        copy.flip();
        inputBuffer.rewind();
        byte[] data = copy.array();

        while (true) {
            // Starts at the limit, meaning nothing found; any branch that finds no start code
            // leaves it there and the check after the scan returns.
            int nalStart = inputBuffer.limit();
            int remaining = nalStart - position;
            // Look for the next 00 00 01 start code from the current position.
            scan: {
                if (remaining != 0) {
                    boolean lastZero = false;
                    // If the flags say the previous range ended with a full 00 00 01, the unit
                    // begins three bytes before the current position.
                    if (prefixFlags[0]) {
                        prefixFlags[0] = false;
                        prefixFlags[1] = false;
                        prefixFlags[2] = false;
                        nalStart = position - 3;
                    } else {
                        found: {
                            if (remaining > 1) {
                                // A recorded trailing 00 00 followed by 01 here exits to the found
                                // path, which sets nalStart to position - 2.
                                if (prefixFlags[1] && data[position] == 1) {
                                    break found;
                                }
                                // A recorded trailing 00 followed by 00 01 here means the start
                                // code began one byte back.
                                if (remaining > 2 && prefixFlags[2] && data[position] == 0 && data[position + 1] == 1) {
                                    prefixFlags[0] = false;
                                    prefixFlags[1] = false;
                                    prefixFlags[2] = false;
                                    nalStart = position - 1;
                                    break scan;
                                }
                            }
                            // The loop checks candidate end bytes strictly before the last index,
                            // so a match always leaves at least one byte after the 01 for the
                            // header read below.
                            int last = nalStart - 1;
                            // The first possible 01 is the third byte of the range, since two
                            // zeros must come before it.
                            position += 2;
                            while (true) {
                                if (position < last) {
                                    byte value = data[position];
                                    // A byte that is neither 0 nor 1 cannot be part of a start
                                    // code ending here or in the next two bytes, so the scan jumps
                                    // 3; a 0 or 1 that does not complete 00 00 01 moves the scan
                                    // only 1 (-2 then +3). Example: bytes 41 00 00 01 65 from 0
                                    // give a check at 2 (0, but data[0] is 41) then at 3, where 00
                                    // 00 01 matches.
                                    if ((value & 0xfe) == 0) {
                                        if (data[position - 2] == 0 && data[position - 1] == 0 && value == 1) {
                                            break;
                                        }
                                        position -= 2;
                                    }
                                    position += 3;
                                    continue;
                                }
                                // No start code ended before the last byte; the flags record
                                // whether the range ends in 00 00 01, in 00 00, or in 00, looking
                                // back through the flags when the range is shorter than three
                                // bytes.
                                boolean endsWithPrefix;
                                tail: {
                                    lastTwo: {
                                        if (remaining > 2) {
                                            if (data[nalStart - 3] != 0) {
                                                endsWithPrefix = false;
                                                break tail;
                                            }
                                        } else {
                                            if (remaining != 2) {
                                                if (prefixFlags[1]) {
                                                    break lastTwo;
                                                }
                                                endsWithPrefix = false;
                                                break tail;
                                            }
                                            if (!prefixFlags[2]) {
                                                endsWithPrefix = false;
                                                break tail;
                                            }
                                        }
                                        if (data[nalStart - 2] != 0) {
                                            endsWithPrefix = false;
                                            break tail;
                                        }
                                    }
                                    byte lastByte = data[last];
                                    endsWithPrefix = true;
                                    if (lastByte != 1) {
                                        endsWithPrefix = false;
                                    }
                                }
                                prefixFlags[0] = endsWithPrefix;
                                boolean endsWithTwoZeros;
                                if (remaining > 1 ? data[nalStart - 2] == 0 : prefixFlags[2]) {
                                    byte lastByte = data[last];
                                    endsWithTwoZeros = true;
                                    if (lastByte != 0) {
                                        endsWithTwoZeros = false;
                                    }
                                } else {
                                    endsWithTwoZeros = false;
                                }
                                prefixFlags[1] = endsWithTwoZeros;
                                if (data[last] == 0) {
                                    lastZero = true;
                                }
                                prefixFlags[2] = lastZero;
                                // nalStart is still the limit here, so the check after the scan
                                // returns.
                                break scan;
                            }
                        }
                        prefixFlags[0] = false;
                        prefixFlags[1] = false;
                        prefixFlags[2] = false;
                        // position is the index of the 01, so nalStart is the first zero of the
                        // start code and the header byte sits at nalStart + 3.
                        nalStart = position - 2;
                    }
                }
            }

            if (nalStart >= inputBuffer.limit()) {
                return;
            }

            Integer codecType = config.codecType;
            Integer hevcType = SharedConstants.HEVC_TYPE;
            // The header byte exists, because every match leaves at least one byte after the 01.
            byte header = data[nalStart + 3];
            boolean keyFrame;
            boolean codecConfig;
            classify: {
                notConfig: {
                    int nalType;
                    int lastConfigType;
                    // HEVC units take their type from bits 1 to 6 of the header, for example 0x26
                    // gives (0x26 & 0x7e) >> 1 = 19, a key frame, and 0x40 gives 32, config. H.264
                    // units take the low five bits, for example 0x65 gives 5, a key frame, and
                    // 0x67 gives 7, config.
                    if (codecType == hevcType) {
                        nalType = (header & 0x7e) >> 1;
                        if (nalType == 19) {
                            keyFrame = true;
                            break notConfig;
                        }
                        keyFrame = false;
                        if (nalType == 20) {
                            keyFrame = true;
                            break notConfig;
                        }
                        if (nalType == 33 || nalType == 34) {
                            codecConfig = true;
                            // Stores the whole input buffer, not just this unit, so a later replay
                            // rescans everything it held.
                            configBuffer = copyBuffer(inputBuffer);
                            break classify;
                        }
                        // 32 for HEVC and 8 for H.264 share the final config check below.
                        lastConfigType = 32;
                    } else {
                        nalType = header & 0x1f;
                        if (nalType == 5) {
                            keyFrame = true;
                            break notConfig;
                        }
                        keyFrame = false;
                        if (nalType == 7) {
                            codecConfig = true;
                            configBuffer = copyBuffer(inputBuffer);
                            break classify;
                        }
                        lastConfigType = 8;
                    }
                    if (nalType == lastConfigType) {
                        codecConfig = true;
                        configBuffer = copyBuffer(inputBuffer);
                        break classify;
                    }
                }
                codecConfig = false;
                if (keyFrame) {
                    // A key frame while stopped starts running and replays stored config with
                    // timestamp 0, so the config units are queued ahead of this frame; running is
                    // already true during the replay, so a key frame inside the stored buffer
                    // cannot recurse again.
                    if (!running) {
                        setRunning(true);
                        ByteBuffer storedConfig = configBuffer;
                        if (storedConfig != null) {
                            processInput(storedConfig, 0L);
                        }
                    }
                    if (!syncFrameSeen) {
                        syncFrameSeen = true;
                    }
                }
            }

            // Each frame gets its own full copy of the input; offset marks this unit's start code,
            // and size is the copy's remaining count, which equals the input's limit.
            ByteBuffer frameBuffer = copyBuffer(inputBuffer);
            int frameSize = frameBuffer.remaining();
            InputFrame frame = new InputFrame(null, frameBuffer, nalStart, frameSize, presentationTimeUs, keyFrame, codecConfig);
            deliver: {
                // Frames that arrive while stopped are dropped, and scanning goes on to the next
                // start code.
                if (running) {
                    if (!frame.codecConfig) {
                        if (!syncFrameSeen) {
                            break deliver;
                        }
                        ErrorCallback2 callback = frameCallback;
                        if (callback != null) {
                            // The callback gets its own copy, so the buffer it sees is separate
                            // from the one put in the queue.
                            ByteBuffer callbackBuffer = copyBuffer(frame.buffer);
                            int offset = frame.offset;
                            int size = frame.size;
                            boolean isKeyFrame = frame.keyFrame;
                            long timeUs = frame.presentationTimeUs;
                            MediaCodec.BufferInfo bufferInfo = frame.bufferInfo;
                            callback.invoke(new InputFrame(bufferInfo, callbackBuffer, offset, size, timeUs, isKeyFrame, false));
                        }
                    }

                    // Cleared before the attempt, so a failed configure is not retried until the
                    // next running change sets it again.
                    if (configPending) {
                        configPending = false;
                        String tag = decodeString(301, 322, -7716);
                        try {
                            openCodec();
                            MediaCodec current = codec;
                            if (current != null) {
                                // Reset comes before configure so that a codec that ran under an
                                // earlier running period can be configured again.
                                current.reset();
                                current.configure(format, surface, null, 0);
                                CodecSession session = codecWorker;
                                if (session != null) {
                                    // The session's callback is installed after configure and
                                    // before start.
                                    session.setCodecCallback();
                                }
                                AppLogger logger = LogRegistry.logger;
                                StringBuilder builder = Builders.newBuilder().append(decodeString(322, 335, -4235));
                                logger.logVerbose(tag, Builders.appendToString(current.getCodecInfo().getName(), builder));
                                current.start();
                            }
                        } catch (MediaCodec.CodecException e) {
                            int errorCode = e.getErrorCode();
                            AppLogger logger = LogRegistry.logger;
                            StringBuilder builder = Builders.newBuilder();
                            // Code -19 is logged through logThrowable and other codes as warnings;
                            // either way the frame is still offered to the queue below.
                            if (errorCode == -19) {
                                StringBuilder message = builder.append(decodeString(370, 445, -1410));
                                logger.logThrowable(tag, Builders.appendToString(e.getDiagnosticInfo(), message), e);
                            } else {
                                StringBuilder message = builder.append(decodeString(632, 692, -9524));
                                logger.logWarn(tag, Builders.appendToString(e.getDiagnosticInfo(), message), e);
                            }
                            logger.logVerbose(tag, decodeString(445, 492, -1735));
                        } catch (Throwable e) {
                            LogRegistry.logger.logWarn(tag, decodeString(335, 370, -2969), e);
                        }
                    }

                    CodecSession session = codecWorker;
                    if (session != null) {
                        LinkedBlockingQueue queue = session.frameQueue;
                        // With the queue full, the frame is dropped and the state listener reached
                        // through the session's callback is invoked instead.
                        if (queue.remainingCapacity() == 0) {
                            LogRegistry.logger.logException(decodeString(492, 513, -851), decodeString(513, 632, -4013), null);
                            session.callback.stateListener.invoke();
                        } else {
                            queue.offer(frame);
                        }
                    }
                }
            }

            // Resumes one byte past the start code's first zero; the scan's +2 then lands on this
            // unit's header byte, so the same start code is not found again.
            position = nalStart + 1;
        }
    }

    public final void setEventCallback(Function0 callback) {
        codecState.eventCallback = callback;
    }

    public final void setFrameCallback(ErrorCallback2 callback) {
        frameCallback = callback;
    }

    /**
     * Returning on an unchanged value keeps repeated calls from restarting the callback thread or
     * clearing the queue.
     */
    public final void setRunning(boolean value) {
        if (running == value) {
            return;
        }
        running = value;
        codecState.running = value;

        String tag = decodeString(692, 713, -1613);
        AppLogger logger = LogRegistry.logger;
        if (value) {
            logger.logVerbose(tag, decodeString(713, 733, -2081));
            logger.logVerbose(tag, StringBuilderUtils.appendCodeAndBuild(Builders.newBuilder().append(decodeString(733, 786, -9621)), 10));
            // Each start of running re-arms the configure step and the key-frame gate.
            configPending = true;
            syncFrameSeen = false;
            CodecSession session = codecWorker;
            if (session != null) {
                Throwable error;
                restart: {
                    Thread thread;
                    try {
                        thread = session.callbackThread;
                    } catch (Throwable e) {
                        error = e;
                        break restart;
                    }
                    String propertyName = decodeString(786, 799, -7801);
                    try {
                        // A thread that is still alive is quit before a new one replaces it.
                        if (thread != null && thread.isAlive()) {
                            HandlerThread current = session.callbackThread;
                            if (current == null) {
                                SharedChecks.throwUninitialized(propertyName);
                                throw null;
                            }
                            current.quit();
                        }
                        // On success the method returns here, so only the failure path and the
                        // missing-session path reach the revert below.
                        String threadName = decodeString(799, 822, -4625);
                        (session.callbackThread = new HandlerThread(threadName, 0)).start();
                        return;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                logger.logWarn(decodeString(822, 843, -5146), decodeString(843, 897, -4403), error);
            }
            // Reverts through the stop branch, which resets the flags and clears the queue again.
            setRunning(false);
            return;
        }

        logger.logVerbose(tag, decodeString(897, 919, -994));
        logger.logVerbose(tag, decodeString(919, 945, -5378));
        // Stopping re-arms configure and the key-frame gate too, so the next run waits for a key
        // frame before its non-config frames are delivered.
        configPending = true;
        syncFrameSeen = false;
        CodecSession session = codecWorker;
        if (session != null) {
            Thread thread = session.callbackThread;
            if (thread != null) {
                String propertyName = decodeString(945, 958, -2041);
                if (thread.isAlive()) {
                    HandlerThread current = session.callbackThread;
                    if (current == null) {
                        SharedChecks.throwUninitialized(propertyName);
                        throw null;
                    }
                    current.quit();
                }
            }
            // Drops frames queued before the stop so they are not fed to the codec after a
            // restart.
            session.frameQueue.clear();
        }
    }

    public final boolean isRunning() {
        return running;
    }

    /**
     * Allocates a buffer of the same kind (direct or heap) and full capacity and copies bytes 0 to
     * limit. The source is left at position 0 rather than its earlier position, and the copy is
     * flipped so it reads from 0 up to the source's limit.
     */
    public static final ByteBuffer copyBuffer(ByteBuffer buffer) {
        boolean direct = buffer.isDirect();
        int capacity = buffer.capacity();
        ByteBuffer result;
        if (direct) {
            result = ByteBuffer.allocateDirect(capacity);
        } else {
            result = ByteBuffer.allocate(capacity);
        }

        SharedChecks.checkNotNull(result);
        buffer.rewind();
        result.put(buffer);
        buffer.rewind();
        result.flip();
        return result;
    }

    /**
     * Feeds a buffer with timestamp 0, the same path processInput uses for its replay of stored
     * config.
     */
    public static void processInputUntimed(VideoEncoder encoder, ByteBuffer buffer) {
        encoder.processInput(buffer, 0L);
    }

    /**
     * Builds a string whose length is end - start by XOR-ing each table entry in [start, end) with
     * key and narrowing it to a char; for example decodeString(0, 10, k) reads entries 0 to 9 and
     * yields ten characters.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Table of 16-bit entries read only through decodeString, where each caller's range and key
     * pick out one string.
     */
    private static short[] encodedStrings = {1793, 1813, 1798, 1802, 1794, 1866, 1813, 1798, 1811, 1794, 5784, 5852, 5783, 5763,
            5776, 5788, 5780, 5852, 5784, 5791, 5765, 5780, 5763, 5767, 5776, 5789, 6103, 6108, 6081, 6087, 6100, 6081,
            6096, 10110, 10098, 10097, 10098, 10095, 10032, 10107, 10098, 10095, 10096, 10108, 10089, -156, -171, -190,
            -186, -173, -178, -183, -192, -249, -188, -184, -189, -190, -188, -249, -132, -169, -171, -190, -191, -190,
            -171, -140, -184, -191, -173, -176, -186, -171, -190, -156, -184, -189, -190, -188, -249, -230, -249, -2135,
            -2139, -2135, -2049, -2080, -2067, -2068, -2074, -2097, -2074, -2053, -2076, -2072, -2051, -2135, -2124,
            -2135, -9514, -9510, -9514, -9573, -9581, -9582, -9569, -9577, -9552, -9575, -9596, -9573, -9577, -9598,
            -9514, -9525, -9514, -4856, -4850, -4853, -4799, -4808, -4844, -4833, -4834, -4840, -4803, -4838, -4840,
            -4849, -4844, -4855, -4862, -4928, -4924, -4928, -4920, -1924, -1963, -1969, -1964, -1954, -2022, -1959,
            -1963, -1954, -1953, -1959, -2048, -2022, -7305, -7344, -7336, -7331, -7340, -7339, -7407, -7355, -7330,
            -7407, -7336, -7329, -7336, -7355, -7336, -7344, -7331, -7336, -7349, -7340, -7407, -7342, -7330, -7339,
            -7340, -7342, -7407, -1446, -1418, -1411, -1412, -1414, -1479, -1417, -1416, -1420, -1412, -1479, -4861,
            -4790, -4784, -4861, -4790, -4787, -4779, -4798, -4785, -4790, -4793, -4851, -2233, -2180, -2189, -2192,
            -2178, -2185, -2254, -2202, -2179, -2254, -2191, -2208, -2185, -2189, -2202, -2185, -2254, -2191, -2179,
            -2186, -2185, -2191, -2254, -2192, -2189, -2207, -2185, -2186, -2254, -2179, -2180, -2254, -2191, -2179,
            -2186, -2185, -2191, -2254, -2180, -2189, -2177, -2185, -2254, -7807, -7808, -7802, -7798, -7807, -7808,
            -7785, -7348, -7301, -7301, -7322, -7301, -7383, -7318, -7301, -7316, -7320, -7299, -7328, -7321, -7314,
            -7383, -2275, -2247, -2243, -2251, -2192, -2268, -2263, -2272, -2251, -2192, -2247, -2242, -2266, -2255,
            -2244, -2247, -2252, -2191, -2192, -2267, -2242, -2255, -2254, -2244, -2251, -2192, -2268, -2241, -2192,
            -2253, -2270, -2251, -2255, -2268, -2251, -2192, -7761, -7767, -7764, -7706, -7791, -7751, -7752, -7755,
            -7747, -7777, -7757, -7752, -7751, -7745, -7784, -7751, -7745, -7757, -7752, -7751, -7762, -4320, -4346,
            -4324, -4325, -4334, -4267, -4330, -4326, -4335, -4336, -4330, -4273, -4267, -3023, -3058, -3069, -3070,
            -3064, -3001, -3037, -3070, -3068, -3064, -3069, -3070, -3051, -3001, -3066, -3068, -3053, -3058, -3055,
            -3066, -3053, -3058, -3064, -3063, -3001, -3070, -3041, -3068, -3070, -3049, -3053, -3058, -3064, -3063,
            -3002, -1492, -1509, -1523, -1519, -1525, -1524, -1507, -1509, -1442, -1527, -1505, -1523, -1442, -1520,
            -1519, -1526, -1442, -1505, -1528, -1505, -1513, -1518, -1505, -1508, -1518, -1509, -1456, -1442, -1486,
            -1513, -1515, -1509, -1518, -1529, -1442, -1507, -1505, -1525, -1523, -1509, -1510, -1442, -1508, -1529,
            -1442, -1513, -1520, -1528, -1505, -1518, -1513, -1510, -1442, -1523, -1525, -1524, -1512, -1505, -1507,
            -1509, -1456, -1442, -1478, -1513, -1505, -1511, -1520, -1519, -1523, -1526, -1513, -1507, -1523, -1468,
            -1442, -1767, -1672, -1715, -1715, -1700, -1708, -1719, -1715, -1767, -1715, -1706, -1767, -1712, -1705,
            -1713, -1706, -1710, -1700, -1767, -1706, -1705, -1767, -1712, -1705, -1713, -1704, -1707, -1712, -1699,
            -1767, -1718, -1716, -1717, -1697, -1704, -1702, -1700, -1767, -1702, -1704, -1707, -1707, -1701, -1704,
            -1702, -1710, -1769, -802, -808, -803, -873, -788, -802, -812, -829, -818, -789, -801, -820, -832, -824,
            -795, -820, -829, -823, -831, -824, -801, -4041, -4046, -4057, -4046, -3981, -4062, -4058, -4042, -4058,
            -4042, -3981, -4038, -4064, -3981, -4046, -4057, -3981, -4048, -4046, -4061, -4046, -4048, -4038, -4057,
            -4054, -3971, -3981, -3981, -4089, -4037, -4038, -4064, -3981, -4058, -4064, -4058, -4046, -4033, -4033,
            -4054, -3981, -4034, -4042, -4046, -4035, -4064, -3981, -4060, -4042, -3981, -4046, -4063, -4042, -3981,
            -4035, -4036, -4057, -3981, -4063, -4042, -4048, -4042, -4038, -4059, -4038, -4035, -4044, -3981, -4038,
            -4035, -4061, -4058, -4057, -3981, -4047, -4058, -4043, -4043, -4042, -4063, -4064, -3981, -4043, -4063,
            -4036, -4034, -3981, -4057, -4037, -4042, -3981, -4041, -4042, -4048, -4036, -4041, -4042, -4063, -3971,
            -3981, -3981, -4078, -4057, -4057, -4042, -4034, -4061, -4057, -4038, -4035, -4044, -3981, -4063, -4042,
            -4064, -4057, -4046, -4063, -4057, -9574, -9563, -9560, -9559, -9565, -9492, -9560, -9559, -9553, -9565,
            -9560, -9559, -9538, -9492, -9555, -9553, -9544, -9563, -9542, -9555, -9544, -9563, -9565, -9566, -9492,
            -9599, -9559, -9560, -9563, -9555, -9585, -9565, -9560, -9559, -9553, -9492, -9591, -9548, -9553, -9559,
            -9540, -9544, -9563, -9565, -9566, -9491, -9492, -9592, -9563, -9555, -9557, -9566, -9565, -9537, -9544,
            -9563, -9553, -9537, -9482, -9492, -1600, -1594, -1597, -1655, -1538, -1578, -1577, -1574, -1582, -1552,
            -1572, -1577, -1578, -1584, -1545, -1578, -1584, -1572, -1577, -1578, -1599, -2117, -2118, -2116, -2128,
            -2117, -2118, -2131, -2049, -2132, -2133, -2114, -2131, -2133, -2122, -2127, -2120, -2049, -2134, -2129,
            -2063, -9686, -9720, -9697, -9726, -9699, -9718, -9697, -9726, -9723, -9716, -9653, -9667, -9726, -9713,
            -9714, -9724, -9653, -9713, -9714, -9720, -9724, -9713, -9714, -9703, -9653, -9700, -9726, -9697, -9725,
            -9653, -9722, -9718, -9709, -9653, -9727, -9726, -9697, -9697, -9714, -9703, -9653, -9702, -9698, -9714,
            -9698, -9714, -9653, -9704, -9726, -9711, -9714, -9647, -9653, -7709, -7710, -7708, -7704, -7709, -7710,
            -7691, -7725, -7697, -7691, -7710, -7706, -7709, -4690, -4708, -4714, -4735, -4724, -4695, -4707, -4722,
            -4734, -4726, -4697, -4722, -4735, -4725, -4733, -4726, -4707, -4677, -4729, -4707, -4726, -4722, -4725,
            -5227, -5229, -5226, -5156, -5209, -5227, -5217, -5240, -5243, -5216, -5228, -5241, -5237, -5245, -5202,
            -5241, -5240, -5246, -5238, -5245, -5228, -4453, -4444, -4439, -4440, -4446, -4371, -4439, -4440, -4434,
            -4446, -4439, -4440, -4417, -4371, -4436, -4434, -4423, -4444, -4421, -4436, -4423, -4444, -4446, -4445,
            -4371, -4440, -4427, -4434, -4440, -4419, -4423, -4444, -4446, -4445, -4372, -4371, -4471, -4440, -4436,
            -4434, -4423, -4444, -4421, -4436, -4423, -4440, -4371, -4439, -4440, -4434, -4446, -4439, -4440, -4417,
            -902, -901, -899, -911, -902, -901, -916, -962, -915, -906, -917, -918, -918, -905, -912, -903, -962, -902,
            -911, -919, -912, -976, -5446, -5477, -5473, -5475, -5494, -5481, -5496, -5473, -5494, -5481, -5488, -5479,
            -5410, -5464, -5481, -5478, -5477, -5487, -5410, -5478, -5477, -5475, -5487, -5478, -5477, -5492, -1949,
            -1950, -1948, -1944, -1949, -1950, -1931, -1965, -1937, -1931, -1950, -1946, -1949};
}
