/*
 * Sets up and tears down preview callbacks on an android.hardware.Camera. startPreview picks one
 * of two modes: when the callbacks map is empty it registers a plain callback, and otherwise it
 * sizes a pool of byte buffers for one frame each and registers a buffered callback. stopPreview
 * removes both callbacks. clearBuffers empties the map and the pool, so the next start uses the
 * plain mode. All three methods lock on this instance and share the previewing, format,
 * previewSize, callbacks and buffers fields. Both start and stop throw when run on the thread that
 * ArrayBuilder.mainThread() returns.
 */
package app.media;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PreviewCamera {
    // XOR-encoded string table, read through decode()
    private static short[] ENCODED = {-10034, -10004, -10013, -10013, -10014, -9991, -10067, -10007, -10012, -9986, -10004,
            -10001, -10015, -10008, -10067, -10015, -10012, -9986, -9991, -10008, -10013, -10008, -9985, -9986, -10067,
            -10014, -10013, -10067, -9991, -10011, -10008, -10067, -10024, -10044, -10067, -9991, -10011, -9985, -10008,
            -10004, -10007, -4696, -4717, -4728, -4707, -4720, -4644, -4706, -4715, -4728, -4721, -4644, -4710, -4717,
            -4722, -4644, -4678, -4722, -4707, -4719, -4711, -4644, -4721, -4716, -4717, -4727, -4720, -4712, -4644,
            -4706, -4711, -4644, -4707, -4644, -4719, -4727, -4720, -4728, -4715, -4724, -4720, -4711, -4644, -4717,
            -4710, -4644, -4668, -5147, -5177, -5176, -5176, -5175, -5166, -5242, -5181, -5176, -5177, -5180, -5174,
            -5181, -5242, -5174, -5169, -5163, -5166, -5181, -5176, -5181, -5164, -5163, -5242, -5175, -5176, -5242,
            -5166, -5170, -5181, -5242, -5133, -5137, -5242, -5166, -5170, -5164, -5181, -5177, -5182};
    public final ListenerList lock = ListenerList.create();
    /**
     * Pool of frame buffers handed to addCallbackBuffer; startPreview keeps every entry at the
     * same length, bufferSize.
     */
    public final ArrayList buffers = SharedHelpers.newArrayList();
    /**
     * Entries read through ValueUtil.iterator are turned into ints, and the largest one sets the
     * pool size; a non-empty map selects the buffered mode.
     */
    public final HashMap callbacks = StringFog.newHashMap();
    /**
     * Tag 0 is the callback registered in the plain mode, and tag 1 below is the one used with
     * buffers.
     */
    public final Camera.PreviewCallback callback = new FramePreviewCallback(this, 0);
    public final Camera.PreviewCallback bufferCallback = new FramePreviewCallback(this, 1);
    /**
     * Starts as 0 by 0, and startPreview replaces it on each start that takes effect.
     */
    public CameraSize previewSize = new CameraSize(0, 0);
    public boolean previewing;
    public int format = 0;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Holds the lock while it resets the listener list and empties both callbacks and buffers; the
     * catch rethrows the same Throwable, so clear behaves as if unguarded.
     */
    public void clearBuffers() {
        synchronized (this) {
            this.lock.reset();
            this.callbacks.clear();
            try {
                this.buffers.clear();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Sets up one of the two preview modes and marks the camera as previewing.
     */
    public void startPreview(Camera camera, CameraSize requestedSize, int format) {
        synchronized (this) {
            // This check runs before any field changes, so a call from the main thread leaves all
            // state as it was.
            if (SharedHelpers.isSame(ArrayBuilder.mainThread(), Thread.currentThread())) {
                throw ArrayFactory2.illegalState(decode(87, 127, -5210));
            }
            // While previewing is true the call does nothing, so a new format or size only takes
            // effect after stopPreview.
            if (!this.previewing) {
                this.format = format;
                // A null size becomes 0 by 0, which gives bufferSize 0 in the general formula
                // below.
                if (requestedSize == null) {
                    requestedSize = new CameraSize(0, 0);
                }
                this.previewSize = requestedSize;
                CameraChecks.check(camera);
                HashMap hashMap = this.callbacks;
                if (!hashMap.isEmpty()) {
                    // The plain callback is cleared before the buffered one is registered, so the
                    // camera never has both.
                    camera.setPreviewCallback(null);
                    CameraSize frameSize = this.previewSize;
                    Iterator it = ValueUtil.iterator(hashMap);
                    int index = 0;
                    int maxBuffers = 0;
                    // Takes the largest wanted count; if every entry is 0 or less, maxBuffers
                    // stays 0 and no buffers are made.
                    while (it.hasNext()) {
                        int wanted = ArrayBounds.toInt(it.next());
                        if (wanted > maxBuffers) {
                            maxBuffers = wanted;
                        }
                    }
                    int bits;
                    if (format != 842094169) {
                        // For example, 12 bits per pixel at 640 by 480 gives 3686400 bits, which
                        // is 460800 bytes.
                        bits = ImageFormat.getBitsPerPixel(format) * frameSize.width * frameSize.height;
                        // A size whose bit count is not a whole number of bytes is rejected; 12
                        // bits per pixel at 3 by 1 gives 36 bits and throws.
                        if (bits % 8 != 0) {
                            throw SharedHelpers.illegalArgument(decode(41, 87, -4612));
                        }
                    } else {
                        // YV12: luma and chroma strides are aligned to 16
                        int yStride = Errors.toInt(frameSize.width / 16.0d) * 16;
                        // The chroma stride is derived from half the luma stride.
                        int uvStride = Errors.toInt((yStride / 2) / 16.0d) * 16;
                        int height = frameSize.height;
                        // For 640 by 480 both strides divide exactly, giving 640 and 320: (640 *
                        // 480 + 320 * 480 / 2 * 2) * 8 = 3686400 bits, so bufferSize is 460800.
                        bits = (yStride * height + uvStride * height / 2 * 2) * 8;
                    }
                    int bufferSize = bits / 8;
                    ArrayList arrayList = this.buffers;
                    // An existing pool is reused only when its first buffer has the current size;
                    // checking just the first relies on every pooled buffer having the same
                    // length.
                    if (!arrayList.isEmpty()) {
                        if (((byte[]) arrayList.get(0)).length != bufferSize) {
                            // After a size change the pool is emptied, so size becomes 0 and the
                            // branch below refills it with new buffers.
                            arrayList.clear();
                        }
                        int size = arrayList.size();
                        // index starts at 0 and only one of these loops runs per call; a pool of 1
                        // with maxBuffers 3 gains 2 new buffers.
                        if (maxBuffers > size) {
                            int missing = maxBuffers - size;
                            while (index < missing) {
                                arrayList.add(new byte[bufferSize]);
                                index++;
                            }
                        } else if (maxBuffers < size) {
                            // Keeps the first maxBuffers buffers in their order and drops the
                            // rest.
                            AbstractCollection kept = ArrayFactory.newList(maxBuffers);
                            while (index < maxBuffers) {
                                kept.add((byte[]) arrayList.get(index));
                                index++;
                            }
                            arrayList.clear();
                            arrayList.addAll(kept);
                        }
                    } else {
                        while (index < maxBuffers) {
                            arrayList.add(new byte[bufferSize]);
                            index++;
                        }
                    }
                    // Every pooled buffer is queued with the camera before the buffered callback
                    // is set.
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        camera.addCallbackBuffer((byte[]) it2.next());
                    }
                    camera.setPreviewCallbackWithBuffer(this.bufferCallback);
                } else {
                    // The buffered callback is cleared first, so only the plain callback stays
                    // active.
                    camera.setPreviewCallbackWithBuffer(null);
                    camera.setPreviewCallback(this.callback);
                }
                // previewing is set only after a callback mode has been registered without an
                // exception, so a throw earlier leaves it false.
                this.previewing = true;
            }
        }
    }

    /**
     * Removes both callbacks and clears previewing, so the next startPreview applies its arguments
     * again; the buffer pool and the map are kept for reuse.
     */
    public void stopPreview(Camera camera) {
        synchronized (this) {
            if (SharedHelpers.isSame(ArrayBuilder.mainThread(), Thread.currentThread())) {
                // Calls from the main thread are refused before the camera is touched.
                throw ArrayFactory2.illegalState(decode(0, 41, -10099));
            }
            camera.setPreviewCallbackWithBuffer(null);
            camera.setPreviewCallback(null);
            this.previewing = false;
        }
    }
}
