/*
 * Supplies camera frames to registered FrameListeners through an ImageReader that configure sizes
 * and creates. configure stores the session, capture keys and mirror flag and builds a one-image
 * reader. processLatestFrame wraps the held Image in the shared FrameData, attaching metadata
 * whose timestamp matches when that is enabled, then hands it to every listener. It then clears
 * the FrameData and closes the image, so listeners see its contents only during onFrame. release
 * detaches the reader and closes any image still held.
 */
package app.media;

import android.media.Image;
import android.media.ImageReader;
import android.util.Pair;
import android.view.Surface;

import java.nio.Buffer;
import java.util.List;
import java.util.concurrent.Callable;

public class FrameOutput implements FrameClock {
    private static short[] scrambledChars = {-9867, -9891, -9908, -9904, -9897, -9892, -9960, -9908, -9910, -9919, -9876, -9897,
            -9866, -9897, -9908, -9903, -9890, -9919, -9861, -9912, -9907, -9858, -9910, -9895, -9899, -9891, -9968,
            -9967, -9960, -9899, -9907, -9909, -9908, -9960, -9910, -9907, -9898, -9960, -9897, -9898, -9960, -9908,
            -9904, -9891, -9960, -9865, -9912, -9908, -9903, -9893, -9960, -9862, -9895, -9893, -9901, -9889, -9910,
            -9897, -9907, -9898, -9892, -9960, -9876, -9904, -9910, -9891, -9895, -9892, -9962, -6071, -6037, -6022,
            -6022, -6041, -6048, -6039, -6098, -6041, -6045, -6033, -6039, -6037, -6098, -6020, -6037, -6033, -6038,
            -6037, -6020, -6098, -6019, -6021, -6020, -6040, -6033, -6035, -6037, -6098, -6023, -6041, -6022, -6042,
            -6047, -6021, -6022, -6098, -6041, -6048, -6041, -6022, -6041, -6033, -6046, -6041, -6028, -6037, -6112};
    public CameraThread sessionConfig;
    public CameraKeys captureConfig;
    public ExposureController frameRequest;
    public ImageReader imageReader;
    /**
     * The frame waiting to be processed. processLatestFrame closes it and sets it to null, and
     * release closes it if it is still set.
     */
    public Image image;
    public boolean mirror;

