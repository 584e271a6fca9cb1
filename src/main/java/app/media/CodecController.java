/*
 * Wraps an Android MediaCodec encoder that reads its frames from an input Surface. It moves the
 * codec through states kept in the volatile state field: IDLE after construction, CONFIGURED after
 * configure, and STOPPING after stopWithTimeout, while the drain loop runs during STARTED.
 * configure builds the codec and posts either success or an error to a MediaRequestCallback.
 * drainOutputBuffers pulls encoded buffers and hands them to EncoderOutput until end of stream,
 * and stop and release are posted to the controller's own Handler. The log StringBuilder collects
 * a trace of calls that is attached to every error report.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.AbstractMap;

public class CodecController implements Renderer {
    /**
     * Each message is a slice of this table, taken as a half-open range [start, end) and XORed
     * with a key chosen at the call site. The ranges used by the decode calls sit next to each
     * other, so changing the length of one slice moves the offsets of every later slice.
     */
    private static short[] encodedChars = {628, 567, 544, 571, 550, 632, 628, 9223, 9249, 9254, 9266, 9269, 9271, 9265, 9218, 9277,
            9264, 9265, 9275, 9233, 9274, 9271, 9275, 9264, 9265, 9254, 9245, 9273, 9252, 9272, -10004, -2668, -5444,
            -5458, -5468, -5453, -5442, -5491, -5457, -5448, -5459, -5444, -5457, -5448, -5391, -5379, -8413, -8421,
            -8419, -8422, -8370, -8447, -8448, -8446, -8425, -8370, -8435, -8433, -8446, -8446, -8370, -8418, -8420,
            -8437, -8418, -8433, -8420, -8437, -8378, -8377, -8370, -8447, -8448, -8370, -8433, -8370, -8419, -8422,
            -8447, -8418, -8418, -8437, -8438, -8370, -8387, -8421, -8420, -8440, -8433, -8435, -8437, -8392, -8441,
            -8438, -8437, -8447, -8405, -8448, -8435, -8447, -8438, -8437, -8420, -8384, -8370, -8403, -8421, -8420,
            -8420, -8437, -8448, -8422, -8370, -8419, -8422, -8433, -8422, -8437, -8370, -8441, -8419, -8364, -8370,
            -8494, -8508, -8509, -8509, -8492, -8481, -8507, -8466, -8510, -8507, -8496, -8507, -8492, -6637, -6629,
            -6646, -6634, -6639, -6630, -6623, -6633, -6640, -6648, -6639, -6627, -6625, -6646, -6633, -6639, -6640,
            -6546, -6539, -6548, -6548, -6340, -6365, -6354, -6353, -6363, -6299, -6357, -6340, -6359, -9919, -9881,
            -9876, -9860, -9861, -9870, -9931, -9887, -9862, -9931, -9883, -9881, -9872, -9883, -9868, -9881, -9872,
            -9931, -9891, -9903, -9913, -9931, -9886, -9860, -9887, -9859, -9931, -9900, -9917, -9898, -9931, -9866,
            -9862, -9871, -9872, -9866, -9927, -9931, -9886, -9859, -9860, -9866, -9859, -9931, -9860, -9882, -9931,
            -9861, -9862, -9887, -9931, -9882, -9888, -9883, -9883, -9862, -9881, -9887, -9872, -9871, -9925, -9931,
            -9914, -9887, -9868, -9861, -9871, -9868, -9881, -9871, -9931, -1110, -1026, -1032, -1045, -1052, -1031,
            -1044, -1041, -1032, -1110, -5212, -5211, -5205, -5212, -6136, -6081, -6081, -6110, -6081, -6035, -6102,
            -6104, -6087, -6087, -6108, -6109, -6102, -6035, -6085, -6108, -6103, -6104, -6110, -6035, -6104, -6109,
            -6098, -6110, -6103, -6104, -6081, -6035, -6101, -6110, -6081, -6035, -6107, -6108, -6102, -6107, -6035,
            -6083, -6081, -6110, -6101, -6108, -6111, -6104, -6045, -6035, -6133, -6100, -6111, -6111, -6035, -6097,
            -6100, -6098, -6106, -6035, -6087, -6110, -6035, -6097, -6100, -6082, -6104, -6111, -6108, -6109, -6104,
            -926, -956, -957, -937, -944, -942, -940, -921, -936, -939, -940, -930, -908, -929, -942, -930, -939, -940,
            -957, -904, -932, -959, -931, -7361, -7400, -7408, -7403, -7396, -7395, -7335, -7411, -7402, -7335, -7398,
            -7413, -7396, -7400, -7411, -7396, -7335, -7407, -7408, -7394, -7407, -7335, -7415, -7413, -7402, -7393,
            -7408, -7403, -7396, -7335, -7396, -7401, -7398, -7402, -7395, -7396, -7413, -7339, -7335, -7404, -7408,
            -7404, -7396, -7356, -3692, -3709, -3707, -3703, -3692, -3710, -3697, -3704, -3711, -3655, -3696, -3697,
            -3710, -3709, -3703, -3655, -3709, -3704, -3707, -3703, -3710, -3709, -3692, -3655, -3707, -3703, -3704,
            -3712, -3697, -3711, -6661, -6688, -6663, -6663, -8126, -8107, -8109, -8097, -8126, -8108, -8103, -8098,
            -8105, -8081, -8122, -8103, -8108, -8107, -8097, -8081, -8107, -8098, -8109, -8097, -8108, -8107, -8126,
            -8081, -8106, -8097, -8126, -8099, -8111, -8124, -3069, -3054, -3067, -3071, -3052, -3067, -3027, -3067,
            -3068, -3063, -3071, -3037, -3057, -3068, -3067, -3069, -9653, -9655, -9634, -9653, -9638, -9655, -9634,
            -9628, -9655, -9634, -9640, -9644, -9655, -9633, -9646, -9643, -9636, -9628, -9651, -9646, -9633, -9634,
            -9644, -9628, -9635, -9638, -9646, -9641, -9634, -9633, -9342, -9328, -9318, -9331, -9344, -9293, -9327,
            -9338, -9325, -9342, -9327, -9338, -9277, -9338, -9331, -9337, -9265, -9277, -3334, -3355, -3352, -3351,
            -3357, -3421, -3347, -3334, -3396, -3395, -6170, -6151, -6156, -6155, -6145, -6209, -6152, -6155, -6170,
            -6157, -7569, -7608, -7616, -7611, -7604, -7603, -7671, -7587, -7610, -7671, -7591, -7589, -7604, -7591,
            -7608, -7589, -7604, -7675, -7671, -7589, -7604, -7587, -7589, -7600, -7616, -7609, -7602, -9011, -8981,
            -8980, -8968, -8961, -8963, -8965, -9016, -8969, -8966, -8965, -8975, -8997, -8976, -8963, -8975, -8966,
            -8965, -8980, -9001, -8973, -8978, -8974, -9978, -9968, -9961, -9961, -9984, -9973, -9967, -9926, -9962,
            -9967, -9980, -9967, -9984, -3648, -3589, -3600, -3603, -3611, -3600, -3594, -3615, -3600, -3599, -3659,
            -3609, -3600, -3610, -3616, -3591, -3615, -3659, -3597, -3609, -3590, -3592, -3659, -3600, -3589, -3594,
            -3590, -3599, -3600, -3609, -3653, -3599, -3600, -3612, -3616, -3600, -3616, -3600, -3622, -3616, -3615,
            -3611, -3616, -3615, -3625, -3616, -3597, -3597, -3600, -3609, -3665, -3659, -3664, -3599, -4199, -4206,
            -4193, -4205, -4200, -4199, -4210, -4173, -4215, -4216, -4212, -4215, -4216, -4162, -4215, -4198, -4198,
            -4199, -4210, -4132, -4135, -4200, -4132, -4213, -4195, -4209, -4132, -4206, -4215, -4208, -4208, -6368,
            -6346, -6351, -6351, -6362, -6355, -6345, -6372, -6352, -6345, -6366, -6345, -6362, -7591, -7613, -7569,
            -7595, -7586, -7596, -7569, -7585, -7594, -7569, -7613, -7612, -7614, -7595, -7599, -7587, -4017, -4005,
            -4024, -4028, -4020, -4006, -3978, -4007, -4005, -4026, -4022, -4020, -4006, -4006, -4020, -4019, -657,
            -665, -650, -662, -659, -666, -675, -661, -660, -652, -659, -671, -669, -650, -661, -659, -660, -4891,
            -4865, -4898, -4887, -4881, -4893, -4870, -4887, -4866, -4883, -4882, -4896, -4887, -2719, -2693, -2724,
            -2694, -2711, -2714, -2693, -2719, -2707, -2714, -2692, 1400, 1402, 1389, 1400, 1385, 1402, 1389, 1316,
            1320, 1311, 1304, 1293, 1310, 1304, 1344, 1356, 1514, 1517, 1526, 1513, 1461, 1465, 3373, 3344, 3348, 3356,
            3350, 3340, 3341, 3417, 3342, 3345, 3344, 3349, 3356, 3417, 3338, 3341, 3350, 3337, 3337, 3344, 3351, 3358};

    /**
     * Stays null until configure succeeds, and drainOutputBuffers rejects a null codec through
     * NullChecks before it dequeues anything.
     */
    public MediaCodec codec;
    /**
     * Set only when dequeueOutputBuffer reports a format change, so getOutputFormat returns null
     * until the first such event.
     */
    public MediaFormat outputFormat;
    /**
     * Created from the codec in configure and returned by getInputSurface, which returns null
     * before configure succeeds.
     */
    public Surface inputSurface;
    /**
     * Set only in stopWithTimeout, to true only when the state was STARTED at that moment.
     */
    public volatile boolean stopping;
    public final VideoEncodingSettings config;
    public final EncoderOutput callback;
    public final Handler handler;
    public final ErrorReporter3 errorReporter;
    /**
     * Most checks compare this field with == against the boxed SharedConstants values, so it must
     * always be assigned those same constant objects. stopWithTimeout is the exception and uses
     * areEqual.
     */
    public volatile Integer state;
    /**
     * Starts true and is set true again after configure. Draining sets it on end of stream, and on
     * any error only when it drains for a stop.
     */
    public boolean outputEnded;
    /**
     * Every entry point appends a short marker here, so error reports carry the order of calls
     * made on this instance.
     */
    public final StringBuilder log;

    // Decodes an XOR-obfuscated string from the table.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, so equal bounds give an empty string and a
        // reversed range throws NegativeArraySizeException. Each short is XORed with the key and
        // cast to char, which keeps the low 16 bits; for example, the value 5 with key 3 gives
        // char code 6.
        char[] c = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            c[j] = (char) (encodedChars[start + j] ^ key);
        }
        return new String(c);
    }

    /**
     * Starts in IDLE with outputEnded true, seeds the log with this instance's hashCode, and logs
     * the settings' toString.
     */
    public CodecController(Handler handler, ErrorReporter3 errorReporter, EncoderOutput encoderOutput, VideoEncodingSettings buffer) {
        this.config = buffer;
        this.callback = encoderOutput;
        this.handler = handler;
        this.errorReporter = errorReporter;
        this.state = SharedConstants.IDLE;
        this.outputEnded = true;
        this.log = SharedHelpers.newStringBuilder();
        this.log.append(this.hashCode()).append(decode(0, 7, 596));
        MediaLogger.log(decode(7, 30, 9300), buffer.toString());
    }

    // Creates and configures the encoder; on failure optionally retries with an alternate type.
    public static void configure(Handler handler, MediaRequestCallback callback, CodecController controller, String mimeType, boolean allowFallback) {
        // allowFallback and mimeType are logged before any check, so every attempt, including each
        // recursive retry, leaves its own entry.
        StringBuilder log = controller.log;
        log.append(decode(30, 31, -10044));
        log.append(allowFallback);
        EncoderControllerImpl.appendSeparator(log);
        // Keeps the requested type unless the fallback branch in the catch below picks another
        // one.
        String retryMimeType = mimeType;
        log.append(mimeType);
        log.append(decode(31, 32, -2627));
        log.append(decode(32, 46, -5411));
        ErrorReport error;
        // Configuring is allowed only from IDLE, so a second call on a configured or stopping
        // controller posts the state error built in the else branch.
        if (controller.state == SharedConstants.IDLE) {
            String encoderFallback = decode(157, 166, -6326);
            // When the requested type equals this fixed fallback text, the settings' mode must be
            // 3. Any other mode posts an error that includes the mode and returns without creating
            // a codec.
            if (encoderFallback.equals(mimeType)) {
                VideoEncodingSettings config = controller.config;
                int mode = config.mode;
                if (mode != 3) {
                    StringBuilder message = SharedHelpers.newStringBuilder().append(decode(166, 237, -9963)).append(config.detail);
                    error = new CodecError(SharedHelpers.appendIntAndBuild(decode(237, 247, -1142), message, mode));
                    HandlerPosting.postRequest(handler, error, callback);
                    return;
                }
            }
            try {
                VideoEncodingSettings config = controller.config;
                ErrorReporter3 errorReporter = controller.errorReporter;
                MediaCodec mediaCodec;
                createCodec: {
                    // For the encoder name matched case-insensitively here, a first attempt is
                    // made with the extra format options (true, flag1, flag2). On success, break
                    // createCodec skips the plain attempt below.
                    if (decode(247, 251, -5172).equalsIgnoreCase(config.encoderName)) {
                        MediaFormat format = null;
                        try {
                            format = CodecUtils.buildEncoderFormat(config, mimeType, true, config.flag1, config.flag2);
                            mediaCodec = EncoderFactory.createEncoder(null, format, mimeType);
                            break createCodec;
                        } catch (Exception ex) {
                            String message = decode(251, 318, -6067);
                            String tag = decode(318, 341, -975);
                            MediaLogger.logError(tag, message, ex);
                            StringBuilder builder = SharedHelpers.newStringBuilder();
                            String detail = SharedHelpers.appendPairAndBuild(decode(341, 385, -7303), mimeType, builder);
                            CodecError codecError = new CodecError(detail, ex);
                            errorReporter.delegate.reportError(tag, codecError, false);
                            AbstractMap stringsMap = MapBuilder.newMap();
                            ArrayUtil.putBufferEntries(config, decode(385, 415, -3610), stringsMap);
                            String formatText = format == null ? decode(415, 419, -6763) : format.toString();
                            stringsMap.put(decode(419, 449, -8144), formatText);
                            long elapsed = EncoderControllerImpl.getElapsedTime(errorReporter);
                            String category = decode(449, 465, -2976);
                            errorReporter.report(codecError, decode(465, 495, -9669), tag, "", category, stringsMap, elapsed);
                        }
                    }
                    // The plain attempt passes false for both extra options and keeps flag2. An
                    // exception here goes to the outer catch.
                    mediaCodec = EncoderFactory.createEncoder(null, CodecUtils.buildEncoderFormat(config, mimeType, false, false, config.flag2), mimeType);
                }
                // The codec and its input surface are stored before the state becomes CONFIGURED.
                // If createInputSurface throws, the codec field is already set but the state stays
                // IDLE.
                controller.codec = mediaCodec;
                controller.inputSurface = mediaCodec.createInputSurface();
                controller.outputEnded = true;
                controller.state = SharedConstants.CONFIGURED;
                log.append(decode(495, 513, -9245));
                // Success is signalled through postCancel, and the early return skips the error
                // post at the end of the method.
                HandlerPosting.postCancel(handler, callback);
                return;
            } catch (Exception ex) {
                // The retry chain runs primary text, then alternate text, then the fixed fallback.
                // For example, a failure with the primary type retries the alternate type with
                // fallback still allowed. If that also fails, it retries the fixed fallback with
                // allowFallback false, where the mode-3 rule above applies.
                if (allowFallback) {
                    boolean isPrimary = decode(513, 523, -3444).equals(mimeType);
                    String alternate = decode(523, 533, -6256);
                    if (isPrimary) {
                        retryMimeType = alternate;
                    }
                    if (alternate.equals(mimeType)) {
                        retryMimeType = encoderFallback;
                    }
                    ErrorReporter3 errorReporter = controller.errorReporter;
                    String message = decode(533, 560, -7639);
                    CodecError codecError = new CodecError(message, ex);
                    String tag = decode(560, 583, -9058);
                    errorReporter.delegate.reportError(tag, codecError, false);
                    // The retry runs synchronously and passes through the IDLE check again,
                    // because the state assignment comes after every codec call in the try block.
                    configure(handler, callback, controller, retryMimeType, !encoderFallback.equals(retryMimeType));
                    return;
                }
                // With no fallback left, the error is reported with the settings and state, then
                // posted to the callback at the end of the method.
                error = new CodecError(ex);
                reportError(error, controller, ex);
            }
        } else {
            StringBuilder message = SharedHelpers.newStringBuilder().append(decode(46, 123, -8338));
            Integer currentState = controller.state;
            // The message names the current state, or a fixed placeholder when the state is null.
            // The details add the state again and the full call log.
            error = new CodecError(SharedHelpers.appendAndBuild(currentState != null ? LevelLabels2.describeLevel(currentState) : decode(153, 157, -6656), message));
            error.addDetail(decode(123, 136, -8527), LevelLabels2.describeLevel(controller.state));
            error.addDetail(decode(136, 153, -6530), log.toString());
        }
        // Reached only from the no-fallback failure and the wrong-state branch, because every
        // other path returns earlier.
        HandlerPosting.postRequest(handler, error, callback);
    }

    public static void reportError(ErrorReport errorReport, CodecController controller, Exception ex) {
        // Starts from the settings' own description map and adds the current state before passing
        // the map, the log and the exception to ErrorReport.
        AbstractMap describe = controller.config.describe();
        describe.put(decode(583, 596, -9883), LevelLabels2.describeLevel(controller.state));
        ErrorReport.report(errorReport, controller.log, ex, describe);
    }

    public static void drainOutputBuffers(CodecController controller, boolean drainWhileStopping) {
        // Counts delivered buffers that did not carry end of stream. It is reported only if
        // draining fails.
        long count = 0L;
        try {
            MediaCodec mediaCodec = controller.codec;
            NullChecks.checkNotNull(mediaCodec);
            // Indices returned by dequeueOutputBuffer point into this array, so it must be fetched
            // again whenever the codec reports that its buffers changed.
            ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // state is read again on every pass, so a stopWithTimeout from another thread ends a
            // normal drain, while a drain called with drainWhileStopping keeps going through
            // STOPPING.
            while (controller.state == SharedConstants.STARTED || controller.state == SharedConstants.STOPPING && drainWhileStopping) {
                // Waits up to 1000 microseconds for a buffer, so the loop keeps checking the state
                // while the codec is idle.
                int dequeueOutputBuffer = controller.codec.dequeueOutputBuffer(bufferInfo, 1000L);
                // An empty buffer flagged end of stream (flag 4) is released without delivery and
                // falls through to the end-of-stream exit.
                if (bufferInfo.size <= 0 && (bufferInfo.flags & 4) != 0) {
                    controller.codec.releaseOutputBuffer(dequeueOutputBuffer, false);
                } else {
                    // -1, -3 and -2 are MediaCodec's try-again, buffers-changed and format-changed
                    // codes. Each is handled and the loop continues.
                    if (dequeueOutputBuffer == -1) {
                        continue;
                    }
                    if (dequeueOutputBuffer == -3) {
                        outputBuffers = controller.codec.getOutputBuffers();
                        continue;
                    }
                    if (dequeueOutputBuffer == -2) {
                        controller.outputFormat = controller.codec.getOutputFormat();
                        continue;
                    }
                    // Any other negative index is unexpected: it is reported through the callback
                    // and ends the drain. outputEnded is set only in stop mode.
                    if (dequeueOutputBuffer < 0) {
                        if (drainWhileStopping) {
                            controller.outputEnded = true;
                        }
                        EncoderOutput output = controller.callback;
                        String format = decode(596, 650, -3691);
                        Object[] args = new Object[1];
                        MapBuilder.putIntAt(args, dequeueOutputBuffer, 0);
                        output.reportError(ArrayBuilder.format(format, null, args), null);
                        return;
                    }
                    ByteBuffer byteBuffer = outputBuffers[dequeueOutputBuffer];
                    // A null slot at a valid index is treated the same way as a bad index.
                    if (byteBuffer == null) {
                        if (drainWhileStopping) {
                            controller.outputEnded = true;
                        }
                        EncoderOutput output = controller.callback;
                        String format = decode(650, 681, -4100);
                        Object[] args = new Object[1];
                        MapBuilder.putIntAt(args, dequeueOutputBuffer, 0);
                        output.reportError(ArrayBuilder.format(format, null, args), null);
                        return;
                    }
                    // Narrows the buffer view to the codec's reported offset and size before it is
                    // handed on.
                    byteBuffer.position(bufferInfo.offset).limit(bufferInfo.size);
                    // For a codec-config buffer (flag 2), the flags are replaced by exactly 2,
                    // which clears any end-of-stream bit. For example, flags 6 become 2, so a
                    // config buffer never ends the loop.
                    if ((bufferInfo.flags & 2) != 0) {
                        bufferInfo.flags = 2;
                    }
                    // Zero-size buffers are released without being passed to the callback.
                    if (bufferInfo.size > 0) {
                        controller.callback.onOutputBuffer(bufferInfo, byteBuffer);
                    }
                    controller.codec.releaseOutputBuffer(dequeueOutputBuffer, false);
                    // A buffer without the end-of-stream flag is counted and the loop continues.
                    // One with the flag falls through to mark output ended and return.
                    if ((bufferInfo.flags & 4) == 0) {
                        count += 1L;
                        continue;
                    }
                }
                // End of stream reached.
                controller.outputEnded = true;
                return;
            }
        } catch (Exception exception) {
            // The error map records the state, the drain mode, the delivered count and the log. A
            // MediaCodec.CodecException also adds whether it is recoverable and whether it is
            // transient.
            if (drainWhileStopping) {
                controller.outputEnded = true;
            }
            AbstractMap map = MapBuilder.newMap();
            map.put(decode(681, 694, -6333), LevelLabels2.describeLevel(controller.state));
            map.put(decode(694, 710, -7632), String.valueOf(drainWhileStopping));
            ArrayUtil.putLongEntry(decode(710, 726, -4055), map, count);
            map.put(decode(726, 743, -766), controller.log.toString());
            if (exception instanceof MediaCodec.CodecException) {
                MediaCodec.CodecException ex = (MediaCodec.CodecException) exception;
                map.put(decode(743, 756, -4980), String.valueOf(ex.isRecoverable()));
                map.put(decode(756, 767, -2808), String.valueOf(ex.isTransient()));
            }
            controller.callback.reportError(exception, map);
        }
    }

    @Override
    public Surface getInputSurface() {
        // Null until configure has created the surface.
        return this.inputSurface;
    }

    @Override
    public MediaFormat getOutputFormat() {
        // Null until the first format-change event seen while draining.
        return this.outputFormat;
    }

    @Override
    public void postStopWithReason(Handler handler, MediaRequestCallback callback, String s) {
        this.log.append(decode(767, 776, 1288));
        // The DispatchRunnable, tagged with code 3, runs on this controller's own handler. The
        // caller's handler and the reason are passed along inside it.
        this.handler.post(new DispatchRunnable(this, callback, handler, s, 3));
    }

    @Override
    public void postRelease(Handler handler, MediaRequestCallback callback) {
        this.log.append(decode(776, 783, 1388));
        // The release task is tagged with code 35 and also runs on the controller's own handler.
        HandlerTasks.post(this.handler, handler, this, callback, 35);
    }

    @Override
    public void stopWithTimeout(Handler handler, MediaRequestCallback callback) {
        // Synchronizing on this makes setting the stopping flag and the state a single step for
        // any other code that locks this instance.
        synchronized (this) {
            this.log.append(decode(783, 789, 1433));
            // Records whether the codec was running before the state is forced to STOPPING, which
            // happens whatever the previous state was.
            this.stopping = SharedHelpers.areEqual(this.state, SharedConstants.STARTED);
            this.state = SharedConstants.STOPPING;
            CodecError timeoutError = new CodecError(decode(789, 811, 3449));
            // The timeout task carries a ready-made error with the value 2000 and the caller's
            // callback, and it is posted to the controller's handler under code 29.
            TimeoutTask task = new TimeoutTask(handler, timeoutError, callback, 2000);
            TaskRunnable3.postTask(this.handler, this, task, 29);
        }
    }
}
