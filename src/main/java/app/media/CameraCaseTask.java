/*
 * Runs one of several camera and image-cache jobs, chosen by taskType, and reads its three
 * constructor objects as different types in each case. Case 0 looks up an encoded image for a
 * cache key: first in a pending store, then on disk under the store's lock. Case 1 takes a picture
 * through the legacy camera API and waits on a capture latch. Cases 2 and 3 send camera2 capture
 * requests, cases 4 and 5 reset or arm autofocus, and other values submit a follow-on runnable to
 * an executor. Every throwable escapes call() through sneakyThrow as the same object.
 */
package app.media;

import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class CameraCaseTask implements Callable {
    /**
     * Packed message characters that decode() turns into log and error text; each range is read
     * with its own key.
     */
    private static short[] ENCODED = {22780, 22721, 22746, 22748, 22729, 22733, 22736, 22742, 22743, 22681, 22731, 22748, 22744, 22749, 22736, 22743, 22750, 22681, 22751, 22731, 22742, 22740, 22681, 22746, 22744, 22746, 22737, 22748, 22681, 22751, 22742, 22731, 22681, 22684, 22730, 24102, 24090, 24088, 24080, 24149, 24093, 24090, 24066, 24149, 24069, 24093, 24090, 24065, 24090, 24149, 24065, 24084, 24094, 24092, 24091, 24082, 24149, 24086, 24084, 24089, 24089, 24149, 24092, 24070, 24149, 24093, 24084, 24069, 24069, 24080, 24091, 24092, 24091, 24082, 24149, 24090, 24091, 24149, 24065, 24093, 24080, 24149, 24096, 24124, 24149, 24097, 24093, 24071, 24080, 24084, 24081, 24148, 24148, 24519, 24549, 24553, 24545, 24566, 24549, 24501, 24512, 24545, 24562, 24557, 24551, 24545, 28201, 28174, 28180, 28165, 28178, 28178, 28181, 28176, 28180, 28165, 28164, 28224, 28183, 28168, 28169, 28172, 28165, 28224, 28183, 28161, 28169, 28180, 28169, 28174, 28167, 28224, 28175, 28174, 28224, 28195, 28161, 28173, 28165, 28178, 28161, 28238, 28180, 28161, 28171, 28165, 28208, 28169, 28163, 28180, 28181, 28178, 28165, 24331, 24382, 24361, 24381, 24372, 24361, 24374, 24370, 24373, 24380, 24443, 24363, 24372, 24360, 24367, 24443, 24363, 24371, 24372, 24367, 24372, 24443, 24376, 24378, 24363, 24367, 24366, 24361, 24382, 24443, 24372, 24373, 24443, 24334, 24338, 24443, 24367, 24371, 24361, 24382, 24378, 24383, 30710, 30676, 30683, 30683, 30682, 30657, 30613, 30662, 30678, 30685, 30672, 30673, 30656, 30681, 30672, 30613, 30663, 30672, 30662, 30672, 30657, 30613, 30675, 30682, 30678, 30656, 30662, 30613, 30657, 30676, 30662, 30686, 30617, 30613, 30683, 30682, 30657, 30613, 30661, 30663, 30672, 30661, 30676, 30663, 30672, 30673, 25114, 25132, 25146, 25146, 25120, 25126, 25127, 25193, 25130, 25125, 25126, 25146, 25132, 25133, 25193, 25150, 25121, 25120, 25125, 25132, 25193, 25130, 25128, 25145, 25149, 25148, 25147, 25120, 25127, 25134, 25193, 25145, 25121, 25126, 25149, 25126, 25191, 32722, 32752, 32743, 32756, 32747, 32743, 32757, 32674, 32737, 32750, 32749, 32753, 32743, 32742, 32674, 32757, 32746, 32747, 32750, 32743, 32674, 32737, 32739, 32754, 32758, 32759, 32752, 32747, 32748, 32741, 32674, 32754, 32746, 32749, 32758, 32749, 32684, 30769, 30739, 30748, 30748, 30749, 30726, 30802, 30721, 30737, 30746, 30743, 30742, 30727, 30750, 30743, 30802, 30720, 30743, 30721, 30743, 30726, 30802, 30740, 30749, 30737, 30727, 30721, 30802, 30726, 30739, 30721, 30745, 30814, 30802, 30748, 30749, 30726, 30802, 30722, 30720, 30743, 30722, 30739, 30720, 30743, 30742};
    /**
     * What extra, holder and state are depends on taskType: call() casts each to a different type
     * in each case.
     */
    public final Object extra;
    public final Object holder;
    public final Object state;
    /**
     * Values 0 to 5 pick a dedicated case; every other value takes the executor branch.
     */
    public final int taskType;

    /**
     * Builds a string of end - start characters, each being ENCODED[start + i] XOR key; decode(0,
     * 35, k), for example, reads 35 entries. The range must lie inside the table, or an index
     * exception is thrown.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The constructor stores the references without checking them, so a wrong type only shows up
     * as a ClassCastException once call() runs.
     */
    public CameraCaseTask(Object holder, Object state, Object extra, int taskType) {
        this.taskType = taskType;
        this.state = state;
        this.extra = extra;
        this.holder = holder;
    }

    @Override
    public Object call() {
        // The single try lets every case throw checked exceptions, which the catch passes to
        // sneakyThrow.
        try {
            switch (this.taskType) {
                case 0:
                    DiskImageCache diskImageCache = (DiskImageCache) this.holder;
                    ImageCacheKey cacheKey = (ImageCacheKey) this.extra;
                    // The cancel flag is read once before any work; if it is already set, the case
                    // ends in the CancellationException below.
                    AtomicBoolean cancelled = (AtomicBoolean) this.state;
                    if (!cancelled.get()) {
                        // The pending store is checked before the disk, so an image that is still
                        // queued for writing is served without reading a file.
                        EncodedImage2 result = diskImageCache.pendingStore.getResult(cacheKey);
                        if (result == null) {
                            try {
                                PooledBuffer buffer;
                                try {
                                    DiskFileStore fileStore = diskImageCache.fileStore;
                                    DiskCacheEvent cacheEvent = DiskCacheEvent.obtain();
                                    cacheEvent.cacheKey = cacheKey;
                                    FileResource resource = null;
                                    try {
                                        // Building the id list, looking up the resource and
                                        // updating resourceIndex all happen under fileStore.lock,
                                        // so other users of that lock see one consistent step.
                                        synchronized (fileStore.lock) {
                                            ArrayList resourceIds;
                                            try {
                                                // The list always holds exactly one id, derived from
                                                // the key; an encoding failure is rethrown through
                                                // the propagate helper.
                                                resourceIds = ArrayFactory.newArrayList(1);
                                                resourceIds.add(ResourceIds.forKey(cacheKey));
                                            } catch (UnsupportedEncodingException e) {
                                                throw ExceptionWrapper.propagate(e);
                                            }
                                            String resourceId = null;
                                            int index = 0;
                                            // Tries the ids in order. On the first hit it marks
                                            // the id used and adds it to the index. If none is
                                            // found it removes the last id tried from the index;
                                            // with the one-element list, a miss therefore drops
                                            // that key's id.
                                            while (true) {
                                                if (index >= resourceIds.size()) {
                                                    fileStore.resourceIndex.remove(resourceId);
                                                    break;
                                                }
                                                resourceId = (String) resourceIds.get(index);
                                                resource = fileStore.storage.getResource(cacheKey, resourceId);
                                                if (resource != null) {
                                                    ResourceTracker.markUsed(resourceId);
                                                    fileStore.resourceIndex.add(resourceId);
                                                    break;
                                                }
                                                index++;
                                            }
                                        }
                                    } catch (IOException e) {
                                        // A read error is recorded on the event and treated as a miss.
                                        cacheEvent.exception = e;
                                    } finally {
                                        // The event is recycled in finally, so it goes back
                                        // whether the lookup hit, missed or failed.
                                        cacheEvent.recycle();
                                    }
                                    // A null resource covers both a plain miss and the IOException
                                    // recorded above.
                                    if (resource == null) {
                                        return null;
                                    }
                                    File file = resource.file;
                                    InputStream stream = ArrayFactory2.newFileInputStream(file);
                                    try {
                                        // The buffer is sized from the file length cast to int.
                                        buffer = diskImageCache.bufferFactory.newBuffer(stream, (int) file.length());
                                    } finally {
                                        // The stream is closed even if the buffer factory throws.
                                        stream.close();
                                    }
                                } catch (IOException e) {
                                    // Logs a warning with the key's string and rethrows; the outer
                                    // catch (Exception) then turns it into a null result, so a
                                    // read error never reaches the caller.
                                    Object[] args = ArrayFactory.newObjectArray();
                                    args[0] = cacheKey.getKeyString();
                                    FailureLogger.warn(decode(0, 35, 22713), e, args);
                                    throw e;
                                }
                                // The local buffer reference is closed in finally whether or not
                                // EncodedImage2 is built.
                                InputStreamHolder bufferRef = InputStreamHolder.of(buffer);
                                SharedChecks.checkNotNull(bufferRef);
                                try {
                                    result = new EncodedImage2(bufferRef);
                                } finally {
                                    bufferRef.close();
                                }
                            } catch (Exception e) {
                                // Any failure while reading from disk yields no result.
                                return null;
                            }
                        }
                        // Thread.interrupted() also clears the flag. On interruption the result,
                        // which here is always non-null, is closed before InterruptedException is
                        // thrown, so it is not leaked.
                        if (!Thread.interrupted()) {
                            return result;
                        }
                        result.close();
                        throw new InterruptedException();
                    }
                    // Reached only when the cancel flag was already set on entry.
                    throw new CancellationException();
                case 1:
                    // Case 1 reads state as the controller, holder as the capture callback and
                    // extra as the capture settings.
                    LegacyCameraController cameraController = (LegacyCameraController) this.state;
                    PhotoCaptureCallback captureCallback = (PhotoCaptureCallback) this.holder;
                    CaptureSettings captureSettings = (CaptureSettings) this.extra;
                    CameraKeys currentSettings = cameraController.getSettings();
                    // Posts message 20 with the current capture-mode value to the listener
                    // dispatcher.
                    ListenerDispatcher.postMessage(null, 20, AndroidUtils.evaluateInt(CameraKeys.CAPTURE_MODE, currentSettings));
                    int displayRotation = cameraController.displayRotation;
                    // The photo rotation is worked out from the camera id and display rotation,
                    // and applied to the profile before pictureSettings is read back. That order
                    // lets the picture rect and format below come from settings that include the
                    // new rotation.
                    int photoRotation = cameraController.orientationCalculator.computeRotation(cameraController.cameraId, displayRotation);
                    int cameraId = cameraController.cameraId;
                    ProfileProvider profileProvider = cameraController.profileProvider;
                    ProfileSetting profileSetting = profileProvider.edit(cameraId);
                    CameraRequestBuilder.set(CameraKeys.PHOTO_ROTATION, profileSetting, photoRotation);
                    profileSetting.apply();
                    CameraKeys pictureSettings = profileProvider.getSettings(cameraController.cameraId);
                    Rect rect = (Rect) ArrayAppender.getValue(CameraKeys.PICTURE_RECT, pictureSettings);
                    int pictureFormat = AndroidUtils.evaluateInt(CameraKeys.PICTURE_FORMAT, pictureSettings);
                    CameraThread cameraManager = cameraController.cameraManager;
                    UUID sessionId = cameraController.sessionTracker.getSessionId();
                    // Posts a runnable built from the callback and 5 to the camera thread, tagged
                    // with the current session id.
                    cameraManager.post(new TargetCallRunnable(captureCallback, 5), sessionId);
                    boolean silentShutter = AndroidUtils.evaluateBooleanWith(CaptureSettings.SILENT_SHUTTER, captureSettings);
                    // With a silent shutter, takePicture gets no shutter callback.
                    Camera.ShutterCallback shutterCallback = silentShutter ? null : LegacyCameraController.SHUTTER_CALLBACK;

                    Rect previewRect = (Rect) ArrayAppender.getValue(CameraKeys.PREVIEW_RECT, pictureSettings);
                    CaptureGeometry captureGeometry = new CaptureGeometry(previewRect, rect, photoRotation, cameraController.cameraId);
                    PostviewCallback postviewCallback;
                    // The postview callback shares the capture latch with the JPEG callback.
                    if (AndroidUtils.evaluateBooleanWith(CaptureSettings.POSTVIEW_ENABLED, captureSettings)) {
                        postviewCallback = new PostviewCallback(cameraController, captureCallback, captureSettings, captureGeometry);
                    } else {
                        // Without a postview callback its part of the latch is released right away.
                        LatchUtils.countDown(cameraController.captureLatch.latchRef);
                        postviewCallback = null;
                    }
                    Checks.checkNotNull(cameraController.camera);
                    // No raw callback is passed; the JPEG callback gets the rect, rotation and
                    // format worked out above.
                    cameraController.camera.takePicture(shutterCallback, null, postviewCallback, new JpegCallback(rect, cameraController, captureCallback, captureSettings, captureGeometry, photoRotation, pictureFormat));
                    // The frame counter is reset under its own lock right after the capture is
                    // issued.
                    LockedCounter counter = cameraController.frameCounter.counter;
                    ReentrantLock lock = counter.lock;
                    lock.lock();
                    try {
                        counter.count = 0;
                    } finally {
                        lock.unlock();
                    }
                    // Asserts the call is off the main thread, because the latch wait below can
                    // block for up to 10 seconds.
                    ThreadUtils.assertNotOnMainThread(decode(35, 93, 24181));
                    try {
                        // Waits up to 10000 ms. An interruption is only logged, and the flow goes
                        // on to the count check.
                        CaptureLatch pendingLatch = cameraController.captureLatch;
                        Object pending = pendingLatch.latchRef.get();
                        Checks.checkNotNull(pending);
                        ((CountDownLatch) pending).await(10000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        Log.e(decode(93, 106, 24452), decode(106, 153, 28256), e);
                    }
                    CaptureLatch captureLatch = cameraController.captureLatch;
                    Object latch = captureLatch.latchRef.get();
                    Checks.checkNotNull(latch);
                    // The return value of await is ignored; a count still above zero after the
                    // wait means some callback did not arrive. The timeout flag is then set and
                    // OverflowException is thrown.
                    if (((CountDownLatch) latch).getCount() > 0L) {
                        cameraController.captureTimedOut.set(true);
                        throw new OverflowException();
                    }
                    boolean restartPreview = AndroidUtils.evaluateBooleanWith(CaptureSettings.RESTART_PREVIEW, captureSettings);
                    ThreadUtils.assertNotOnMainThread(decode(153, 195, 24411));
                    // The preview restart and the latch reset to state 0 happen only while the
                    // camera is connected; otherwise the latch state is left as is.
                    if (cameraController.isConnected()) {
                        if (restartPreview) {
                            LegacyCameraController.restartPreview(cameraController);
                        }
                        captureLatch.setState(0);
                    }
                    // Capture results arrive through the callbacks, not through this return value.
                    return null;
                case 2:
                    // Case 2 needs both a session and its capture session; each missing one throws
                    // CameraErrorInfo with its own message.
                    Camera2Session cameraSession = ((CameraCaptureController) this.state).session;
                    if (cameraSession == null) {
                        throw new CameraErrorInfo(decode(278, 315, 32642));
                    }
                    CaptureSessionProxy captureSession = cameraSession.captureSession;
                    if (captureSession != null) {
                        captureSession.capture(((CaptureRequest.Builder) this.extra).build(), (SessionState) this.holder);
                        // Returns the same SessionState object that was passed as the capture
                        // callback.
                        return this.holder;
                    }
                    throw new CameraErrorInfo(decode(241, 278, 25161));
                case 3:
                    ExposureController exposureController = (ExposureController) this.extra;
                    CameraCaptureController captureController = (CameraCaptureController) this.state;
                    Camera2Session currentSession = captureController.session;
                    // Without a started preview or a capture session, nothing is sent and the
                    // controller is returned unchanged.
                    if (currentSession == null || !currentSession.previewStarted) {
                        return exposureController;
                    }
                    CaptureSessionProxy currentCaptureSession = captureController.session.captureSession;
                    if (currentCaptureSession == null) {
                        return exposureController;
                    }

                    // Sends an idle trigger, then a precapture start, and restores idle on the repeating request.
                    CaptureRequest.Builder builder = (CaptureRequest.Builder) this.holder;
                    // The builder is changed in place through the sequence.
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    Integer idleTrigger = SharedHelpers.integerZero();
                    builder.set(key, idleTrigger);
                    currentCaptureSession.capture(builder.build(), exposureController);
                    // 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START in camera2.
                    ArrayAppender.setValue(builder, key, 1);
                    currentCaptureSession.capture(builder.build(), exposureController);
                    // Putting idle back before setRepeatingRequest keeps the start trigger from
                    // being sent again with every repeated frame.
                    builder.set(key, idleTrigger);
                    currentCaptureSession.setRepeatingRequest(builder.build(), exposureController);
                    return exposureController;
                case 4:
                    AutoFocusController focusController = (AutoFocusController) this.state;
                    // Checks that the call runs on the controller's expected thread.
                    focusController.threadChecker.check(decode(195, 241, 30645));
                    CameraHolder cameraHolder = focusController.cameraHolder;
                    Checks.checkNotNull(cameraHolder);
                    // Acts only when the camera is connected, the controller is open and focus is
                    // active; otherwise it returns null with no change.
                    if (cameraHolder.camera.isConnected() && !focusController.closed && focusController.focusActive) {
                        focusController.focusPending = false;
                        focusController.resetFocus();
                        focusController.notifyFocusState(SharedConstants.IDLE, null);
                        // The listener and sequencer are cleared before the request is
                        // resubmitted, so the resubmitted request goes without either.
                        ExposureController pendingController = (ExposureController) this.extra;
                        pendingController.focusListener = null;
                        pendingController.captureSequencer = null;
                        try {
                            focusController.submitRequest((CaptureRequest.Builder) this.holder, pendingController);
                        } catch (Exception e) {
                            // Failures while resubmitting the request are ignored.
                        }
                    }
                    return null;
                case 5:
                    AutoFocusController sequenceController = (AutoFocusController) this.state;
                    // Case 5 applies the same thread check, and installs a SequenceCallback
                    // wrapping this task only while the camera is connected and the controller is
                    // open.
                    sequenceController.threadChecker.check(decode(315, 361, 30834));
                    CameraHolder sequenceHolder = sequenceController.cameraHolder;
                    Checks.checkNotNull(sequenceHolder);
                    if (sequenceHolder.camera.isConnected() && !sequenceController.closed) {
                        ((ExposureController) this.extra).captureSequencer = new SequenceCallback(this);
                    }
                    return null;
                default:
                    // Submits a TaskRunnable2 built from extra, holder and 35, and returns
                    // whatever submit returns.
                    return ((ExecutorHolder) this.state).executor.submit(new TaskRunnable2(this.extra, this.holder, 35));
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is only there so the compiler accepts
            // the method's end.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on call().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is, with no wrapping.
        throw (T) thrown;
    }
}
