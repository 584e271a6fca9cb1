/*
 * Runs one MediaRecorder video session. startRecording builds and configures a recorder from a
 * CamcorderProfile, wires its input surface into the camera path chosen by the owner's kind, then
 * starts it; stopRecording stops and frees it. The recorder field is the state the two share, and
 * whichever path frees a recorder clears the field and calls owner.onRecorderReleased.
 * startRecording casts the owner to DefaultCallbacks, whose kind decides how the video source is
 * set and where the recorder surface goes.
 */
package app.media;

import android.media.CamcorderProfile;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.AbstractCollection;
import java.util.ArrayList;

public class VideoRecorder {
    public final RecorderCallbacks owner;
    /**
     * Set from the start of startRecording until a stop or a start failure clears it;
     * stopRecording treats null as nothing to stop.
     */
    public MediaRecorder recorder;

    public VideoRecorder(RecorderCallbacks recorderCallbacks) {
        this.owner = recorderCallbacks;
    }

    /**
     * Does nothing when no recorder is held. A RuntimeException from stop is logged and rethrown,
     * but the finally block still resets and releases the recorder, clears the field and notifies
     * the owner, so a failed stop never leaves the old recorder held.
     */
    public void stopRecording() {
        if (this.recorder != null) {
            try {
                this.recorder.stop();
            } catch (RuntimeException e) {
                Log.e(decodeString(0, 19, -6335), decodeString(19, 37, -6244), e);
                throw Errors.propagate(e);
            } finally {
                this.recorder.reset();
                this.recorder.release();
                this.recorder = null;
                this.owner.onRecorderReleased();
            }
        }
    }

    /**
     * Created once per instance with a reference to it, and attached to every recorder
     * startRecording builds, so events from each session reach the same handlers.
     */
    public final MediaRecorder.OnInfoListener infoListener = new RecorderInfoListener(this);
    public final MediaRecorder.OnErrorListener errorListener = new RecorderErrorListener(this);