    public final ListenerList listeners = ListenerList.create();
    public final ImageReader.OnImageAvailableListener imageListener = new ImageAvailableAdapter(this, 1);
    /**
     * A single FrameData is reused for every frame instead of allocating one per image.
     */
    public final FrameData frameDispatcher = new FrameData(0);
    public final ZoomHolder callbackSet = new ZoomHolder(this);
    public final Callable drainTask = new VoipCameraTask(this, 19);

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) ((int) scrambledChars[start + k] ^ key);
        }
        return new String(chars);
    }

    public static void processLatestFrame(FrameOutput _this) {
        // Without a session there is nothing to do. A session that exists but is not open is an
        // error and throws CameraErrorInfo.
        if (_this.sessionConfig == null) return;
        if (!_this.sessionConfig.isOpen()) {
            throw new CameraErrorInfo(decodeString(0, 69, -9928));
        }
        // These early returns, like the missing-metadata returns below, leave image held without
        // closing it.
        if (_this.image == null || _this.captureConfig == null) return;
        if (!_this.hasListeners()) return;

        try {
            FrameData frameDispatcher = null;
            // Metadata matching applies only when a frame request exists and the capture keys'
            // MIRROR_KEY value evaluates true. Otherwise the frame goes out with only image and
            // mirror set.
            if (_this.frameRequest != null && _this.captureConfig != null && AndroidUtils.evaluateBoolean(CameraKeys.MIRROR_KEY, _this.captureConfig)) {
                long timestamp = _this.image.getTimestamp();
                FocusTracker metadataProcessor = _this.frameRequest.metadataProcessor;
                if (metadataProcessor == null) {
                    return;
                }
                // Only entries 0 to 2 are searched, and the first whose timestamp equals the
                // image's exactly wins. For example, an image stamped 1000 matches an entry
                // holding 1000 but not one holding 999.
                for (int i = 0; i < 3; i++) {
                    FrameMetadata frameMetadata = metadataProcessor.entries[i];
                    if (frameMetadata != null && frameMetadata.get(FrameMetadata.TIMESTAMP_KEY) != null) {
                        long longValue = CollectionFactory.asLong(frameMetadata.get(FrameMetadata.TIMESTAMP_KEY));
                        if (longValue == timestamp) {
                            FrameData fVar = _this.frameDispatcher;
                            Image image = _this.image;
                            boolean z = _this.mirror;
                            float[] fArr = (float[]) frameMetadata.get(FrameMetadata.TRANSFORM_KEY);
                            Pair pair = (Pair) frameMetadata.get(FrameMetadata.SIZE_KEY);
                            Long exposure = (Long) frameMetadata.get(FrameMetadata.EXPOSURE_KEY);
                            Float focus = (Float) frameMetadata.get(FrameMetadata.FOCUS_KEY);
                            Long duration = (Long) frameMetadata.get(FrameMetadata.DURATION_KEY);
                            // update takes size pair, focus, exposure, duration and transform in
                            // that order, which differs from the order in which they were read
                            // above.
                            fVar.update(image, pair, focus, exposure, duration, fArr, z);
                            frameDispatcher = fVar;
                            break;
                        }
                    }
                }
                // No metadata matches this frame: keep the image and deliver nothing yet
                if (frameDispatcher == null) {
                    return;
                }
            } else {
                frameDispatcher = _this.frameDispatcher;
                frameDispatcher.update(_this.image, null, null, null, null, null, _this.mirror);
            }

            {
                // Listeners run in list order on the calling thread. A RuntimeException from one
                // skips the rest for this frame.
                List items = _this.listeners.items;
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    ((FrameListener) items.get(i)).onFrame(frameDispatcher);
                }
            }
        } catch (RuntimeException e) {
            // The frame is still released below
        }

        // Cleanup runs after a dispatch or a listener exception, dropping plane buffers and
        // metadata so no stale values reach the next frame. Buffer.clear only resets position and
        // limit, so the reference is nulled as well.
        FrameData frameDispatcher = _this.frameDispatcher;
        if (frameDispatcher.buffers != null) {
            for (int i = 0; i < frameDispatcher.buffers.length; i++) {
                PlaneData planeData = frameDispatcher.buffers[i];
                Buffer buffer = planeData.buffer;
                if (buffer != null) {
                    buffer.clear();
                    planeData.buffer = null;
                }
            }
            frameDispatcher.buffers = null;
        }
        frameDispatcher.pair = null;
        frameDispatcher.gains = null;
        frameDispatcher.exposure = null;
        frameDispatcher.rotation = null;
        frameDispatcher.zoom = null;
        frameDispatcher.flags = null;
        // Closing returns the image to the reader, which holds at most one, so the next frame can
        // be acquired.
        _this.image.close();
        _this.image = null;
    }

    @Override
    public boolean addListener(FrameListener listener) {
        return this.listeners.add(listener);
    }

    @Override
    public void addAllListeners(List listeners) {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.add((FrameListener) listeners.get(i));
        }
    }

    @Override
    public void clearListeners() {
        this.listeners.clear();
    }

    @Override
    public ZoomHolder getCallbackSet() {
        return this.callbackSet;
    }

    @Override
    public List getListeners() {
        return this.listeners.items;
    }

    @Override
    public Surface getSurface() {
        if (this.imageReader != null) {
            return this.imageReader.getSurface();
        }
        // Throws until configure has created a reader, and again after release.
        throw SharedHelpers.newIllegalStateException(decodeString(69, 117, -6130));
    }

    @Override
    public boolean hasListeners() {
        return SharedHelpers.isNotEmpty(this.listeners.items);
    }

    @Override
    public void configure(CameraSessionFeatures config, CapabilitiesBase caps, CameraKeys params, CameraSize targetSize, CameraThread session) {
        this.sessionConfig = session;
        this.mirror = ArrayFiller.getFlag(CapabilitiesBase.MIRROR_FLAG, caps);
        this.captureConfig = params;
        // The reader's pixel format comes from FORMAT_KEY in the capture keys; only the size is
        // chosen below.
        int requestFormat = AndroidUtils.evaluateInt(CameraKeys.FORMAT_KEY, params);
        CameraSize bestPreviewSize = targetSize;

        // Worked case: a 1920x1080 target with 16:9 sizes 1280x720, 640x360 and 480x270 settles on
        // 640x360 (230400 pixels). 480x270 has only 129600 pixels, and the target's 2073600 is the
        // starting bound. Sizes whose aspect differs by more than 0.0001 are skipped.
        if (ArrayFiller.hasFlag(CameraSessionFeatures.ENABLED_FLAG, config)) {
            List stream = ExceptionFactory2.getListValue(CapabilitiesBase.PREVIEW_SIZES_KEY, caps);
            int fullArea = targetSize.width * targetSize.height;
            float fullAspect = AndroidUtils.aspectRatio(targetSize.width, targetSize.height);
            int bestArea = fullArea;
            // Pick the smallest size with the same aspect ratio, but not below 180000 pixels
            for (int si = 0; si < stream.size(); si++) {
                CameraSize candidate = (CameraSize) stream.get(si);
                float candidateAspect = AndroidUtils.aspectRatio(candidate.width, candidate.height);
                if (JsonFactory.difference(candidateAspect, fullAspect) <= 0.0001f) {
                    int candidateArea = CameraSize.area(candidate);
                    if (candidateArea < bestArea && candidateArea >= 0x2bf20) {
                        bestPreviewSize = candidate;
                        bestArea = candidateArea;
                    }
                }
            }
        }

        // With maxImages 1, only one Image can be acquired until it is closed. The null handler
        // makes the listener run on the calling thread's looper.
        this.imageReader = ImageReader.newInstance(bestPreviewSize.width, bestPreviewSize.height, requestFormat, 1);
        this.imageReader.setOnImageAvailableListener(this.imageListener, null);
    }

    @Override
    public boolean isReusable() {
        return true;
    }

    @Override
    public boolean removeListener(FrameListener listener) {
        return this.listeners.remove(listener);
    }

    @Override
    public void release() {
        if (this.imageReader != null) {
            // The listener is detached before close, so no callback targets a closed reader.
            this.imageReader.setOnImageAvailableListener(null, null);
            this.imageReader.close();
            this.imageReader = null;
        }
        if (this.image != null) {
            this.image.close();
            this.image = null;
        }
        this.sessionConfig = null;
        this.captureConfig = null;
        this.frameRequest = null;
    }
}
