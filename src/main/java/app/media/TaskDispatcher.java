/*
 * One callback class stands for many: the int type fixed at construction chooses what onResult
 * does, and target is the object it acts on, cast to the class that type expects. Most cases take
 * a Payload result, store it on the target and then refresh preview state, register listeners or
 * notify listener lists; case 9 takes an ExportContext instead. Cases 0–4 drive a LiteCameraView,
 * 5–8 a PreviewController, 15–16 a CameraPreview, 22–24 a CameraSession, and the rest a
 * WorkerGate, CaptureRequestState, CameraStartRequest, CameraFragment or ViewBinder. If type and
 * target do not match, the cast throws ClassCastException.
 */
package app.media;

import android.content.Context;
import android.os.Handler;
import android.view.OrientationEventListener;

import com.facebook.smartcapture.camera.CameraFragment;
import com.facebook.smartcapture.docauth.DocAuthManager;

import java.util.List;

public class TaskDispatcher extends CameraCallbackBase {
    /**
     * Case selector read by onResult; it has to match the runtime class of target.
     */
    public final int type;
    /**
     * The object each case casts and updates; it is never replaced after construction.
     */
    public final Object target;

    public TaskDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // app.media.CameraCallbackBase
    public void onResult(Object obj) {
        switch (this.type) {
            case 0:
                LiteCameraView liteCameraView = (LiteCameraView) this.target;
                // The view's lock keeps the started flag and task reference consistent while they
                // are read.
                synchronized (liteCameraView.lock) {
                    if (liteCameraView.started) {
                        LiteCameraTask liteCameraTask = liteCameraView.task;
                        if (liteCameraTask != null) {
                            // The task and the result go into a two-slot array, which is passed
                            // with the view's handler and code 8 to Errors.postTask.
                            Object[] args = ArrayFactory.newPair();
                            SharedHelpers.fillPair(liteCameraTask, obj, args);
                            Errors.postTask(liteCameraView.handler, args, 8);
                        }
                    }
                    return;
                }
            case 1:
                ((LiteCameraView) this.target).payload = null;
                return;
            case 2:
                // Four slots are filled: the view, its current payload, then surface width and
                // height, and the array is passed with code 15.
                Object[] args2 = ObjectArrays.newQuad();
                LiteCameraView liteCameraView2 = (LiteCameraView) this.target;
                args2[0] = liteCameraView2;
                args2[1] = liteCameraView2.payload;
                ArrayFill.setThird(args2, liteCameraView2.surfaceWidth);
                ArrayFill.setFourth(args2, liteCameraView2.surfaceHeight);
                Errors.postTask(liteCameraView2.handler, args2, 15);
                return;
            case 3:
                Payload payload = (Payload) obj;
                LiteCameraView liteCameraView3 = (LiteCameraView) this.target;
                // The payload is stored before the released check, so a released view still keeps
                // the latest value while skipping all preview work.
                liteCameraView3.payload = payload;
                if (liteCameraView3.released) {
                    return;
                }
                LiteCameraView.updatePreview(liteCameraView3, payload);
                LiteCameraView.updateTransform(liteCameraView3, payload);
                CameraService cameraService = liteCameraView3.cameraService;
                cameraService.setFrameListener(liteCameraView3.frameListener);
                // A frame callback is registered only when a frame consumer exists; the frame
                // listener is set in every case.
                if (liteCameraView3.frameConsumer != null) {
                    cameraService.addFrameCallback(liteCameraView3.frameCallback);
                }
                // After setup, the view's listener list is passed to Errors.postTask with code 1.
                Errors.postTask(liteCameraView3.handler, liteCameraView3.listeners.items, 1);
                return;
            case 4:
                Payload payload2 = (Payload) obj;
                LiteCameraView liteCameraView4 = (LiteCameraView) this.target;
                liteCameraView4.payload = payload2;
                if (liteCameraView4.released) {
                    return;
                }
                // The preview is updated before the connection check, so it reflects the new
                // payload even when the service is null or disconnected.
                LiteCameraView.updatePreview(liteCameraView4, payload2);
                CameraService cameraService2 = liteCameraView4.cameraService;
                if (cameraService2 == null || !cameraService2.isConnected()) {
                    return;
                }
                // Facing, transform and the code-2 post happen only on a connected service; facing
                // is set before updateTransform is called.
                liteCameraView4.cameraFacing = ImageDataMapper.validateFlag(cameraService2.getCameraFacing());
                LiteCameraView.updateTransform(liteCameraView4, payload2);
                Errors.postTask(liteCameraView4.handler, liteCameraView4.listeners.items, 2);
                return;
            case 5:
                ((PreviewController) this.target).payload = null;
                return;
            case 6:
                PreviewController previewController = (PreviewController) this.target;
                // Unlike cases 7 and 8, this case does not store the payload; it only applies a
                // transform using the controller's current surface height and width, passed in
                // that order.
                PreviewController.applyTransform(previewController, (Payload) obj, previewController.surfaceHeight, previewController.surfaceWidth);
                return;
            case 7:
                Payload payload5 = (Payload) obj;
                PreviewController previewController2 = (PreviewController) this.target;
                previewController2.payload = payload5;
                // A state listener, if present, is added before the start checks, so it is
                // registered even when the early return below is taken.
                StateListener stateListener = previewController2.stateListener;
                if (stateListener != null) {
                    previewController2.cameraDevice.addStateListener(stateListener);
                }
                // Preview start work runs only when the controller is started and firstFrame is
                // not set; otherwise the payload is stored and nothing else happens.
                if (previewController2.firstFrame || !previewController2.started) {
                    return;
                }
                PreviewController.reportEvent(previewController2, decodeString(124, 155, -2551));
                previewController2.cameraFacing = ImageDataMapper.validateFlag(payload5.cameraFacing);
                PreviewController.applyFrame(previewController2, payload5);
                CameraService cameraService3 = previewController2.cameraDevice;
                FrameListener frameListener = previewController2.frameListener;
                // The forwarding listener (mode 1) is created once and cached, so repeated starts
                // reuse the same instance instead of creating a new one.
                if (frameListener == null) {
                    frameListener = new ForwardingFrameListener(previewController2, 1);
                    previewController2.frameListener = frameListener;
                }
                cameraService3.setFrameListener(frameListener);
                if (previewController2.frameConsumer != null) {
                    // A CameraServiceException from adding the frame callback is swallowed, so
                    // preview start goes on without frame callbacks.
                    try {
                        FrameCallback frameCallback = previewController2.frameCallback;
                        if (frameCallback == null) {
                            frameCallback = new ForwardingFrameCallback(previewController2, 1);
                            previewController2.frameCallback = frameCallback;
                        }
                        cameraService3.addFrameCallback(frameCallback);
                    } catch (CameraServiceException unused) {
                    }
                }
                // A zoom level stored earlier is reapplied to the new session; with no stored
                // level the zoom is left as it is.
                Number number = previewController2.zoomLevel;
                if (number != null) {
                    previewController2.setZoom(number.floatValue());
                }
                // Listeners are told the preview started before the second event is reported.
                ImageSaver.notifyPreviewStarted(previewController2.listeners.items);
                PreviewController.reportEvent(previewController2, decodeString(426, 458, -3528));
                return;
            case 8:
                Payload payload6 = (Payload) obj;
                PreviewController previewController5 = (PreviewController) this.target;
                previewController5.payload = payload6;
                // Unlike case 7, this path does not look at started and registers no listeners or
                // callbacks; it only refreshes a preview that is running.
                if (previewController5.firstFrame) {
                    return;
                }
                CameraService cameraService4 = previewController5.cameraDevice;
                if (cameraService4 != null && cameraService4.isConnected()) {
                    previewController5.cameraFacing = ImageDataMapper.validateFlag(payload6.cameraFacing);
                    PreviewController.applyFrame(previewController5, payload6);
                    Number number2 = previewController5.zoomLevel;
                    if (number2 != null) {
                        previewController5.setZoom(number2.floatValue());
                    }
                    ListenerList listenerList5 = previewController5.listeners;
                    // Listeners get the update notice first and the started notice second.
                    ImageSaver.notifyPreviewUpdated(listenerList5.items);
                    ImageSaver.notifyPreviewStarted(listenerList5.items);
                }
                return;
            case 9:
                ExportContext exportContext = (ExportContext) obj;
                WorkerGate workerGate = (WorkerGate) this.target;
                // The gate's lock keeps the state and pending task stable while the decision is
                // made.
                synchronized (workerGate.lock) {
                    if (workerGate.state == SharedConstants.ACTIVE) {
                        LiteCameraTask liteCameraTask2 = workerGate.pendingTask;
                        if (liteCameraTask2 != null) {
                            // The image info is built before the thread check; on the main thread
                            // the task is started directly, otherwise the task and info are posted
                            // to the main handler with code 11.
                            ImageInfo info = ImageDataMapper.buildImageInfo(exportContext);
                            if (ImageSaver.isMainThread()) {
                                liteCameraTask2.start();
                            } else {
                                Handler handler = ImageSaver.mainHandler();
                                Object[] args9 = ArrayFactory.newPair();
                                SharedHelpers.fillPair(liteCameraTask2, info, args9);
                                Errors.postTask(handler, args9, 11);
                            }
                        }
                    }
                    return;
                }
            case 10:
                ((CaptureRequestState) this.target).inProgress = false;
                return;
            case 11:
            case 12:
            case 13:
            case 14:
            case 21:
            // These types, and any value not listed, do nothing.
            default:
                return;
            case 15:
                Payload payload7 = (Payload) obj;
                // The 20-character tag is decoded once and reused for both log calls in this case.
                String tag = decodeString(0, 20, -7687);
                CameraLog.debug(tag, decodeString(20, 59, -4868));
                CameraPreview cameraPreview = (CameraPreview) this.target;
                // The payload is stored as captureRequest before anything else reads it, so the
                // loop below passes this same payload.
                cameraPreview.captureRequest = payload7;
                StateListener stateListener2 = cameraPreview.stopCallback;
                if (stateListener2 != null) {
                    cameraPreview.cameraDevice.addStateListener(stateListener2);
                }
                // The current orientation is applied once directly, before the listener that
                // tracks later changes is enabled.
                cameraPreview.onOrientationChanged();
                Context context = cameraPreview.previewView.getContext();
                OrientationEventListener orientationEventListener = cameraPreview.orientationListener;
                if (orientationEventListener == null) {
                    // The orientation listener (mode 1) is built from the preview view's context
                    // and cached for later starts.
                    orientationEventListener = new DeviceOrientationListener(context, cameraPreview, 1);
                    cameraPreview.orientationListener = orientationEventListener;
                }
                // A RuntimeException from checking or enabling orientation detection is swallowed,
                // so frame listening and listener notices still run.
                try {
                    if (orientationEventListener.canDetectOrientation()) {
                        cameraPreview.orientationListener.enable();
                    }
                } catch (RuntimeException unused2) {
                }
                CameraService cameraService5 = cameraPreview.cameraDevice;
                FrameListener frameListener2 = cameraPreview.frameSink;
                if (frameListener2 == null) {
                    // The frame sink (mode 3) is created on first use and cached, like the
                    // orientation listener.
                    frameListener2 = new ForwardingFrameListener(cameraPreview, 3);
                    cameraPreview.frameSink = frameListener2;
                }
                cameraService5.setFrameListener(frameListener2);
                ListenerList listenerList = cameraPreview.sessionTracker;
                // The number of session listeners is logged before they are notified.
                CameraLog.debugFormat(Boxing.sizeOf(listenerList.items), tag, decodeString(59, 124, -3720));
                Payload payload8 = cameraPreview.captureRequest;
                List list = listenerList.items;
                // The size is read once, so listeners added during the loop are not called this
                // time.
                int size = list.size();
                for (int i3 = 0; i3 < size; i3++) {
                    ((PreviewListener) list.get(i3)).onPreviewStarted(payload8);
                }
                return;
            case 16:
                Payload payload9 = (Payload) obj;
                CameraPreview cameraPreview2 = (CameraPreview) this.target;
                PreviewSurface previewSurface = cameraPreview2.previewView;
                // The preview view's width and height are read at the moment of the call, so the
                // focus area follows the current layout size.
                CameraPreview.applyFocusArea(payload9, cameraPreview2, previewSurface.getWidth(), previewSurface.getHeight());
                return;
            case 17:
                String tag17 = decodeString(266, 295, -7728);
                CaptureLog.log(tag17, decodeString(295, 344, -2906));
                CameraStartRequest cameraStartRequest = (CameraStartRequest) this.target;
                // The host and callback are read from the start request; the callback is wrapped
                // in a StartCameraTask (mode 1) for the host's preview.
                CaptureHost captureHost = cameraStartRequest.host;
                CameraCallbackBase cameraCallbackBase = cameraStartRequest.callback;
                CaptureLog.log(tag17, decodeString(344, 390, -9138));
                CameraPreview cameraPreview3 = captureHost.preview;
                // The start task is queued through runWhenReady before the preview is unpaused,
                // with a log line around each step.
                cameraPreview3.runWhenReady(new StartCameraTask(cameraCallbackBase, captureHost, 1));
                CaptureLog.log(tag17, decodeString(390, 426, -4654));
                cameraPreview3.setPaused(false);
                return;
            case 18:
                // Cases 18 and 19 only write a log line, each with its own decoded tag and
                // message.
                CaptureLog.log(decodeString(220, 249, -7007), decodeString(249, 266, -9158));
                return;
            case 19:
                CaptureLog.log(decodeString(155, 184, -7478), decodeString(184, 220, -6600));
                return;
            case 20:
                CameraFragment cameraFragment = (CameraFragment) this.target;
                CameraSession cameraSession = cameraFragment.cameraSession;
                // Nothing happens without a camera session; with one, the transform, frame
                // callback and controller steps below each have their own guard.
                if (cameraSession != null) {
                    CameraSize size4 = (CameraSize) CameraFragment.getSetting(CameraKeys.PREVIEW_SIZE, cameraFragment);
                    if (size4 != null) {
                        // The DocAuthManager comes from the first delegated property; the
                        // transform maps the session's width and height onto the preview size
                        // setting.
                        DocAuthManager docAuthManager = (DocAuthManager) cameraFragment.docAuthManagerDelegate.getValue(CameraFragment.delegatedProperties[0]);
                        if (docAuthManager != null) {
                            int i4 = size4.width;
                            int i5 = size4.height;
                            docAuthManager.frameTransform = FrameTransforms.compute(cameraSession.getWidth(), cameraSession.getHeight(), i4, i5);
                            docAuthManager.context.getResources().getDisplayMetrics();
                        }
                    }
                    // The fragment registers itself as the frame callback, and it does so even
                    // when no preview size is set.
                    if (cameraFragment.frameCallbackEnabled) {
                        cameraSession.getCameraService().addFrameCallback(cameraFragment);
                    }
                    Payload payload10 = cameraFragment.payload;
                    if (payload10 != null) {
                        // The controller hears about the stored payload only when both the payload
                        // and a controller exist.
                        CameraController cameraController = AndroidUtils.getCameraController(cameraFragment);
                        if (cameraController != null) {
                            cameraController.onPreviewReady(payload10);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 22:
                Payload payload11 = (Payload) obj;
                // SharedChecks.checkNotNull runs before any state changes.
                SharedChecks.checkNotNull(payload11, 0);
                CameraSession cameraSession2 = (CameraSession) this.target;
                cameraSession2.payload = payload11;
                CameraSession.applyPayload(payload11, cameraSession2);
                Context context2 = Booleans.contextOf(cameraSession2);
                OrientationEventListener orientationEventListener2 = cameraSession2.orientationListener;
                if (orientationEventListener2 == null) {
                    // The orientation listener (mode 2) is created from the session's context on
                    // first use and cached.
                    orientationEventListener2 = new DeviceOrientationListener(context2, cameraSession2, 2);
                    cameraSession2.orientationListener = orientationEventListener2;
                }
                // Unlike case 15, exceptions here are not caught; one would skip the rest of the
                // case, including clearing previewPending.
                if (orientationEventListener2.canDetectOrientation()) {
                    OrientationEventListener orientationEventListener3 = cameraSession2.orientationListener;
                    if (orientationEventListener3 != null) {
                        orientationEventListener3.enable();
                    }
                }
                CameraController cameraController2 = cameraSession2.controller;
                if (cameraController2 != null) {
                    cameraController2.onPreviewReady(payload11);
                }
                // previewPending is cleared last, only after the controller has been notified.
                cameraSession2.previewPending = false;
                return;
            case 23:
                ((CameraSession) this.target).payload = null;
                return;
            case 24:
                Payload payload12 = (Payload) obj;
                SharedChecks.checkNotNull(payload12, 0);
                CameraSession cameraSession3 = (CameraSession) this.target;
                // The payload is checked but not stored; the transform uses the session's current
                // width and height.
                CameraSession.applyTransform(payload12, cameraSession3, cameraSession3.getWidth(), cameraSession3.getHeight());
                return;
            case 25:
                Payload payload13 = (Payload) obj;
                SharedChecks.checkNotNull(payload13, 0);
                ViewBinder viewBinder = (ViewBinder) this.target;
                // The payload is stored before listeners are notified, so they can read it from
                // the binder.
                viewBinder.payload = payload13;
                ImageSaver.notifyPreviewUpdated(viewBinder.listeners.items);
                return;
        }
    }

    // XOR-decodes the slice [i, i2) of the table with key i3.
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        int i4 = 0;
        while (i4 < i2 - i) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
            i4++;
        }
        return new String(cArr);
    }

    private static short[] encoded = {-7750, -7784, -7788, -7780, -7797, -7784, -7761, -7792, -7780, -7794, -7750, -7786,
            -7785, -7795, -7797, -7786, -7787, -7787, -7780, -7797, -4975, -4929, -4963, -4975, -4967, -4978, -4963,
            -4945, -4967, -4978, -4982, -4971, -4961, -4967, -4929, -4973, -4974, -4974, -4967, -4961, -4984, -4929,
            -4963, -4976, -4976, -4962, -4963, -4961, -4969, -4900, -4911, -4900, -4977, -4983, -4961, -4961, -4967,
            -4977, -4977, -3781, -3815, -3820, -3820, -3823, -3818, -3809, -3781, -3817, -3818, -3818, -3811, -3813,
            -3828, -3823, -3817, -3818, -3788, -3823, -3829, -3828, -3811, -3818, -3811, -3830, -3795, -3828, -3823,
            -3820, -3752, -3755, -3752, -3817, -3818, -3781, -3817, -3818, -3818, -3811, -3813, -3828, -3811, -3812,
            -3752, -3810, -3817, -3830, -3752, -3820, -3823, -3829, -3828, -3811, -3818, -3811, -3830, -3752, -3829,
            -3823, -3838, -3811, -3774, -3752, -3747, -3829, -2454, -2456, -2460, -2452, -2437, -2456, -2474, -2454,
            -2458, -2457, -2457, -2452, -2454, -2435, -2474, -2454, -2456, -2459, -2459, -2453, -2456, -2454, -2462,
            -2474, -2438, -2435, -2456, -2437, -2435, -2452, -2451, -7543, -7515, -7516, -7511, -7489, -7496, -7496,
            -7505, -7516, -7490, -7540, -7496, -7515, -7516, -7490, -7544, -7509, -7511, -7519, -7543, -7515, -7516,
            -7490, -7496, -7515, -7514, -7514, -7505, -7496, -6550, -6563, -6581, -6579, -6571, -6563, -6564, -6632,
            -6565, -6569, -6570, -6565, -6579, -6582, -6582, -6563, -6570, -6580, -6632, -6562, -6582, -6569, -6570,
            -6580, -6635, -6566, -6567, -6565, -6573, -6632, -6565, -6567, -6571, -6563, -6582, -6567, -6942, -6962,
            -6961, -6974, -6956, -6957, -6957, -6972, -6961, -6955, -6937, -6957, -6962, -6961, -6955, -6941, -6976,
            -6974, -6966, -6942, -6962, -6961, -6955, -6957, -6962, -6963, -6963, -6972, -6957, -9131, -9132, -9110,
            -9125, -9137, -9143, -9121, -9190, -9127, -9131, -9129, -9142, -9130, -9121, -9138, -9121, -9122, -7789,
            -7745, -7746, -7757, -7771, -7774, -7774, -7755, -7746, -7772, -7786, -7774, -7745, -7746, -7772, -7790,
            -7759, -7757, -7749, -7789, -7745, -7746, -7772, -7774, -7745, -7748, -7748, -7755, -7774, -2839, -2858,
            -2877, -2872, -2865, -2872, -2879, -2938, -2875, -2871, -2872, -2875, -2861, -2860, -2860, -2877, -2872,
            -2862, -2938, -2875, -2873, -2869, -2877, -2860, -2873, -2859, -2938, -2875, -2871, -2869, -2858, -2870,
            -2877, -2862, -2877, -2878, -2938, -2859, -2861, -2875, -2875, -2877, -2859, -2859, -2880, -2861, -2870,
            -2870, -2849, -9209, -9184, -9177, -9158, -9177, -9169, -9182, -9177, -9155, -9177, -9184, -9175, -9106,
            -9169, -9184, -9174, -9106, -9171, -9183, -9184, -9184, -9173, -9171, -9158, -9177, -9184, -9175, -9106,
            -9171, -9183, -9184, -9171, -9157, -9156, -9156, -9173, -9184, -9158, -9106, -9171, -9169, -9181, -9173,
            -9156, -9169, -9155, -4719, -4685, -4674, -4674, -4677, -4676, -4683, -4622, -4675, -4676, -4736, -4681,
            -4703, -4697, -4673, -4681, -4622, -4684, -4675, -4704, -4622, -4698, -4678, -4681, -4622, -4673, -4685,
            -4677, -4676, -4622, -4687, -4685, -4673, -4681, -4704, -4685, -3493, -3495, -3499, -3491, -3510, -3495,
            -3481, -3493, -3497, -3498, -3498, -3491, -3493, -3508, -3481, -3493, -3495, -3500, -3500, -3494, -3495,
            -3493, -3501, -3481, -3490, -3503, -3498, -3503, -3509, -3504, -3491, -3492};
}