    /**
     * i is passed to setOrientationHint, z allows the encoder search below on API 26 and later,
     * and z2 adds an audio track taken from the profile. The new recorder goes into the field at
     * once, and the failure handler at the end compares the field against it.
     */
    public void startRecording(CamcorderProfile camcorderProfile, FileDescriptor fileDescriptor, int i, boolean z, boolean z2) {
        MediaRecorder mediaRecorder = new MediaRecorder();
        this.recorder = mediaRecorder;
        // Kind 0 lets the CameraController configure the recorder, and kind 1 sets video source 2;
        // any exception from either is logged with its message, or an empty one, and configuration
        // goes on. Any other kind sets the same source with no catch.
        DefaultCallbacks recorderCallbacks = (DefaultCallbacks) this.owner;
        switch (recorderCallbacks.kind) {
            case 0:
                try {
                    ((CameraController) recorderCallbacks.target).configureRecorder(mediaRecorder);
                    break;
                } catch (Exception e) {
                    ListenerDispatcher.logError(decodeString(37, 74, -2397), e.getMessage() != null ? e.getMessage() : "");
                    break;
                }
            case 1:
                try {
                    mediaRecorder.setVideoSource(2);
                    break;
                } catch (Exception e2) {
                    ListenerDispatcher.logError(decodeString(74, 111, -1686), e2.getMessage() != null ? e2.getMessage() : "");
                    break;
                }
            default:
                mediaRecorder.setVideoSource(2);
                break;
        }
        // MediaRecorder needs its sources set before setOutputFormat, and the format before any
        // encoder, size, rate or bitrate call. So both branches set the format first, and with
        // audio the audio source comes before it.
        MediaRecorder mediaRecorder2 = this.recorder;
        if (z2) {
            mediaRecorder2.setAudioSource(5);
            mediaRecorder2.setOutputFormat(camcorderProfile.fileFormat);
            mediaRecorder2.setAudioEncodingBitRate(camcorderProfile.audioBitRate);
            mediaRecorder2.setAudioChannels(camcorderProfile.audioChannels);
            mediaRecorder2.setAudioSamplingRate(camcorderProfile.audioSampleRate);
            mediaRecorder2.setAudioEncoder(camcorderProfile.audioCodec);
        } else {
            mediaRecorder2.setOutputFormat(camcorderProfile.fileFormat);
        }
        // Frame rate, size and bitrate come straight from the profile, whichever encoder is picked
        // below.
        mediaRecorder2.setVideoFrameRate(camcorderProfile.videoFrameRate);
        mediaRecorder2.setVideoSize(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
        mediaRecorder2.setVideoEncodingBitRate(camcorderProfile.videoBitRate);
        int sdkInt = Build.VERSION.SDK_INT;
        // setVideoEncodingProfileLevel exists only from API 26, so the search runs only there and
        // only when z is true; otherwise the profile's own codec is used.
        if (sdkInt >= 26 && z) {
            String[] preferredTypes = StringTable.STRINGS;
            AbstractCollection encoderTypes = CollectionUtils.newCollection();
            // Collects each of the first two entries of StringTable.STRINGS that some encoder on
            // the device lists as a supported type, compared without case. A type offered by
            // several encoders is added several times, which the contains checks below tolerate.
            int codecCount = MediaCodecList.getCodecCount();
            for (int codecIndex = 0; codecIndex < codecCount; codecIndex++) {
                MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(codecIndex);
                if (mediaCodecInfo.isEncoder()) {
                    for (String str2 : mediaCodecInfo.getSupportedTypes()) {
                        // Only the first two preferred types are checked
                        for (int typeIndex = 0; typeIndex < 2; typeIndex++) {
                            String str3 = preferredTypes[typeIndex];
                            if (str2.equalsIgnoreCase(str3)) {
                                encoderTypes.add(str3);
                            }
                        }
                    }
                }
            }
            // The first preferred type, when found, fixes both the encoder and its profile level.
            // The second is tried only on API 33 or later, and when neither matches the profile's
            // codec is the fallback.
            if (encoderTypes.contains(decodeString(111, 121, -5818))) {
                mediaRecorder2.setVideoEncoder(5);
                mediaRecorder2.setVideoEncodingProfileLevel(2, 131072);
            } else if (sdkInt >= 33 && encoderTypes.contains(decodeString(121, 131, -1471))) {
                mediaRecorder2.setVideoEncoder(8);
                mediaRecorder2.setVideoEncodingProfileLevel(2, 512);
            } else {
                mediaRecorder2.setVideoEncoder(camcorderProfile.videoCodec);
            }
        } else {
            mediaRecorder2.setVideoEncoder(camcorderProfile.videoCodec);
        }
        // When fileDescriptor is null no output file is set here.
        mediaRecorder2.setOrientationHint(i);
        if (fileDescriptor != null) {
            mediaRecorder2.setOutputFile(fileDescriptor);
        }
        // Fills five format arguments: width, height, frame rate, the z flag and the orientation,
        // in that order.
        Object[] objArr3 = new Object[5];
        SharedHelpers.putFirstInt(objArr3, camcorderProfile.videoFrameWidth);
        SharedHelpers.putSecondInt(objArr3, camcorderProfile.videoFrameHeight);
        CollectionUtils.putInt(objArr3, camcorderProfile.videoFrameRate, 2);
        Errors.setBoolean(objArr3, 3, z);
        CollectionUtils.putInt(objArr3, i, 4);
        Log.i(decodeString(262, 281, -8132), SharedHelpers.joinToString(decodeString(230, 262, -153), String.format(decodeString(131, 230, -289), objArr3), SharedHelpers.newBuilder()));
        this.recorder.setOnInfoListener(this.infoListener);
        this.recorder.setOnErrorListener(this.errorListener);
        // Everything from prepare to start is inside this try, so a failure in preparing, wiring
        // surfaces or starting releases the new recorder.
        try {
        try {
            this.recorder.prepare();
        } catch (IOException e3) {
            // prepare declares IOException; sneakyThrow rethrows it unwrapped, and the outer catch
            // still releases the recorder.
            throw sneakyThrow(e3);
        }
        MediaRecorder mediaRecorder3 = this.recorder;
        // getSurface is only valid after prepare and before start, so kind 2 stores the surface
        // here for the default branch below to hand to its sink.
        if (recorderCallbacks.kind == 2) {
            ((SurfaceRecorderHost) recorderCallbacks.target).recordingSurface = mediaRecorder3.getSurface();
        }
        NullChecks.checkNotNull(mediaRecorder3);
        switch (recorderCallbacks.kind) {
            // Kind 0 goes straight to start with no surface wiring here.
            case 0:
                break;
            case 1: {
                Camera2Controller camera2Controller = (Camera2Controller) recorderCallbacks.target;
                camera2Controller.eventLog.logEvent(decodeString(281, 351, -8607));
                Camera2Session camera2Session = camera2Controller.session;
                StateGuard stateGuard = camera2Session.traceLogger;
                String str = decodeString(351, 401, -4659);
                stateGuard.checkActive(str);
                // If stateGuard.closed is false after the check, only a warning is logged and the
                // switch is left, so the recorder starts without being added to the capture
                // session.
                if (!stateGuard.closed) {
                    ListenerDispatcher.logWarning(decodeString(401, 414, -8175), decodeString(414, 478, -6986));
                    break;
                }
                camera2Controller.sessionState.recordingActive = true;
                Surface surface = mediaRecorder3.getSurface();
                stateGuard.checkOpen(decodeString(478, 514, -6096));
                // Both the request builder and the preview surface must exist, and this check
                // throws before the existing capture session is closed. recordingActive and the
                // surface lookup happen before it.
                if (camera2Session.requestBuilder == null || camera2Session.previewSurface == null) {
                    throw SharedHelpers.illegalState(decodeString(808, 860, -780));
                }
                stateGuard.checkActive(str);
                if (!stateGuard.closed) {
                    throw SharedHelpers.illegalState(decodeString(739, 808, -1354));
                }
                CapabilitiesBase capabilitiesBase = camera2Session.features;
                // Null features skip this check; known features that lack the REQUIRED_KEY
                // capability throw.
                if (capabilitiesBase != null && !ArrayFiller.isSupported(CapabilitiesBase.REQUIRED_KEY, capabilitiesBase)) {
                    throw SharedHelpers.illegalState(decodeString(514, 570, -5753));
                }
                Surface surface2 = camera2Session.previewSurface;
                // The preview output gets 1 as its second argument in still mode and 0 otherwise,
                // and the record output receives the same value through i2.
                OutputConfig outputConfig = new OutputConfig(surface2, 0, 0L);
                if (camera2Session.isStill) {
                    outputConfig = new OutputConfig(camera2Session.previewSurface, 1, 0L);
                }
                camera2Session.recordSurface = surface;
                ArrayList outputs = ArrayFactory.newList(1);
                outputs.add(outputConfig);
                int i2 = camera2Session.isStill ? 1 : 0;
                if (camera2Session.recordSurface != null) {
                    outputs.add(new OutputConfig(camera2Session.recordSurface, i2, 0L));
                }
                CaptureSessionHandle captureSessionHandle = camera2Session.captureSession;
                // The old capture session is closed before a new one is opened with both the
                // preview and the record outputs, since a session's outputs are fixed when it is
                // created.
                if (captureSessionHandle != null) {
                    captureSessionHandle.close();
                }
                camera2Session.captureSession = Camera2Session.openSession(camera2Session, decodeString(570, 606, -10198), outputs, camera2Session.isStill);
                camera2Session.requestBuilder.addTarget(surface);
                // Exposure state is reset before the new request is submitted, so the request goes
                // out with ready set and no stale failure.
                ExposureController exposureController = camera2Session.captureState;
                NullChecks.checkNotNull(exposureController);
                StackTraceReporter stackTraceReporter = exposureController.stateMachine;
                StackTraceReporter.reportStack(stackTraceReporter);
                stackTraceReporter.counter |= 2;
                exposureController.ready = true;
                exposureController.failure = null;
                Camera2Session.applyStabilization(camera2Session);
                camera2Session.setPreviewTarget(false);
                camera2Session.submitRequest(true, decodeString(606, 658, -9632));
                Log.i(decodeString(658, 675, -5393), Booleans.appendAndBuild(SharedHelpers.newBuilder().append(decodeString(675, 739, -8608)), camera2Session.isStill));
                break;
            }
            default: {
                // Any kind other than 0 or 1 hands the surface stored above to the surface sink,
                // and checkNotNull fails when no surface was stored.
                SurfaceRecorderHost surfaceRecorderHost = (SurfaceRecorderHost) recorderCallbacks.target;
                SurfaceSink surfaceSink = surfaceRecorderHost.surfaceSink;
                Surface recordingSurface = surfaceRecorderHost.recordingSurface;
                NullChecks.checkNotNull(recordingSurface);
                surfaceSink.attachSurface(recordingSurface);
                break;
            }
        }
        // Start runs only after the recorder surface has been wired into whichever path feeds it.
        this.recorder.start();
        } catch (Throwable t) {
            mediaRecorder.reset();
            mediaRecorder.release();
            if (this.recorder == mediaRecorder) {
                this.recorder = null;
                this.owner.onRecorderReleased();
            }
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException only so callers can write throw sneakyThrow(e); it
        // never returns, and the unchecked cast lets any throwable pass through unchanged.
        throw (T) thrown;
    }

    private static short[] encodedStrings = {-6382, -6360, -6356, -6351, -6355, -6364, -6388, -6364, -6363, -6360, -6368, -6381,
            -6364, -6366, -6354, -6349, -6363, -6364, -6349, -6161, -6168, -6157, -6164, -6198, -6155, -6152, -6151,
            -6157, -6194, -6151, -6145, -6157, -6162, -6152, -6155, -6158, -6149, -2336, -2366, -2354, -2362, -2351,
            -2366, -2414, -2329, -2362, -2347, -2358, -2368, -2362, -2419, -2352, -2362, -2345, -2315, -2358, -2361,
            -2362, -2356, -2319, -2362, -2368, -2356, -2351, -2361, -2358, -2355, -2364, -2320, -2356, -2346, -2351,
            -2368, -2362, -1751, -1781, -1785, -1777, -1768, -1781, -1704, -1746, -1777, -1764, -1789, -1783, -1777,
            -1724, -1767, -1777, -1762, -1732, -1789, -1778, -1777, -1787, -1736, -1777, -1783, -1787, -1768, -1778,
            -1789, -1788, -1779, -1735, -1787, -1761, -1768, -1783, -1777, -5840, -5841, -5854, -5853, -5847, -5783,
            -5842, -5853, -5840, -5851, -1481, -1496, -1499, -1500, -1490, -1426, -1504, -1481, -1423, -1424, -343,
            -330, -325, -326, -336, -359, -339, -322, -334, -326, -376, -330, -325, -341, -329, -286, -262, -325, -257,
            -343, -330, -325, -326, -336, -359, -339, -322, -334, -326, -361, -326, -330, -328, -329, -341, -286, -262,
            -325, -257, -343, -330, -325, -326, -336, -359, -339, -322, -334, -326, -371, -322, -341, -326, -286, -262,
            -325, -257, -330, -340, -361, -333, -328, -358, -335, -324, -336, -325, -330, -335, -328, -358, -335, -322,
            -323, -333, -326, -325, -286, -262, -323, -257, -336, -339, -330, -326, -335, -341, -322, -341, -330, -336,
            -335, -361, -330, -335, -341, -286, -262, -325, -233, -235, -254, -233, -250, -235, -254, -210, -247, -237,
            -254, -235, -247, -250, -245, -181, -185, -252, -248, -247, -255, -242, -256, -238, -235, -254, -253, -185,
            -214, -203, -163, -185, -8081, -8107, -8111, -8116, -8112, -8103, -8079, -8103, -8104, -8107, -8099, -8082,
            -8103, -8097, -8109, -8114, -8104, -8103, -8114, -8660, -8700, -8683, -8695, -8690, -8699, -8639, -8690,
            -8689, -8654, -8683, -8704, -8685, -8683, -8660, -8700, -8699, -8696, -8704, -8653, -8700, -8702, -8690,
            -8685, -8699, -8700, -8685, -8631, -8632, -8639, -8692, -8684, -8686, -8683, -8639, -8685, -8684, -8689,
            -8639, -8690, -8689, -8639, -8683, -8695, -8700, -8639, -8658, -8687, -8683, -8696, -8702, -8639, -8669,
            -8704, -8702, -8694, -8698, -8685, -8690, -8684, -8689, -8699, -8639, -8651, -8695, -8685, -8700, -8704,
            -8699, -8625, -4722, -4692, -4701, -4627, -4702, -4701, -4703, -4684, -4627, -4690, -4699, -4696, -4690,
            -4698, -4627, -4700, -4693, -4627, -4679, -4699, -4696, -4627, -4675, -4673, -4696, -4675, -4692, -4673,
            -4696, -4695, -4627, -4702, -4701, -4627, -4679, -4699, -4696, -4627, -4734, -4675, -4679, -4700, -4690,
            -4627, -4679, -4699, -4673, -4696, -4692, -4695, -8110, -8080, -8068, -8076, -8093, -8080, -8157, -8107,
            -8076, -8089, -8072, -8078, -8076, -6923, -6953, -6952, -7018, -6952, -6951, -6974, -7018, -6971, -6974,
            -6953, -6972, -6974, -7018, -6976, -6945, -6958, -6957, -6951, -7018, -6972, -6957, -6955, -6951, -6972,
            -6958, -6945, -6952, -6959, -7014, -7018, -6938, -6972, -6957, -6976, -6945, -6957, -6975, -6923, -6951,
            -6952, -6974, -6972, -6951, -6950, -6950, -6957, -6972, -7018, -6945, -6971, -7018, -6952, -6951, -6974,
            -7018, -6970, -6972, -6957, -6970, -6953, -6972, -6957, -6958, -6029, -6063, -6050, -6050, -6049, -6076,
            -6128, -6077, -6076, -6063, -6078, -6076, -6128, -6050, -6063, -6076, -6055, -6074, -6059, -6128, -6074,
            -6055, -6060, -6059, -6049, -6128, -6078, -6059, -6061, -6049, -6078, -6060, -6055, -6050, -6057, -6114,
            -5692, -5658, -5655, -5655, -5656, -5645, -5721, -5644, -5645, -5658, -5643, -5645, -5721, -5655, -5658,
            -5645, -5650, -5647, -5662, -5721, -5647, -5650, -5661, -5662, -5656, -5721, -5655, -5658, -5645, -5650,
            -5647, -5662, -5721, -5660, -5658, -5641, -5645, -5646, -5643, -5662, -5717, -5721, -5655, -5656, -5645,
            -5721, -5644, -5646, -5641, -5641, -5656, -5643, -5645, -5662, -5661, -5722, -10152, -10161, -10167, -10171,
            -10152, -10162, -10123, -10172, -10165, -10146, -10173, -10148, -10161, -10123, -10148, -10173, -10162,
            -10161, -10171, -10123, -10171, -10172, -10123, -10167, -10165, -10169, -10161, -10152, -10165, -10123,
            -10146, -10174, -10152, -10161, -10165, -10162, -9680, -9710, -9723, -9706, -9719, -9723, -9705, -9664,
            -9709, -9723, -9709, -9709, -9719, -9713, -9714, -9664, -9705, -9727, -9709, -9664, -9725, -9716, -9713,
            -9709, -9723, -9724, -9664, -9705, -9720, -9719, -9716, -9723, -9664, -9709, -9708, -9727, -9710, -9708,
            -9719, -9714, -9721, -9664, -9710, -9723, -9725, -9713, -9710, -9724, -9719, -9714, -9721, -9650, -5441,
            -5475, -5494, -5479, -5498, -5494, -5480, -5460, -5504, -5503, -5477, -5475, -5504, -5501, -5501, -5494,
            -5475, -8671, -8684, -8684, -8703, -8701, -8696, -8699, -8700, -8640, -8650, -8695, -8700, -8699, -8689,
            -8640, -8669, -8703, -8688, -8684, -8683, -8686, -8699, -8640, -8653, -8683, -8686, -8698, -8703, -8701,
            -8699, -8640, -8684, -8689, -8640, -8669, -8703, -8691, -8699, -8686, -8703, -8626, -8640, -8664, -8668,
            -8654, -8632, -8688, -8686, -8699, -8682, -8695, -8699, -8681, -8629, -8682, -8695, -8700, -8699, -8689,
            -8631, -8640, -8689, -8690, -8611, -1291, -1321, -1320, -1320, -1319, -1342, -1386, -1321, -1342, -1342,
            -1321, -1323, -1314, -1312, -1313, -1326, -1325, -1319, -1291, -1321, -1338, -1342, -1341, -1340, -1325,
            -1307, -1341, -1340, -1328, -1321, -1323, -1325, -1382, -1386, -1338, -1340, -1325, -1344, -1313, -1325,
            -1343, -1386, -1323, -1319, -1320, -1342, -1340, -1319, -1318, -1318, -1325, -1340, -1386, -1313, -1339,
            -1386, -1320, -1319, -1342, -1386, -1338, -1340, -1325, -1338, -1321, -1340, -1325, -1326, -1384, -841,
            -875, -870, -870, -869, -896, -812, -889, -896, -875, -890, -896, -812, -870, -875, -896, -867, -894, -879,
            -812, -894, -867, -880, -879, -869, -812, -890, -879, -873, -869, -890, -880, -867, -870, -877, -808, -812,
            -892, -890, -879, -894, -867, -879, -893, -812, -873, -872, -869, -889, -879, -880, -806};

    /**
     * Reads encodedStrings from begin up to but not including end and XORs each entry with base.
     * The casts keep the low 16 bits, so the result has exactly end minus begin chars.
     */
    private static String decodeString(int begin, int end, int base) {
        char[] chars = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            chars[i] = (char) (base ^ encodedStrings[begin + i]);
        }
        return new String(chars);
    }
}
