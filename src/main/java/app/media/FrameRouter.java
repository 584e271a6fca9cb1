/*
 * Routes each camera frame to one of four behaviours, chosen by the kind given at construction,
 * with target cast to the matching type. A capture session with capture enabled consumes its
 * pending request once: it either packs the live frame into a byte image and launches an
 * asynchronous save, or copies an image file from external storage to the requested output path. A
 * LiteCameraFragment records frame size changes before forwarding. A VoipLiteCamera drops its
 * cached image and receives the planes. A FrameWaiter makes the camera thread hand the frame over
 * and block until the consumer finishes.
 */
package app.media;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.os.Environment;
import android.util.Pair;

import com.facebook.avatar.autogen.presenter.AECapturePresenter$saveImage$1;
import com.facebook.smartcapture.camera.LiteCameraFragment;
import com.whatsapp.calling.camera.VoipLiteCamera;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class FrameRouter implements FrameListener {
    private static short[] encoded = {7005, 6935, 6976, 6935, 7005, 6943, 6935, 6934, 6939, 6931, 7005, 6932, 6939, 6940, 6935, 6955, 6941, 6919, 6940, 6933, 6965, 6935, 6940, 6918, 6942, 6935, 6943, 6931, 6940, 7004, 6936, 6914, 6933, 7787, 7791, 7785, 7755, 7770, 7774, 7775, 7768, 7759, 7802, 7768, 7759, 7769, 7759, 7748, 7774, 7759, 7768, 8800, 8788, 8789, 8782, 8774, 8772, 8783, 8705, 8776, 8783, 8705, 8804, 8723, 8804, 8705, 8789, 8772, 8786, 8789, 8717, 8705, 8770, 8782, 8785, 8792, 8776, 8783, 8774, 8705, 8775, 8776, 8781, 8772, 8705, 8775, 8787, 8782, 8780, 8705, 8811, 8767, 8740, 8811, 5584, 5604, 5605, 5630, 5622, 5620, 5631, 5553, 5624, 5631, 5553, 5588, 5539, 5588, 5553, 5605, 5620, 5602, 5605, 5565, 5553, 5619, 5604, 5605, 5553, 5618, 5630, 5604, 5629, 5621, 5553, 5631, 5630, 5605, 5553, 5623, 5624, 5631, 5621, 5553, 5628, 5630, 5618, 5626, 5553, 5602, 5620, 5629, 5623, 5624, 5620, 5547, 5553};
    /**
     * Values 0, 1 and 2 select the session, fragment and VoIP branches; any other value selects
     * the waiter branch.
     */
    public final int kind;
    /**
     * Must have the type that kind expects, or the cast in onFrame throws ClassCastException.
     */
    public final Object target;

    /**
     * XOR-s end - start stored shorts from index start with key and keeps the low 16 bits of each.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) ((encoded[k + start] ^ key) & 65535);
        }
        return new String(chars);
    }

    public FrameRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Only kind 0 with capture disabled and kind 1 reach the listener call after the switch; every
     * other path returns inside the switch.
     */
    @Override // FrameListener
    public final void onFrame(CameraFrame frame) {
        // Checked exceptions from the file handling below are rethrown unchecked.
        try {
            FrameListener listener;
            switch (this.kind) {
                case 0:
                    CaptureSession session = (CaptureSession) this.target;
                    // While capture is enabled, frames never reach the session listener, even when
                    // no request is pending.
                    if (session.captureEnabled) {
                        CaptureRequest request = session.pendingRequest;
                        if (request != null && !request.handled) {
                            // Marked handled before any conversion or file work, so a later frame
                            // finds the flag set and returns without capturing a second time.
                            request.handled = true;
                            CaptureSession owner = request.session;
                            EventType eventType = EventType.CAPTURE;
                            EventSink eventSink = owner.eventSink;
                            String str = eventType.key;
                            SharedChecks.checkParameter(str, 0);
                            EventLogger.log(eventSink.logger, eventSink.config, str, 38);
                            CaptureOptions options = request.options;
                            // A false result converts the live frame. A true result skips the
                            // frame and copies the image file from external storage instead.
                            if (!ObjectStrings.booleanValue(options.useDebugImage, true)) {
                                FramePlane[] planes = frame.planes;
                                int format;
                                byte[] data;
                                float[] matrix;
                                Pair pair;
                                Long extraLong;
                                Float extraFloat;
                                Long secondExtraLong;
                                long timestamp;
                                boolean flag;
                                int width;
                                int height;
                                int orientation;
                                // YUV_420_888 frames are repacked as NV21: the Y plane followed by plane 2
                                if ((format = frame.format) == 35 && planes != null) {
                                    // Expects at least three planes, each a BufferPlane. Both
                                    // buffers are read from their current position, and the bulk
                                    // gets advance them.
                                    ByteBuffer yBuffer = ((BufferPlane) planes[0]).buffer;
                                    ByteBuffer chromaBuffer = ((BufferPlane) planes[2]).buffer;
                                    int remaining = yBuffer.remaining();
                                    int remaining2 = chromaBuffer.remaining();
                                    // Sized as the sum of the bytes remaining in both buffers; for
                                    // example, 307200 Y bytes and 153600 plane-2 bytes give
                                    // 460800.
                                    data = new byte[remaining + remaining2];
                                    yBuffer.get(data, 0, remaining);
                                    chromaBuffer.get(data, remaining, remaining2);
                                    matrix = frame.matrix;
                                    pair = frame.extraPair;
                                    extraLong = frame.extraLong;
                                    extraFloat = frame.extraFloat;
                                    secondExtraLong = frame.secondExtraLong;
                                    timestamp = frame.timestamp;
                                    flag = frame.flag;
                                    width = frame.width;
                                    height = frame.height;
                                    orientation = frame.orientation;
                                    // Reports the repacked buffer as ImageFormat.NV21 (17), not
                                    // the original YUV_420_888.
                                    format = 17;
                                } else {
                                    // Frames that already carry a byte array pass through with
                                    // their data and format unchanged.
                                    data = frame.data;
                                    if (data == null) {
                                        // Without exactly three planes, data stays null and no
                                        // image is saved.
                                        if (planes != null && planes.length == 3) {
                                            // Copy the Y rows and the subsampled U and V planes into one planar buffer
                                            int frameWidth = frame.width;
                                            int frameHeight = frame.height;
                                            FramePlane yPlane = planes[0];
                                            FramePlane uPlane = planes[1];
                                            FramePlane vPlane = planes[2];
                                            SharedChecks.checkNotNull(yPlane);
                                            SharedChecks.checkNotNull(uPlane);
                                            SharedChecks.checkNotNull(vPlane);
                                            BufferPlane yBufferPlane = (BufferPlane) yPlane;
                                            ByteBuffer yBuffer = yBufferPlane.buffer;
                                            BufferPlane uBufferPlane = (BufferPlane) uPlane;
                                            ByteBuffer uBuffer = uBufferPlane.buffer;
                                            BufferPlane vBufferPlane = (BufferPlane) vPlane;
                                            ByteBuffer vBuffer = vBufferPlane.buffer;
                                            // This branch only runs when the format is not 35.
                                            // Here bytesPerPixel truncates, so a 12-bit format
                                            // gives 1 byte per luma sample.
                                            int bitsPerPixel = ImageFormat.getBitsPerPixel(format);
                                            int bytesPerPixel = bitsPerPixel / 8;
                                            int pixelCount = frameWidth * frameHeight;
                                            // For a 12-bit format at 640x480: pixelCount 307200
                                            // gives 460800 bytes, ySize 307200 and chromaSize
                                            // 76800. The U section therefore starts at 307200 and
                                            // the V section at 384000.
                                            data = new byte[pixelCount * bitsPerPixel / 8];
                                            int uRowStride = uBufferPlane.rowStride;
                                            byte[] uRow = new byte[uRowStride];
                                            byte[] vRow = new byte[vBufferPlane.rowStride];
                                            int ySize = pixelCount * bytesPerPixel;
                                            int chromaSize = ySize / 4;
                                            int offset = 0;
                                            for (int row = 0; row < frameHeight; row++) {
                                                int rowBytes = bytesPerPixel * frameWidth;
                                                yBuffer.get(data, offset, rowBytes);
                                                if (frameHeight - row != 1) {
                                                    // Skips the row padding (rowStride minus the copied
                                                    // bytes) after every row except the last. A skip
                                                    // there could move the position past the buffer's
                                                    // limit, which ByteBuffer.position rejects.
                                                    yBuffer.position(yBuffer.position() + yBufferPlane.rowStride - rowBytes);
                                                }
                                                offset += rowBytes;
                                                int halfHeight = frameHeight / 2;
                                                // A chroma row is read on each of the first
                                                // halfHeight iterations, so the U and V buffers are
                                                // consumed in sequence alongside the first half of
                                                // the Y rows.
                                                if (row < halfHeight) {
                                                    int chromaBytes;
                                                    if (halfHeight - row == 1) {
                                                        // On the last chroma row only the span up to and
                                                        // including the final sample is read, so the read
                                                        // does not run past the end of the buffer. For width
                                                        // 640 with pixelStride 2, that is (320 - 1) * 2 + 1
                                                        // = 639 bytes.
                                                        chromaBytes = (frameWidth / 2 - 1) * uBufferPlane.pixelStride + 1;
                                                    } else {
                                                        chromaBytes = uRowStride;
                                                    }
                                                    uBuffer.get(uRow, 0, chromaBytes);
                                                    vBuffer.get(vRow, 0, chromaBytes);
                                                    int halfWidth = frameWidth / 2;
                                                    for (int col = 0; col < halfWidth; col++) {
                                                        int chromaOffset;
                                                        // U sample destination is ySize + row * width / 2 +
                                                        // col. For width 640, row 1 and col 0, that is
                                                        // 307200 + 320 = 307520. The matching V byte goes
                                                        // chromaSize further on.
                                                        int uIndex = (chromaOffset = row * frameWidth / 2) + ySize + col;
                                                        ArrayOps.copyByte(uRow, uBufferPlane.pixelStride * col, data, uIndex);
                                                        ArrayOps.copyByte(vRow, vBufferPlane.pixelStride * col, data, ySize + chromaSize + chromaOffset + col);
                                                    }
                                                }
                                            }
                                        } else {
                                            data = null;
                                        }
                                    }
                                    matrix = frame.matrix;
                                    pair = frame.extraPair;
                                    extraLong = frame.extraLong;
                                    extraFloat = frame.extraFloat;
                                    secondExtraLong = frame.secondExtraLong;
                                    timestamp = frame.timestamp;
                                    flag = frame.flag;
                                    width = frame.width;
                                    height = frame.height;
                                    orientation = frame.orientation;
                                }
                                // Rebuilds a frame with the converted data and format, but only
                                // its data field is read afterwards.
                                byte[] imageData = new CameraFrame(pair, extraFloat, extraLong, secondExtraLong, data, matrix, planes, format, width, height, orientation, timestamp, flag).data;
                                if (imageData != null) {
                                    Rect rect = new Rect(0, 0, width, height);
                                    TaskScope scope = request.scope;
                                    DispatcherHandle dispatcher = DispatcherProvider.instance;
                                    // The save runs as a task launched in request.scope on the
                                    // default execution context, so onFrame returns without
                                    // waiting for it.
                                    TaskLauncher.launch(ExecutionContexts.defaultContext, new AECapturePresenter$saveImage$1(rect, request, null, imageData, width, height, orientation), scope);
                                    return;
                                }
                                // When no image data could be built, nothing is launched.
                                return;
                            }
                            // The output path comes from the request options. The source is a
                            // fixed child path under the external storage root.
                            File outputFile = FileFactory.newFile(options.outputPath);
                            StringBuilder pathBuilder = SharedHelpers.newBuilder().append(Environment.getExternalStorageDirectory().getPath());
                            String childName = decode(0, 33, 7026);
                            File debugImage = DirUtils.childFile(childName, pathBuilder);
                            boolean exists = debugImage.exists();
                            String tag = decode(33, 51, 7722);
                            StringBuilder sb = SharedHelpers.newBuilder();
                            // The copy happens only when the source exists. Either way one message
                            // is logged under the same tag, and the session is then completed.
                            if (exists) {
                                sb.append(decode(51, 90, 8737));
                                sb.append(debugImage.getCanonicalPath());
                                MediaLogger.log(tag, AndroidUtils.appendCanonicalPath(outputFile, decode(90, 94, 8779), sb));
                                FileCopier.copy(debugImage, outputFile, false);
                            } else {
                                MediaLogger.log(tag, AndroidUtils.appendCanonicalPath(debugImage, decode(94, 147, 5521), sb));
                            }
                            owner.complete();
                            return;
                        }
                        return;
                    }
                    listener = session.listener;
                    break;
                case 1:
                    LiteCameraFragment liteCameraFragment = (LiteCameraFragment) this.target;
                    // Called for its side effect before any fragment field is read; the returned
                    // value is discarded.
                    liteCameraFragment.initializer.get();
                    // A size change clears sizeApplied. Nothing in this branch sets it back, so
                    // every frame posts a UI-thread task until sizeApplied becomes true.
                    if (liteCameraFragment.frameWidth != frame.width || liteCameraFragment.frameHeight != frame.height) {
                        liteCameraFragment.frameWidth = frame.width;
                        liteCameraFragment.frameHeight = frame.height;
                        liteCameraFragment.sizeApplied = false;
                    }
                    if (!liteCameraFragment.sizeApplied) {
                        ((Activity) liteCameraFragment.A1A()).runOnUiThread(new TaskRunnable3(frame, liteCameraFragment, 41));
                    }
                    // A null listener means the frame is dropped at the end of onFrame.
                    listener = (FrameListener) liteCameraFragment.listenerProvider.get();
                    break;
                case 2:
                    FramePlane[] voipPlanes = frame.planes;
                    VoipLiteCamera voipLiteCamera = (VoipLiteCamera) this.target;
                    // The cached image is closed and cleared under its lock, so it is released as
                    // soon as a newer frame arrives.
                    ReentrantLock reentrantLock = voipLiteCamera.cachedImageLock;
                    reentrantLock.lock();
                    try {
                        Image image = voipLiteCamera.cachedImage;
                        if (image != null) {
                            image.close();
                        }
                        voipLiteCamera.cachedImage = null;
                    } finally {
                        reentrantLock.unlock();
                    }
                    // Frames without planes release the cached image but are not forwarded.
                    if (voipPlanes != null) {
                        VoipLiteCamera._access$frameCallbackInternal(voipLiteCamera, new VoipFrame(frame, voipPlanes));
                        return;
                    }
                    return;
                default:
                    FrameWaiter waiter = (FrameWaiter) this.target;
                    // Checked without the lock, so a stopped waiter drops frames without
                    // contending for it.
                    if (!waiter.running) {
                        return;
                    }
                    Object lock = waiter.lock;
                    synchronized (lock) {
                        if (!waiter.waiting) {
                            return;
                        }
                        FrameHolder holder = waiter.holder;
                        byte[] frameData = frame.data;
                        FramePlane[] framePlanes = frame.planes;
                        int width = frame.width;
                        int height = frame.height;
                        // The holder is filled before frameReady is set and the lock is notified,
                        // all under the lock, so the woken thread sees a complete frame.
                        holder.data = frameData;
                        holder.planes = framePlanes;
                        holder.width = width;
                        holder.height = height;
                        waiter.frameReady = true;
                        lock.notify();
                        // The camera thread then blocks until the consumer clears waiting or
                        // running stops. Interrupts are swallowed and the loop re-checks both
                        // flags, which also covers spurious wakeups.
                        while (waiter.waiting && waiter.running) {
                            try {
                                lock.wait();
                            } catch (InterruptedException ignored) {
                            }
                        }
                        // Cleared before returning, so the next frame starts from frameReady
                        // false.
                        waiter.frameReady = false;
                        return;
                    }
            }
            if (listener != null) {
                listener.onFrame(frame);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at runtime, so the throwable passes through unchecked. The return
     * type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
