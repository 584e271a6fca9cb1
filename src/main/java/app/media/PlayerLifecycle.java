/*
 * Gives media components a shared lifecycle by branching on the runtime subclass with instanceof
 * in the final hooks (connect, setUp, registerCallbacks, teardown, release) and in the overridable
 * resume and pause. Within a hook, only the first matching branch runs. Components find their
 * collaborators through the ComponentHostContext passed to the constructor, using KEY constants
 * with hasComponent, getComponent and getProvider. setUp and connect attach listeners and
 * callbacks that teardown and release later detach, so lazily created listener objects are cached
 * in subclass fields and the remove calls get the same instance that was added. A class matched by
 * none of the branches gets no effect from the final hooks.
 */
package app.media;

import android.os.Handler;
import android.view.TextureView;
import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public abstract class PlayerLifecycle implements ComponentLifecycle {

    /**
     * Masked characters read only by decode, used in three end-exclusive ranges, 0 to 49, 49 to 88
     * and 88 to 124, each decoded with its own mask.
     */
    private static short[] encoded
    = {(short) 6185, (short) 6161, (short) 6166, (short) 6157, (short) 6166,
     (short) 6233, (short) 6170, (short) 6168, (short) 6153, (short) 6157,
      (short) 6156, (short) 6155, (short) 6172, (short) 6233, (short) 6168,
      (short) 6165, (short) 6155, (short) 6172, (short) 6168, (short) 6173,
       (short) 6144, (short) 6233, (short) 6160, (short) 6167, (short) 6233,
        (short) 6153, (short) 6155, (short) 6166, (short) 6174, (short) 6155,
         (short) 6172, (short) 6154, (short) 6154, (short) 6211, (short) 6233,
          (short) 6170, (short) 6168, (short) 6167, (short) 6170, (short) 6172,
           (short) 6165, (short) 6233, (short) 6155, (short) 6172, (short) 6152,
            (short) 6156, (short) 6172, (short) 6154, (short) 6157, (short) 3141,
             (short) 3175, (short) 3179, (short) 3171, (short) 3188, (short) 3175,
              (short) 3110, (short) 3183, (short) 3189, (short) 3110, (short) 3172,
               (short) 3175, (short) 3173, (short) 3181, (short) 3169, (short) 3188,
                (short) 3177, (short) 3187, (short) 3176, (short) 3170, (short) 3171,
                 (short) 3170, (short) 3110, (short) 3170, (short) 3187, (short) 3188,
                  (short) 3183, (short) 3176, (short) 3169, (short) 3110, (short) 3188,
                   (short) 3171, (short) 3173, (short) 3177, (short) 3188, (short) 3170,
                    (short) 3183, (short) 3176, (short) 3169, (short) 3383, (short) 3356,
                     (short) 3379, (short) 3345, (short) 3358, (short) 3334, (short) 3345,
                      (short) 3331, (short) 3382, (short) 3330, (short) 3345, (short) 3357,
                       (short) 3349, (short) 3377, (short) 3334, (short) 3345, (short) 3353,
                        (short) 3356, (short) 3345, (short) 3346, (short) 3356, (short) 3349,
                         (short) 3388, (short) 3353, (short) 3331, (short) 3332, (short) 3349,
                          (short) 3358, (short) 3349, (short) 3330, (short) 3364, (short) 3352,
                           (short) 3330, (short) 3349, (short) 3345, (short) 3348};

    // Decodes an XOR-masked string from the table above.
    private static String decode(int i, int i2, int i3) {
        // The array length is i2 - i, so decode(49, 88, 3078) builds 39 characters from entries 49
        // through 87, each XORed with 3078 and narrowed to char.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < (i2 - i); i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Lookup context for every collaborator fetched in the hooks below; it is set once in the
     * constructor and never replaced.
     */
    public final ComponentHostContext host;

    /**
     * obj must be a SessionClient, or the cast throws ClassCastException. The dispatcher's task is
     * passed through SharedChecks.checkNotNull before it is returned.
     */
    public static FrameTask getFrameTask(Object obj) {
        FrameTask frameTask = ((SessionClient) obj).dispatcher.getFrameTask();
        SharedChecks.checkNotNull(frameTask);
        return frameTask;
    }

    public PlayerLifecycle(ComponentHostContext componentHostContext) {
        this.host = componentHostContext;
    }

    @Override
    public void resume() {
        // Resume only toggles state: a tracker reactivates its RenderRequest if one exists, and a
        // session client marks its session state not ready.
        if (this instanceof SurfaceTextureTracker) {
            RenderRequest request = ((SurfaceTextureTracker) this).request;
            if (request != null) {
                request.active = true;
            }
        } else if (this instanceof SessionClient) {
            SessionClient sessionClient = (SessionClient) this;
            SessionDriver sessionDriver = sessionClient.sessionController;
            SessionState sessionState = sessionDriver.sessionRef.state;
            // sessionRef.state must be non-null here; it is checked before ready is cleared.
            SharedChecks.checkNotNull(sessionState);
            sessionState.ready = false;
            // The handler gets message 1 only when a client builder exists, so a client that was
            // never built just records the not-ready state.
            if (sessionClient.clientBuilder != null) {
                sessionDriver.handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void pause() {
        if (this instanceof SurfaceTextureTracker) {
            RenderRequest request = ((SurfaceTextureTracker) this).request;
            if (request != null) {
                request.active = false;
            }
        } else if (this instanceof SessionClient) {
            // Pause for a session client runs the same restartSession call that teardown uses.
            SessionClient.restartSession((SessionClient) this);
        }
    }

    /**
     * Empty by default; subclasses may override.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public final void connect() {
        // The tracker and session-client branches repeat resume's steps, so connect and resume
        // leave those two types in the same state.
        if (this instanceof SurfaceTextureTracker) {
            RenderRequest request = ((SurfaceTextureTracker) this).request;
            if (request != null) {
                request.active = true;
            }
        } else if (this instanceof CameraBinder) {
            ((CameraBinder) this).ready = false;
        } else if (this instanceof WorkerGate) {
            // Takes and releases the gate's lock with an empty body, so connect waits until any
            // thread currently holding that lock leaves it.
            synchronized (((WorkerGate) this).lock) {
            }
        } else if (this instanceof PreviewController) {
            PreviewController previewController = (PreviewController) this;
            // firstFrame prevents double registration. It is true before the first connect and
            // after each teardown, and false in between, so repeated connects add the surface
            // listener only once.
            if (previewController.firstFrame) {
                previewController.firstFrame = false;
                ExportConfig chainExportSpec = VideoOutputService.KEY;
                VideoOutputService videoOutputService = (VideoOutputService) ((PlayerLifecycle) previewController).host.getComponent(chainExportSpec);
                SurfaceEventListener surfaceEventListener = previewController.surfaceListener;
                // Created once and cached so that teardown's removeListener receives this same
                // instance.
                if (surfaceEventListener == null) {
                    surfaceEventListener = new ListenerFactory(previewController, 1);
                    previewController.surfaceListener = surfaceEventListener;
                }
                videoOutputService.addListener(surfaceEventListener);
                // Preview starts here only if started was already set when connect runs; otherwise
                // only the listener is registered.
                if (previewController.started) {
                    PreviewController.startPreview(previewController);
                }
            }
        } else if (this instanceof SessionClient) {
            SessionClient sessionClient = (SessionClient) this;
            SessionDriver sessionDriver = sessionClient.sessionController;
            SessionState sessionState = sessionDriver.sessionRef.state;
            SharedChecks.checkNotNull(sessionState);
            sessionState.ready = false;
            if (sessionClient.clientBuilder != null) {
                sessionDriver.handler.sendEmptyMessage(1);
            }
        } else if (this instanceof TouchHandler) {
            TouchHandler touchHandler = (TouchHandler) this;
            ExportConfig chainExportSpec2 = VideoOutputService.KEY;
            ComponentHostContext componentHostContext = ((PlayerLifecycle) touchHandler).host;
            VideoOutputService videoOutputService2 = (VideoOutputService) componentHostContext.getComponent(chainExportSpec2);
            // The output service is looked up twice. The touch listener is installed only when the
            // service reports isAvailable; otherwise view keeps its previous value.
            if (((VideoOutputService) componentHostContext.getComponent(chainExportSpec2)).isAvailable()) {
                touchHandler.view = videoOutputService2.getView();
                touchHandler.view.setOnTouchListener(touchHandler.touchListener);
            }
        }
    }

    @Override
    public final void setUp() {
        if (this instanceof FrameSourceBinder) {
            FrameSourceBinder frameSourceBinder = (FrameSourceBinder) this;
            ServiceKeyHolder chainExportSpec = FrameSourceProvider.KEY;
            ComponentHostContext componentHostContext = ((PlayerLifecycle) frameSourceBinder).host;
            FrameSourceProvider frameSourceProvider = (FrameSourceProvider) componentHostContext.getProvider(chainExportSpec);
            VideoSurfaceCallbacks videoSurfaceCallbacks = (VideoSurfaceCallbacks) componentHostContext.getComponent(VideoSurfaceCallbacks.KEY);
            // surfaceCallbacks is stored on the binder because release reads it later to remove
            // the same listener.
            frameSourceBinder.surfaceCallbacks = videoSurfaceCallbacks;
            SharedChecks.assertNotNull(videoSurfaceCallbacks);
            videoSurfaceCallbacks.addListener(frameSourceBinder.listener);
            // The frame listener wraps a handler bound to both this binder and the provider found
            // above. It is installed through setCallback only after the binder's listener has been
            // added.
            FrameListener frameListener = new FrameListener(new FrameHandler(frameSourceBinder, frameSourceProvider));
            frameSourceBinder.frameListener = frameListener;
            VideoSurfaceCallbacks videoSurfaceCallbacks2 = frameSourceBinder.surfaceCallbacks;
            SharedChecks.assertNotNull(videoSurfaceCallbacks2);
            FrameListener frameListener2 = frameSourceBinder.frameListener;
            SharedChecks.assertNotNull(frameListener2);
            videoSurfaceCallbacks2.setCallback(frameListener2);
        } else if (!(this instanceof CameraBinder)) {
            BindableComponent bindableComponent;
            BindCallback bindCallback;
            if (this instanceof ServiceBinder) {
                ServiceBinder serviceBinder = (ServiceBinder) this;
                ExportConfig chainExportSpec2 = VideoOutputService.KEY;
                ComponentHostContext componentHostContext2 = ((PlayerLifecycle) serviceBinder).host;
                VideoOutputService videoOutputService = (VideoOutputService) componentHostContext2.getComponent(chainExportSpec2);
                SharedChecks.checkNotNull(videoOutputService);
                SurfaceEventListener surfaceEventListener = serviceBinder.surfaceListener;
                if (surfaceEventListener == null) {
                    surfaceEventListener = new ListenerFactory(serviceBinder, 3);
                    serviceBinder.surfaceListener = surfaceEventListener;
                }
                videoOutputService.addListener(surfaceEventListener);
                // Binding is opt-in: when the ControllerKeys value is absent it defaults to false,
                // and setUp stops after adding the surface listener.
                if (!SharedHelpers.toBoolean(ArrayUtil.lookup(ControllerKeys.KEY, componentHostContext2, Booleans.falseValue()))) {
                    return;
                }
                ExportConfig chainExportSpec3 = BindableComponent.KEY;
                // A missing BindableComponent also ends setUp early, so the getComponent below is
                // reached only when the component exists.
                if (!componentHostContext2.hasComponent(chainExportSpec3)) {
                    return;
                }
                ComponentLifecycle component = componentHostContext2.getComponent(chainExportSpec3);
                SharedChecks.checkNotNull(component);
                bindableComponent = (BindableComponent) component;
                bindCallback = serviceBinder.callback;
                // Created once and kept on the binder, so later setUp calls reuse the same
                // callback object.
                if (bindCallback == null) {
                    bindCallback = new CallbackFactory(serviceBinder, 1);
                    serviceBinder.callback = bindCallback;
                }
            } else if (this instanceof WorkerGate) {
                WorkerGate workerGate = (WorkerGate) this;
                ExportConfig chainExportSpec4 = CameraController.KEY;
                // The result is cast to PreviewController, so the host must register a
                // PreviewController under CameraController.KEY or this throws ClassCastException.
                PreviewController previewController = (PreviewController) ((PlayerLifecycle) workerGate).host.getComponent(chainExportSpec4);
                workerGate.cameraDevice = previewController.cameraDevice;
                WorkerEntry workerEntry = workerGate.callback;
                // The gate copies the controller's camera device and joins its workerList, which
                // the controller's teardown walks to drain running gates. The gate returns before
                // the shared binding steps.
                previewController.workerList.add(workerEntry);
                return;
            } else if (this instanceof PreviewController) {
                PreviewController previewController2 = (PreviewController) this;
                ExportConfig chainExportSpec5 = TouchFeature.KEY;
                ComponentHostContext componentHostContext3 = ((PlayerLifecycle) previewController2).host;
                // Gesture, scale and zoom handlers are pushed into the touch handler only when a
                // TouchFeature is registered. Each is created once and kept on the controller, and
                // release later sets them back to null on the touch handler.
                if (componentHostContext3.hasComponent(chainExportSpec5)) {
                    TouchFeature touchFeature = (TouchFeature) componentHostContext3.getComponent(chainExportSpec5);
                    GestureHandler gestureHandler = previewController2.gestureHandler;
                    if (gestureHandler == null) {
                        gestureHandler = new GestureHandler(previewController2);
                        previewController2.gestureHandler = gestureHandler;
                    }
                    TouchHandler touchHandler = (TouchHandler) touchFeature;
                    touchHandler.gestureHandler = gestureHandler;
                    ScaleHandler scaleHandler = previewController2.scaleHandler;
                    if (scaleHandler == null) {
                        scaleHandler = new ScaleHandler(previewController2);
                        previewController2.scaleHandler = scaleHandler;
                    }
                    touchHandler.scaleHandler = scaleHandler;
                    ZoomHandler zoomHandler = previewController2.zoomHandler;
                    if (zoomHandler == null) {
                        // The zoom handler is built from cameraDevice as it is at this moment; a
                        // later change to cameraDevice does not replace an existing zoom handler.
                        zoomHandler = new ZoomHandler(previewController2.cameraDevice);
                        previewController2.zoomHandler = zoomHandler;
                    }
                    touchHandler.zoomHandler = zoomHandler;
                }
                ExportConfig chainExportSpec6 = BindableComponent.KEY;
                if (!componentHostContext3.hasComponent(chainExportSpec6)) {
                    return;
                }
                bindableComponent = (BindableComponent) componentHostContext3.getComponent(chainExportSpec6);
                bindCallback = previewController2.bindCallback;
                if (bindCallback == null) {
                    bindCallback = new CallbackFactory(previewController2, 0);
                    previewController2.bindCallback = bindCallback;
                }
            } else {
                return;
            }
            // The callback is added to the binding component's list and then called at once with
            // the current primary and secondary values, so a callback registered late still sees
            // values set before it joined.
            BindingComponent bindingComponent = (BindingComponent) bindableComponent;
            bindingComponent.callbacks.add(bindCallback);
            bindCallback.onBound(bindingComponent.primary, bindingComponent.secondary);
        } else {
            CameraBinder cameraBinder = (CameraBinder) this;
            ExportConfig chainExportSpec7 = CameraController.KEY;
            ComponentHostContext componentHostContext4 = ((PlayerLifecycle) cameraBinder).host;
            // A camera binder needs both CameraController and VideoOutputService. The
            // VideoSurfaceCallbacks listener is optional and is added only if that component
            // exists.
            cameraBinder.controller = (CameraController) componentHostContext4.getComponent(chainExportSpec7);
            cameraBinder.videoOutput = (VideoOutputService) componentHostContext4.getComponent(VideoOutputService.KEY);
            ExportConfig chainExportSpec8 = VideoSurfaceCallbacks.KEY;
            if (componentHostContext4.hasComponent(chainExportSpec8)) {
                VideoSurfaceCallbacks videoSurfaceCallbacks3 = (VideoSurfaceCallbacks) componentHostContext4.getComponent(chainExportSpec8);
                cameraBinder.surfaceCallbacks = videoSurfaceCallbacks3;
                SharedChecks.assertNotNull(videoSurfaceCallbacks3);
                videoSurfaceCallbacks3.addListener(cameraBinder.listener);
            }
            // The session flag defaults to false; when it is set, ready is cleared at the end of
            // setUp.
            if (SharedHelpers.toBoolean(ArrayUtil.lookup(SessionFeatureFlags.FLAG, componentHostContext4, false))) {
                cameraBinder.ready = false;
            }
        }
    }

    @Override
    public final void registerCallbacks() {
        if (this instanceof SessionClient) {
            SessionClient sessionClient = (SessionClient) this;
            ExportConfig chainExportSpec = RenderService.KEY;
            ComponentHostContext componentHostContext = ((PlayerLifecycle) sessionClient).host;
            // Both session-client steps require a RenderService. The pipeline is fetched again for
            // the second step, and attach runs before attachRenderer.
            if (componentHostContext.hasComponent(chainExportSpec)) {
                GlRenderPipeline glRenderPipeline = ((RenderFeature) componentHostContext.getComponent(chainExportSpec)).engine;
                SharedChecks.checkNotNull(glRenderPipeline);
                glRenderPipeline.attach(new RenderBinding(sessionClient, 2));
            }
            if (componentHostContext.hasComponent(chainExportSpec)) {
                GlRenderPipeline glRenderPipeline2 = ((RenderFeature) componentHostContext.getComponent(chainExportSpec)).engine;
                SharedChecks.checkNotNull(glRenderPipeline2);
                sessionClient.sessionController.attachRenderer(glRenderPipeline2);
            }
        } else if (this instanceof FilterPipeline) {
            FilterPipeline filterPipeline = (FilterPipeline) this;
            // Returns at once, before any host lookup, when the pipeline already has a renderer.
            if (filterPipeline.renderer != null) {
                return;
            }
            ExportConfig chainExportSpec2 = RenderService.KEY;
            ComponentHostContext componentHostContext2 = ((PlayerLifecycle) filterPipeline).host;
            if (!componentHostContext2.hasComponent(chainExportSpec2)) {
                return;
            }
            GlRenderPipeline glRenderPipeline3 = ((RenderFeature) componentHostContext2.getComponent(chainExportSpec2)).engine;
            SharedChecks.checkNotNull(glRenderPipeline3);
            glRenderPipeline3.attach(new RenderBinding(filterPipeline, 1));
        }
    }

    @Override
    public final void teardown() {
        if (this instanceof SurfaceTextureTracker) {
            RenderRequest renderRequest = ((SurfaceTextureTracker) this).request;
            if (renderRequest != null) {
                renderRequest.active = false;
            }
        } else if (this instanceof CameraBinder) {
            CameraBinder cameraBinder = (CameraBinder) this;
            // All handling of the pending task happens under the binder's lock.
            synchronized (cameraBinder.lock) {
                if (cameraBinder.task != null) {
                    ActiveTask activeTask = cameraBinder.task;
                    SharedChecks.assertNotNull(activeTask);
                    TaskCallback taskCallback = activeTask.callback;
                    // A task without a callback throws here, which also leaves ready unchanged.
                    if (taskCallback == null) {
                        throw Booleans.newIllegalState();
                    }
                    RuntimeException newRuntimeException = Exceptions.newRuntimeException(decode(0, 49, 6265));
                    // On the main thread the callback runs directly. On other threads, the
                    // callback and the built exception are packed into an argument array and
                    // posted to the main handler with code 8.
                    if (ImageSaver.isOnMainThread()) {
                        taskCallback.run();
                    } else {
                        Handler mainHandler = ImageSaver.getMainHandler();
                        Object[] newArray = ArrayFactory.newArray();
                        SharedHelpers.fillArgs(taskCallback, newRuntimeException, newArray);
                        Errors.postWithArgs(mainHandler, newArray, 8);
                    }
                    // cancel runs only after the callback has been run or posted.
                    CameraBinder.cancel(cameraBinder);
                }
            }
            // Set whether or not a task was pending; setUp (when its flag is set) and connect
            // clear it again.
            cameraBinder.ready = true;
        } else if (this instanceof WorkerGate) {
            WorkerGate workerGate = (WorkerGate) this;
            synchronized (workerGate.lock) {
                // Only a RUNNING gate is stopped. It is drained, moved to STOPPED and checked for
                // pending work. Its pendingTask is detached before it is failed, so the field is
                // already null when ImageSaver.fail runs.
                if (workerGate.state == SharedConstants.RUNNING) {
                    WorkerGate.drainAndWait(workerGate, false);
                    workerGate.state = SharedConstants.STOPPED;
                    WorkerGate.checkNoPending(workerGate);
                    LiteCameraTask liteCameraTask = workerGate.pendingTask;
                    workerGate.pendingTask = null;
                    if (liteCameraTask != null) {
                        ImageSaver.fail(liteCameraTask, Exceptions.newRuntimeException(decode(49, 88, 3078)));
                    }
                }
            }
        } else if (this instanceof PreviewController) {
            PreviewController previewController = (PreviewController) this;
            // Runs only after a connect has cleared firstFrame. It undoes that connect and sets
            // firstFrame back to true so the next connect registers again.
            if (!previewController.firstFrame) {
                ExportConfig chainExportSpec = VideoOutputService.KEY;
                VideoOutputService videoOutputService = (VideoOutputService) ((PlayerLifecycle) previewController).host.getComponent(chainExportSpec);
                SurfaceEventListener surfaceEventListener = previewController.surfaceListener;
                // Recreating the listener when the field is empty keeps removeListener supplied
                // with a non-null object.
                if (surfaceEventListener == null) {
                    surfaceEventListener = new ListenerFactory(previewController, 1);
                    previewController.surfaceListener = surfaceEventListener;
                }
                videoOutputService.removeListener(surfaceEventListener);
                previewController.textureView = null;
                previewController.display = null;
                PreviewController.ensureFrameListener(previewController);
                previewController.firstFrame = true;
                // size is read once before the loop. Each running worker in the list is drained,
                // but its state stays RUNNING, unlike in a gate's own teardown.
                List list = previewController.workerList.items;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    WorkerGate workerGate2 = ((WorkerEntry) list.get(i)).worker;
                    synchronized (workerGate2.lock) {
                        if (workerGate2.state == SharedConstants.RUNNING) {
                            WorkerGate.drainAndWait(workerGate2, false);
                        }
                    }
                }
                // Preview stops only after every listed worker has been checked and drained.
                PreviewController.stopPreview(previewController);
            }
        } else if (this instanceof SessionClient) {
            SessionClient.restartSession((SessionClient) this);
        } else if (this instanceof TouchHandler) {
            TouchHandler touchHandler = (TouchHandler) this;
            View view = touchHandler.view;
            // Undoes connect: the touch listener is cleared and view is dropped, but only if
            // connect had installed them.
            if (view != null) {
                view.setOnTouchListener(null);
                touchHandler.view = null;
            }
        }
    }

    @Override
    public final void release() {
        if (this instanceof FrameSourceBinder) {
            FrameSourceBinder frameSourceBinder = (FrameSourceBinder) this;
            VideoSurfaceCallbacks videoSurfaceCallbacks = frameSourceBinder.surfaceCallbacks;
            // surfaceCallbacks is assigned in setUp, so calling release before setUp fails this
            // assertion.
            SharedChecks.assertNotNull(videoSurfaceCallbacks);
            videoSurfaceCallbacks.removeListener(frameSourceBinder.listener);
        } else if (this instanceof SurfaceTextureTracker) {
            SurfaceTextureTracker surfaceTextureTracker = (SurfaceTextureTracker) this;
            // Synchronised on the tracker itself. view is nulled before the loop, so every
            // listener receives null.
            synchronized (surfaceTextureTracker) {
                TextureView textureView = surfaceTextureTracker.view;
                surfaceTextureTracker.view = null;
                for (SurfaceEventListener surfaceEventListener : (List<SurfaceEventListener>) surfaceTextureTracker.listeners.items) {
                    surfaceEventListener.onSurfaceChanged(surfaceTextureTracker.view);
                }
                // The old view loses its SurfaceTextureListener, and the request is detached from
                // the field before release is called on it.
                if (textureView != null) {
                    textureView.setSurfaceTextureListener(null);
                }
                RenderRequest renderRequest = surfaceTextureTracker.request;
                surfaceTextureTracker.request = null;
                if (renderRequest != null) {
                    renderRequest.release();
                }
            }
        } else if (this instanceof ServiceBinder) {
            ServiceBinder serviceBinder = (ServiceBinder) this;
            ExportConfig chainExportSpec = VideoOutputService.KEY;
            VideoOutputService videoOutputService = (VideoOutputService) ((PlayerLifecycle) serviceBinder).host.getComponent(chainExportSpec);
            SharedChecks.checkNotNull(videoOutputService);
            // Same lazily cached listener as in setUp, so removeListener targets the instance
            // added there.
            SurfaceEventListener surfaceEventListener = serviceBinder.surfaceListener;
            if (surfaceEventListener == null) {
                surfaceEventListener = new ListenerFactory(serviceBinder, 3);
                serviceBinder.surfaceListener = surfaceEventListener;
            }
            videoOutputService.removeListener(surfaceEventListener);
        } else if (this instanceof PreviewController) {
            PreviewController previewController = (PreviewController) this;
            // Undoes the controller's setUp: the touch handler's gesture, scale and zoom
            // references are cleared, and the bind callback is removed from the binding
            // component's list.
            PreviewController.ensureFrameListener(previewController);
            ExportConfig chainExportSpec2 = TouchFeature.KEY;
            ComponentHostContext componentHostContext = ((PlayerLifecycle) previewController).host;
            if (componentHostContext.hasComponent(chainExportSpec2)) {
                TouchFeature touchFeature = (TouchFeature) componentHostContext.getComponent(chainExportSpec2);
                TouchHandler touchHandler = (TouchHandler) touchFeature;
                touchHandler.gestureHandler = null;
                touchHandler.scaleHandler = null;
                touchHandler.zoomHandler = null;
            }
            ExportConfig chainExportSpec3 = BindableComponent.KEY;
            if (componentHostContext.hasComponent(chainExportSpec3)) {
                BindableComponent bindableComponent = (BindableComponent) componentHostContext.getComponent(chainExportSpec3);
                BindCallback bindCallback = previewController.bindCallback;
                // Created if missing, so remove always receives a non-null callback.
                if (bindCallback == null) {
                    bindCallback = new CallbackFactory(previewController, 0);
                    previewController.bindCallback = bindCallback;
                }
                ((BindingComponent) bindableComponent).callbacks.remove(bindCallback);
            }
        } else if (this instanceof SessionClient) {
            SessionClient sessionClient = (SessionClient) this;
            ClientBuilder clientBuilder = sessionClient.clientBuilder;
            // A client that was never built releases nothing.
            if (clientBuilder != null) {
                // A fresh latch with count 1 is installed before message 3 is sent to the session
                // handler.
                sessionClient.readyLatch = new CountDownLatch(1);
                sessionClient.sessionController.handler.sendEmptyMessage(3);
                EglContext eglContext = clientBuilder.egl;
                if (eglContext != null) {
                    eglContext.release();
                    clientBuilder.egl = null;
                }
                // PRIMARY_KEY defaults to false when absent. The SHARED_KEY context is always
                // removed from the map but released only when that flag is true: with the flag
                // true and a shared context present, the context is released; with the flag
                // absent, it is only removed.
                ConfigRegistry configRegistry = clientBuilder.configRegistry;
                Object fallback = Booleans.falseValue();
                Map map = configRegistry.entries;
                Object value = map.get(ConfigRegistry.PRIMARY_KEY);
                boolean booleanValue = SharedHelpers.toBoolean(value != null ? value : fallback);
                EglContext eglContext2 = (EglContext) map.remove(ConfigRegistry.SHARED_KEY);
                if (booleanValue && eglContext2 != null) {
                    eglContext2.release();
                }
                ComponentHostContext componentHostContext2 = ((PlayerLifecycle) sessionClient).host;
                HandlerThreadService registry = ArrayUtil.getRegistry(componentHostContext2);
                // The surface option defaults to true when unset, so the named service is removed
                // from the registry unless the option is explicitly false.
                if (ConfigHelper.booleanOr(componentHostContext2.getOption(SurfaceFeatureFlags.FLAG), true)) {
                    registry.removeService(decode(88, 124, 3440));
                }
            }
        }
    }
}
