/*
 * Drains codec output until end of stream, in one of two modes picked by kind. A nonzero kind runs
 * the video loop: it dequeues decoded buffers from a VideoDecoderPipeline, sets up and starts its
 * muxer when the output format changes, and writes each sample, repairing timestamps while
 * looping. Kind 0 runs the audio loop: it dequeues encoded buffers from an AudioEncoderPipeline,
 * starts its SampleSink and builds a 7-byte header from the codec config on a format change, then
 * writes each sample, optionally behind that header. Both loops report progress as timestamp over
 * durationUs, count write failures instead of throwing, and stop early on cancellation or thread
 * interrupt.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Trace;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

public class CodecLoopTask implements Callable {

    /**
     * session and reporter are untyped and cast in call(): session must be a VideoDecoderPipeline
     * for a nonzero kind and an AudioEncoderPipeline for kind 0, and reporter a ProgressReporter,
     * or the cast throws ClassCastException.
     */
    public CodecLoopTask(Object reporter, Object session, int priority, int kind, long durationUs) {
        this.kind = kind;
        this.priority = priority;
        this.session = session;
        this.reporter = reporter;
        this.durationUs = durationUs;
    }

    public final int kind;

    public final Object session;

    public final Object reporter;

    public final long durationUs;

    public final int priority;

    @Override
    public final Object call() throws Exception {
        if (kind != 0) {
            return callVideoDecoderLoop();
        }
        return callAudioEncoderLoop();
    }

    private Object callVideoDecoderLoop() throws Exception {
        VideoDecoderPipeline videoDecoder = (VideoDecoderPipeline) session;
        ProgressReporter progressReporter = (ProgressReporter) reporter;
        long totalDuration = durationUs;
        String taskTraceSection = decodeString(0, 24, 29537);
        Trace.beginSection(taskTraceSection);
        // Android thread priorities favour lower values, so priority - 1 runs this loop one step
        // more favoured than the value passed in.
        android.os.Process.setThreadPriority(priority - 1);
        Trace.endSection();

        boolean receivedEos = false;

        // the loop ends once the end-of-stream buffer has been handled
        while (!receivedEos) {
            // Cancellation or interrupt returns at once without touching the muxer; the audio loop
            // instead breaks and stops its sink.
            if (videoDecoder.cancelled) {
                return null;
            }
            Thread thread = Thread.currentThread();
            if (thread.isInterrupted()) {
                return null;
            }

            String decoderLoopIterationTraceSection = decodeString(24, 47, 30653);
            Trace.beginSection(decoderLoopIterationTraceSection);

            // The dequeue section nests inside the per-iteration section, and both close before
            // the loop repeats.
            String dequeueBufferTraceSection = decodeString(47, 73, 31613);
            Trace.beginSection(dequeueBufferTraceSection);
            String exceptionMsg = decodeString(73, 97, 30255);
            CodecBuffer rawDecodedBuffer;
            try {
                OutputBufferSource videoDecoderOutput = videoDecoder.decoder;
                if (videoDecoderOutput == null) {
                    throw CommonHelpers.createException(exceptionMsg);
                }
                rawDecodedBuffer = videoDecoderOutput.dequeueOutputBuffer();
            } catch (Throwable e) {
                // Any dequeue failure, including a missing decoder, is rethrown wrapped in a
                // message built from the cancelled, released and interrupted states at the moment
                // of failure.
                String message = TextHelpers.appendAndBuild(CommonHelpers.newStringBuilder().append(decodeString(226, 237, 29656)).append(videoDecoder.cancelled).append(decodeString(237, 250, 30571)).append(videoDecoder.released).append(decodeString(250, 266, 31376)), thread.isInterrupted());
                throw new Exception(message, e);
            }
            Trace.endSection();

            String takeSampleTraceSection = decodeString(97, 119, 29573);
            // A null buffer means nothing was ready; the loop iterates again and no release is
            // done.
            if (rawDecodedBuffer != null) {
                Trace.beginSection(takeSampleTraceSection);

                int bufferIndex = rawDecodedBuffer.index;
                if (bufferIndex >= 0) {
                    // has decoded buffer data to process

                    if ((rawDecodedBuffer.info.flags & 4) != 0) {
                        receivedEos = true;
                    } else {
                        TranscodeStats videoStats = videoDecoder.stats;
                        videoStats.videoStarted = true;

                        long presentationTimeUs = rawDecodedBuffer.info.presentationTimeUs;
                        long loopTransitionTimeUs = videoStats.lastVideoPtsUs;
                        // Example: lastVideoPtsUs 5,000,000 and a new pts 33,000 record an offset
                        // of -4,967,000; only the first such drop sets the offset.
                        if (presentationTimeUs <= loopTransitionTimeUs) {

                            if (!videoStats.ptsDiscontinuity) {
                                videoStats.ptsDiscontinuity = true;
                                videoStats.ptsDiscontinuityOffsetUs = presentationTimeUs - loopTransitionTimeUs;
                            }
                            PlayerStateHolder videoPlayerStateWrapper = videoDecoder.config.playerStateHolder;
                            if (videoPlayerStateWrapper != null) {
                                PlayerState videoPlayerState = videoPlayerStateWrapper.state;
                                if ((videoPlayerState != null) && (1 == videoPlayerState.mode) && (PlayerStatus.LOOPING == videoPlayerState.status)) {
                                    // keep the timestamps strictly increasing
                                    presentationTimeUs = loopTransitionTimeUs + 1;
                                    rawDecodedBuffer.info.presentationTimeUs = presentationTimeUs;
                                }
                            }
                        }

                        // A totalDuration of 0 makes this double division give Infinity or NaN
                        // rather than throw.
                        double progress = (double) presentationTimeUs / (double) totalDuration;
                        progressReporter.report(TrackType.VIDEO, null, progress);

                        try {
                            String writeSampleTraceSection = decodeString(119, 158, 24726);
                            Trace.beginSection(writeSampleTraceSection);
                            videoDecoder.muxer.writeVideoSample(rawDecodedBuffer);
                            Trace.endSection();
                        } catch (Exception e) {
                            Trace.endSection();
                            long failures = videoStats.videoWriteFailures + 1;
                            videoStats.videoWriteFailures = failures;
                        }
                        videoStats.lastVideoPtsUs = rawDecodedBuffer.info.presentationTimeUs;
                        videoStats.videoFramesWritten++;
                        receivedEos = false;
                    }
                } else {
                    // A negative index without formatChanged does no work here but is still handed
                    // to releaseOutputBuffer below.
                    if (rawDecodedBuffer.formatChanged) {
                        // can output format
                        String setupMuxerTraceSection = decodeString(158, 200, 23321);
                        Trace.beginSection(setupMuxerTraceSection);
                        // formatBeforeSetup chooses whether the output format reaches the muxer
                        // before or after prepareMuxer; either way a null outputFormat leaves the
                        // muxer format and outputFormatReceived unchanged.
                        if (videoDecoder.config.formatBeforeSetup) {
                            MediaFormat mediaFormat = videoDecoder.outputFormat;
                            if (mediaFormat != null) {
                                videoDecoder.muxer.videoFormat = mediaFormat;
                                videoDecoder.stats.outputFormatReceived = true;
                            }

                            VideoDecoderPipeline.prepareMuxer(videoDecoder);
                        } else {
                            VideoDecoderPipeline.prepareMuxer(videoDecoder);

                            MediaFormat mediaFormat = videoDecoder.outputFormat;
                            if (mediaFormat != null) {
                                videoDecoder.muxer.videoFormat = mediaFormat;
                                videoDecoder.stats.outputFormatReceived = true;
                            }
                        }

                        SampleMuxer muxer = videoDecoder.muxer;
                        muxer.start();
                        videoDecoder.stats.muxerFormatName = muxer.getFormatName();
                        Trace.endSection();
                    }
                    receivedEos = false;
                }
                Trace.endSection();

                String releaseBufferTraceSection = decodeString(200, 226, 32508);
                Trace.beginSection(releaseBufferTraceSection);
                // The decoder is read again rather than reused from the dequeue step, so one
                // cleared meanwhile fails with the same message as a missing one.
                OutputBufferSource videoDecoderOutput = videoDecoder.decoder;
                if (videoDecoderOutput == null) {
                    throw CommonHelpers.createException(exceptionMsg);
                }
                // Every non-null buffer goes back here whatever its index, including the
                // end-of-stream buffer.
                videoDecoderOutput.releaseOutputBuffer(rawDecodedBuffer);
                Trace.endSection();
            }

            Trace.endSection();
        }
        return null;
    }

    /**
     * The sink is read once before the loop, so the same SampleSink receives the format, the
     * config buffer and every sample.
     */
    private Object callAudioEncoderLoop() throws Exception {
        AudioEncoderPipeline encoder = (AudioEncoderPipeline) session;
        ProgressReporter progressReporter = (ProgressReporter) reporter;
        long totalDuration = durationUs;

        String taskTraceSection = decodeString(266, 295, 24583);
        Trace.beginSection(taskTraceSection);
        android.os.Process.setThreadPriority(priority - 1);

        SampleSink sampleSink = encoder.sink;
        Trace.endSection();

        boolean receivedEos = false;
        // the loop ends once the end-of-stream buffer has been handled
        while (!receivedEos) {
            // Unlike the video loop, cancellation and interrupt break out, so sampleSink.stop()
            // still runs.
            if (encoder.cancelled) {
                break;
            }
            Thread thread = Thread.currentThread();
            if (thread.isInterrupted()) {
                break;
            }

            String encoderLoopIterationTraceSection = decodeString(295, 323, 32380);
            Trace.beginSection(encoderLoopIterationTraceSection);

            // Reused for the later missing-encoderRef checks at the format change and at release.
            String exceptionMsg = decodeString(323, 335, 26192);
            CodecBuffer memorySegment;
            try {
                EncoderRef encoderOutput = encoder.encoderRef;
                if (encoderOutput == null) {
                    NullChecks.throwUninitialized(exceptionMsg);
                    throw null;
                }
                EncoderOutputQueue audioEncoder = encoderOutput.encoder;
                if (audioEncoder == null) {
                    String exceptionMsg2 = decodeString(335, 347, 25617);
                    NullChecks.throwUninitialized(exceptionMsg2);
                    throw null;
                }
                // 5000L is passed as the dequeue timeout; a null result means no buffer arrived
                // within it.
                memorySegment = audioEncoder.dequeueOutputBuffer(5000L);
            } catch (Throwable e) {
                // As in the video loop, any failure here, including a missing encoderRef or
                // encoder, is rethrown wrapped in a message built from the cancelled, released and
                // interrupted states; sampleSink.stop() is then not reached.
                String message2 = TextHelpers.appendAndBuild(CommonHelpers.newStringBuilder().append(decodeString(439, 450, 25072)).append(encoder.cancelled).append(decodeString(450, 463, 31486)).append(encoder.released).append(decodeString(463, 479, 23419)), thread.isInterrupted());
                throw new Exception(message2, e);
            }

            if (memorySegment != null) {
                MediaCodec.BufferInfo bufferInfo = memorySegment.info;
                int bufferIndex = memorySegment.index;
                if (bufferIndex >= 0) {
                    int flags = bufferInfo.flags;
                    // The config check comes first, so a buffer carrying both flag 2 and
                    // end-of-stream flag 4 does not end the loop.
                    if ((flags & 2) != 0) {
                        // codec config buffers are not written here
                        receivedEos = false;
                    } else if ((flags & 4) != 0) {
                        receivedEos = true;
                    } else {
                        TranscodeStats audioStats = encoder.stats;
                        audioStats.audioStarted = true;
                        long presentationTimeUs = bufferInfo.presentationTimeUs;
                        long streamEndTimeUs = audioStats.lastAudioPtsUs;
                        // Unlike the video loop, only the first drop is recorded and the timestamp
                        // is never rewritten, so a lower pts goes to the sink as is.
                        if (presentationTimeUs <= streamEndTimeUs && !audioStats.ptsDiscontinuity) {
                            audioStats.ptsDiscontinuity = true;
                            audioStats.ptsDiscontinuityOffsetUs = presentationTimeUs - streamEndTimeUs;
                        }

                        double progress = (double) presentationTimeUs / (double) totalDuration;
                        progressReporter.report(TrackType.AUDIO, null, progress);

                        try {
                            if (encoder.prependHeader) {
                                // The header bytes set at the format change are reused; only the
                                // length fields in bytes 3 to 5 change per sample.
                                int size = bufferInfo.size;
                                byte[] prepend = encoder.header;
                                int bufferSize = size + 7;

                                // store the frame length (sample plus header) in the header
                                ArrayHelpers.putByte(prepend, bufferSize >> 11 & 3, prepend[3] & 0xfc, 3);
                                prepend[4] = (byte) (bufferSize >> 3 & 0xff);
                                prepend[5] = (byte) ((bufferSize & 7) << 5 | 0x1f);
                                // The shared scratch buffer is cleared and limited to header plus
                                // sample, so each prepended sample overwrites the previous
                                // contents.
                                ByteBuffer byteBuffer = encoder.scratchBuffer;
                                byteBuffer.clear();
                                byteBuffer.limit(bufferSize);
                                byteBuffer.put(prepend);
                                ByteBuffer encodedSample = memorySegment.getBuffer();
                                if (encodedSample == null) {
                                    throw TextHelpers.nullPointer();
                                }
                                MiscHelpers.applyBufferInfo(bufferInfo, encodedSample);
                                byteBuffer.put(encodedSample);
                                MediaCodec.BufferInfo sinkBufferInfo = encoder.scratchInfo;
                                // The sink sees offset 0 and the combined size, with the original
                                // timestamp, flags and buffer index.
                                sinkBufferInfo.set(0, bufferSize, bufferInfo.presentationTimeUs, bufferInfo.flags);
                                sampleSink.writeSample(new CodecBuffer(bufferIndex, byteBuffer, sinkBufferInfo));
                            } else {
                                sampleSink.writeSample(memorySegment);
                            }
                        } catch (Exception e) {
                            // As in the video loop a failed write is only counted, and
                            // lastAudioPtsUs and audioSamplesWritten still advance.
                            audioStats.audioWriteFailures++;
                        }
                        audioStats.lastAudioPtsUs = bufferInfo.presentationTimeUs;
                        audioStats.audioSamplesWritten++;
                        receivedEos = false;
                    }
                } else {
                    // can output format
                    if (memorySegment.formatChanged) {
                        EncoderRef encoderOutput2 = encoder.encoderRef;

                        if (encoderOutput2 == null) {
                            NullChecks.throwUninitialized(exceptionMsg);
                            throw null;
                        }

                        EncoderOutputQueue encoderOutput2Inner = encoderOutput2.encoder;
                        if (encoderOutput2Inner == null) {
                            String exceptionMsg4 = decodeString(347, 359, 26997);
                            NullChecks.throwUninitialized(exceptionMsg4);
                            throw null;
                        }

                        MediaFormat audioEncoderFormat = encoderOutput2Inner.outputFormat;
                        // The sink is configured and started before the config buffer is read, so
                        // a missing config buffer throws after the sink has already started.
                        Asserts.check(audioEncoderFormat);
                        NullChecks.checkNotNull(audioEncoderFormat);
                        sampleSink.setFormat(audioEncoderFormat);
                        sampleSink.start();
                        ByteBuffer configBuffer;
                        String configKey = decodeString(359, 364, 28407);
                        // The config bytes come from the output format under a key taken from the
                        // string table; without them the exception below ends the loop.
                        configBuffer = audioEncoderFormat.getByteBuffer(configKey);

                        if (configBuffer == null) {
                            String exceptionMsg5 = decodeString(376, 439, 24515);
                            throw CommonHelpers.createException(exceptionMsg5);
                        }
                        // The config bytes are copied into the scratch buffer and written with
                        // index -1, pts 0 and flag 2, the same flag the dequeue branch above
                        // skips.
                        if (encoder.emitCodecConfig) {
                            MediaCodec.BufferInfo configInfo = encoder.scratchInfo;
                            configInfo.set(0, configBuffer.limit(), 0L, 2);
                            ByteBuffer byteBuffer = encoder.scratchBuffer;
                            byteBuffer.clear();
                            byteBuffer.limit(configBuffer.limit());
                            configBuffer.position(0);
                            byteBuffer.put(configBuffer);
                            CodecBuffer configSample = new CodecBuffer(-1, byteBuffer, configInfo);
                            sampleSink.writeSample(configSample);
                        }
                        if (encoder.prependHeader) {
                            // build the fixed header fields from the codec config bytes
                            byte[] prepend = encoder.header;
                            // Example: config bytes 0x12 0x10 give highBits 2, midBits 4 and
                            // lowBits 2, so byte 2 starts as 64 | 16 = 80 and byte 3 as 128; the
                            // mask after each shift discards the sign extension of negative bytes.
                            int highBits = configBuffer.get(0) >> 3 & 0x1f;
                            int midBits = (configBuffer.get(0) & 7) << 1 | configBuffer.get(1) >> 7 & 1;
                            int lowBits = configBuffer.get(1) >> 3 & 0xf;

                            // Bytes 0 and 1 are fixed as 0xFF and 0xF1 and byte 6 as 0xFC, while
                            // bytes 4 and 5 are zeroed here because the per-sample step fills
                            // them.
                            prepend[0] = -1;
                            prepend[1] = -15;
                            prepend[2] = (byte) ((highBits - 1) << 6);
                            prepend[2] = (byte) (prepend[2] | midBits << 2);
                            ArrayHelpers.putByte(prepend, prepend[2], lowBits >> 2, 2);
                            prepend[3] = (byte) ((lowBits & 3) << 6);
                            prepend[4] = 0;
                            prepend[5] = 0;
                            prepend[6] = -4;
                        }
                        // Set whether or not emitCodecConfig or prependHeader applies.
                        encoder.stats.outputFormatReceived = true;
                    }
                    receivedEos = false;
                }

                // As in the video loop, the encoder is looked up again before release, and each
                // non-null buffer is released with the encoder's releaseMode whatever its index.
                EncoderRef encoderOutput3 = encoder.encoderRef;
                if (encoderOutput3 == null) {
                    NullChecks.throwUninitialized(exceptionMsg);
                    throw null;
                }
                EncoderOutputQueue encoderOutput3Inner = encoderOutput3.encoder;
                if (encoderOutput3Inner == null) {
                    String exceptionMsg6 = decodeString(364, 376, 30515);
                    NullChecks.throwUninitialized(exceptionMsg6);
                    throw null;
                }
                encoderOutput3Inner.releaseOutputBuffer(memorySegment, encoderOutput3Inner.releaseMode);
            }
            Trace.endSection();
        }
        // Reached on end of stream, cancellation or interrupt, but not when an exception leaves
        // the loop.
        sampleSink.stop();
        return null;
    }

    /**
     * Each short in encodedStrings[start, end) is XORed with key; the range must lie within the
     * table or the read throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] str = new char[end - start];

        for (int i = 0; i < end - start; i++) {
            str[i] = (char) ((encodedStrings[start + i]) ^ key);
        }

        return new String(str);
    }

    private static short[] encodedStrings = {
            29476, 29455, 29442, 29454, 29445, 29444, 29484, 29460, 29465, 29444, 29459, 29494,
            29459, 29440, 29457, 29457, 29444, 29459, 29519, 29458, 29444, 29461, 29460, 29457, 30712, 30675, 30686,
            30674, 30681, 30680, 30704, 30664, 30661, 30680, 30671, 30698, 30671, 30684, 30669, 30669, 30680, 30671,
            30611, 30673, 30674, 30674, 30669, 31544, 31507, 31518, 31506, 31513, 31512, 31536, 31496, 31493, 31512,
            31503, 31530, 31503, 31516, 31501, 31501, 31512, 31503, 31571, 31513, 31512, 31500, 31496, 31512, 31496,
            31512, 30333, 30282, 30302, 30298, 30278, 30301, 30282, 30283, 30223, 30297, 30286, 30275, 30298, 30282,
            30223, 30296, 30286, 30300, 30223, 30273, 30298, 30275, 30275, 30209, 29632, 29675, 29670, 29674, 29665,
            29664, 29640, 29680, 29693, 29664, 29687, 29650, 29687, 29668, 29685, 29685, 29664, 29687, 29611, 29672,
            29680, 29693, 24787, 24824, 24821, 24825, 24818, 24819, 24795, 24803, 24814, 24819, 24804, 24769, 24804,
            24823, 24806, 24806, 24819, 24804, 24760, 24801, 24804, 24831, 24802, 24819, 24768, 24831, 24818, 24819,
            24825, 24773, 24823, 24827, 24806, 24826, 24819, 24786, 24823, 24802, 24823, 23388, 23415, 23418, 23414,
            23421, 23420, 23380, 23404, 23393, 23420, 23403, 23374, 23403, 23416, 23401, 23401, 23420, 23403, 23351,
            23408, 23415, 23408, 23405, 23373, 23403, 23416, 23418, 23410, 23402, 23384, 23415, 23421, 23370, 23405,
            23416, 23403, 23405, 23380, 23404, 23393, 23420, 23403, 32441, 32402, 32415, 32403, 32408, 32409, 32433,
            32393, 32388, 32409, 32398, 32427, 32398, 32413, 32396, 32396, 32409, 32398, 32466, 32398, 32409, 32400,
            32409, 32413, 32399, 32409, 29617, 29611, 29595, 29625, 29622, 29627, 29629, 29620, 29629, 29628, 29666,
            30535, 30539, 30466, 30488, 30521, 30478, 30471, 30478, 30474, 30488, 30478, 30479, 30545, 31420, 31408,
            31481, 31459, 31449, 31486, 31460, 31477, 31458, 31458, 31461, 31456, 31460, 31477, 31476, 31402, 24646,
            24690, 24675, 24686, 24680, 24642, 24681, 24676, 24680, 24675, 24674, 24650, 24690, 24703, 24674, 24693,
            24656, 24693, 24678, 24695, 24695, 24674, 24693, 24617, 24692, 24674, 24691, 24690, 24695, 32317, 32265,
            32280, 32277, 32275, 32313, 32274, 32287, 32275, 32280, 32281, 32305, 32265, 32260, 32281, 32270, 32299,
            32270, 32285, 32268, 32268, 32281, 32270, 32338, 32272, 32275, 32275, 32268, 26161, 26149, 26164, 26169,
            26175, 26133, 26174, 26163, 26175, 26164, 26165, 26146, 25716, 25727, 25714, 25726, 25717, 25716, 25699,
            25682, 25726, 25717, 25716, 25714, 26896, 26907, 26902, 26906, 26897, 26896, 26887, 26934, 26906, 26897,
            26896, 26902, 28308, 28292, 28307, 28378, 28359, 30550, 30557, 30544, 30556, 30551, 30550, 30529, 30576,
            30556, 30551, 30550, 30544, 24448, 24464, 24455, 24547, 24496, 24491, 24492, 24502, 24495, 24487, 24547,
            24493, 24492, 24503, 24547, 24481, 24486, 24547, 24493, 24502, 24495, 24495, 24557, 24547, 24469, 24486,
            24497, 24490, 24485, 24506, 24547, 24486, 24493, 24480, 24492, 24487, 24486, 24497, 24547, 24500, 24482,
            24496, 24547, 24480, 24492, 24493, 24485, 24490, 24484, 24502, 24497, 24486, 24487, 24547, 24499, 24497,
            24492, 24499, 24486, 24497, 24495, 24506, 24557, 24985, 24963, 25011, 24977, 24990, 24979, 24981, 24988,
            24981, 24980, 25034, 31442, 31454, 31383, 31373, 31404, 31387, 31378, 31387, 31391, 31373, 31387, 31386,
            31428, 23383, 23387, 23314, 23304, 23346, 23317, 23311, 23326, 23305, 23305, 23310, 23307, 23311, 23326,
            23327, 23361
    };
}
