/*
 * Runs a camera preview for one camera id. The constructor reads the required camera id and
 * feature options from the host, then takes or builds a CameraService. startPreview assembles
 * SessionOptions and a PreviewConfig, samples the display rotation and opens the camera;
 * stopPreview detaches the listeners and posts a teardown task. applyFrame handles each result
 * payload: it either pushes a new orientation to the device or computes and applies a preview
 * transform matrix. Listener and callback fields are created on first use and cached, so the
 * instance that is registered is the one later removed. display and rotation are shared by
 * startPreview and applyFrame.
 */
package app.media;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.TextureView;
import android.view.View;

import java.util.Map;

public class PreviewController extends PlayerLifecycle implements PreviewHost {

    /**
     * Sensor dimensions default to 0. They are read only by startPreview, to build a
     * WeightedSizeSelector when no sizeSelector has been set.
     */
    public int sensorWidth  = 0;
    public int sensorHeight = 0;
    public int sensorOrientation = 0;
    /**
     * Starts at -1, which matches no Display rotation value (0 to 3). An applyFrame call made
     * before startPreview has stored a rotation therefore always takes the orientation-change
     * path.
     */
    public int rotation = -1;

    /**
     * Passed by applyFrame to applyTransform. While either value is zero or negative, no transform
     * is applied.
     */
    public int surfaceWidth;
    public int surfaceHeight;

    /**
     * startPreview accepts only 0 (no extra surfaces) or 1 (one extra surface); any other value
     * makes it throw.
     */
    public int mode;
    public final Context context;
    public final String cameraId;
    public final FacingMode cameraMode;

    public SizeSelector sizeSelector;
    public final HandlerThreadService threadFactory;
    public final CameraService cameraDevice;
    public FrameListenerImpl frameListener;
    public MessageCallbacks messageHandler;
    public DeviceFeatureService flags;

    public Display display;
    public TextureView textureView;

    public boolean lowLatency = false;

    public ZoomListener zoomListener;

    public SizeDefaults sizeDefaults;
    /**
     * Holds the last factor passed to setZoom, stored before clamping.
     */
    public Float zoomLevel;
    /**
     * A null lock leaves the matching session option unset; only a non-null value is put into
     * SessionOptions.
     */
    public Boolean exposureLock;
    public Boolean whiteBalanceLock;
    public boolean sessionFlag;
    public CaptureSession sessionWrapper;
    public SessionOptions sessionOptions;

    public Payload lastPayload;
    /**
     * Reset to false by stopPreview.
     */
    public volatile boolean busy;

    public final ListenerList surfaceListeners = ListenerList.create();

    public final ListenerList frameListeners = ListenerList.create();

    public StatusListener statusListener;

    public SessionListener sessionListener;
    public CameraCallbackBase callback;

    public ViewState viewState;
    public SurfaceConfig surfaceConfig;
    public PreviewCallback previewCallback;
    public CaptureCallback captureCallback;
    public SurfaceProvider surfaceProvider;
    public ZoomState zoomState;
    public ErrorListener errorListener;
    public FrameMetadata frameMetadata;
    public TransformerAccess transformer;

    /**
     * The TaskDispatcher (code 8) that onActivate registers. It is created once and reused on
     * later activations.
     */
    public CameraCallbackBase pendingCallback;

    /**
     * The constructor sets firstFrame and started to true. onActivate does nothing until
     * firstFrame is cleared, and startPreview returns at once when started is false.
     */
    public boolean firstFrame;
    public boolean started;

    public PreviewController(ComponentHostContext host) {
        super(host);
        // Default passed to resolveValue for boolean options that the host leaves unset.
        Boolean fallback = false;
        this.context = super.host.getContext();

        // A missing camera id is fatal. The IllegalStateException is built with the option key.
        Object cameraIdOpt = super.host.getOption(CameraIdKeys.CAMERA_ID);
        if (cameraIdOpt == null) {
            StringBuilder builder = SharedHelpers.newStringBuilder();
            throw DirUtils.newIllegalStateWithKey(CameraIdKeys.CAMERA_ID, decodeString(22, 54, 2253), builder);
        }
        this.cameraId = (String) cameraIdOpt;
        // Determine the facing mode via flag, falling back to a device check.
        Boolean flagResult = (Boolean) super.host.getOption(PreviewFeatureFlags.FLAG_0A);
        // An explicit FLAG_0A value wins; FeatureChecker is consulted only when the option is
        // null.
        if (flagResult == null) {
            flagResult = FeatureChecker.isSupported(super.host.getContext());
        }
        this.cameraMode = flagResult
                ? FacingMode.EXTENDED
                : FacingMode.BASIC;

        // Must be assigned before the CameraService fallback below, because that branch asks
        // threadFactory for a handler.
        threadFactory = RecordableExtensionsKt.getServiceRegistry(super.host);

        // Use a provided camera service, else create one.
        CameraService provided = (CameraService)
                super.host.getOption(PreviewFeatureFlags.FLAG_00);
        // A CameraService supplied under FLAG_00 is used as is. Otherwise a controller is created
        // and passed as the default to resolveValue under the same key.
        if (provided != null) {
            this.cameraDevice = provided;
        } else {
            this.cameraDevice = (CameraService)
                    RecordableExtensionsKt.resolveValue(PreviewFeatureFlags.FLAG_00, super.host,
                            CameraControllerFactory.createController(
                                    super.host.getContext(),
                                    threadFactory.getHandler(decodeString(0, 22, 8819)),
                                    cameraMode, false));
        }

        this.mode = 0;
        this.firstFrame = true;
        this.started = true;

        this.lowLatency = SharedHelpers.asBoolean(RecordableExtensionsKt.resolveValue(
                PreviewFeatureFlags.FLAG_02, super.host, fallback));

        if (SharedHelpers.asBoolean(RecordableExtensionsKt.resolveValue(
                PreviewFeatureFlags.FLAG_01, super.host, fallback))) {
            this.zoomListener = new ZoomListenerImpl(this, 0);
        }

        if (super.host.hasService(DeviceFeatureService.KEY)) {
            this.flags =
                    (DeviceFeatureService) super.host.getService(DeviceFeatureService.KEY);
        }

        // Default preview size, which startPreview passes into the PreviewConfig.
        this.previewWidth  = 1920;
        this.previewHeight = 1080;

        this.autoFocusEnabled = true;
    }

    /**
     * Set to true by the constructor. startPreview passes its negation to SessionOptions as
     * manualFocus.
     */
    public boolean autoFocusEnabled;

    @Override
    public ExportConfig getConfig() {
        return PreviewHost.CONFIG;
    }

    public int previewWidth;
    public int previewHeight;

    /**
     * Builds a string by XORing each entry of encodedStrings from index offset up to, but not
     * including, length with mask. The second argument is therefore an end index, and the result
     * has length - offset characters; for example (0, 22, m) yields 22 characters.
     */
    private static String decodeString(int offset, int length, int mask) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char)(encodedStrings[offset + i] ^ mask);
        }
        return new String(chars);
    }

    /**
     * The call sites in this class read the index ranges 0–22, 22–54, 54–96, 96–105 and 105–124.
     */
    private static short[] encodedStrings =
            {8767, 8730, 8711, 8726, 8798, 8752, 8732, 8733, 8711, 8705, 8732, 8735, 8735, 8726, 8705, 8798, 8743, 8731, 8705, 8726, 8722, 8727, 2190, 2210, 2211, 2219, 2212, 2218, 2232, 2239, 2220, 2233, 2212, 2210, 2211, 2285, 2212, 2238, 2285, 2211, 2210, 2233, 2285, 2220, 2235, 2220, 2212, 2209, 2220, 2223, 2209, 2216, 2295, 2285, -7710, -7730, -7724, -7731, -7739, -7807, -7729, -7730, -7723, -7807, -7742, -7730, -7729, -7721, -7740, -7725, -7723, -7807, -7742, -7744, -7732, -7740, -7725, -7744, -7807, -7737, -7744, -7742, -7736, -7729, -7738, -7807, -7723, -7730, -7807, -7730, -7727, -7723, -7736, -7742, -7781, -7807, -11, -24, -20, -28, -14, -11, -32, -20, -15, -6996, -7021, -7017, -7030, -7040, -7008, -7028, -7027, -7017, -7023, -7028, -7025, -7025, -7034, -7023, -6998, -7026, -7021, -7025};

    @Override
    public void onActivate() {
        // Only resume once started and past the first frame.
        if (!firstFrame && started) {
            CameraService device = cameraDevice;
            // Registration happens only when the device reports it can start; otherwise the
            // activation is ignored.
            if (device.canStart()) {
                SystemClock.elapsedRealtime();
                SystemClock.elapsedRealtime();
                // Creates the FrameListenerImpl only if none exists yet, so repeated activations
                // keep a single listener.
                ensureFrameListener(this);
                CameraCallbackBase resumeCallback = pendingCallback;
                if (resumeCallback == null) {
                    resumeCallback = new TaskDispatcher(this, 8);
                    pendingCallback = resumeCallback;
                }
                device.register(resumeCallback);
            }
        }
    }

    /**
     * Returns null when the device is null or disconnected, or when getCapabilities throws
     * CapabilityException. Callers treat null as "no capabilities".
     */
    public CapabilitiesBase getCharacteristics() {
        CameraService manager = cameraDevice;
        if (manager != null && manager.isConnected()) {
            try {
                return manager.getCapabilities();
            } catch (CapabilityException e) {
                // Capabilities unavailable; fall through to null.
            }
        }
        return null;
    }

    /**
     * Does nothing unless the capabilities report zoom as available. The accepted range is min and
     * max scale multiplied by ZOOM_STEP; the factor is clamped to it and sent as a whole number of
     * steps. Example: step 0.1, scales 10 and 80 give a range of 1.0–8.0, so 9.3 becomes 8.0 and
     * index 80, while 2.46 gives 24.6, rounded to 25.
     */
    public void setZoom(float factor) {
        CapabilitiesBase capabilities = getCharacteristics();
        if (capabilities != null &&
                ArrayFiller.supports(CapabilitiesBase.ZOOM_AVAILABLE, capabilities)) {

            // Recorded before the second capability and connection check, so zoomLevel can change
            // even when no request is sent.
            this.zoomLevel = factor;
            // Capabilities are read again because the device may disconnect after the first check.
            CapabilitiesBase current = getCharacteristics();
            if (current == null) return;
            CameraService device = this.cameraDevice;
            if (device == null || !device.isConnected()) return;
            float step = SharedHelpers.toFloat(current.get(CapabilitiesBase.ZOOM_STEP));
            float minZoom = ArrayFiller.getFloatValue(CapabilitiesBase.MIN_ZOOM_SCALE, current) * step;
            float maxZoom = ArrayFiller.getFloatValue(CapabilitiesBase.MAX_ZOOM_SCALE, current) * step;
            float clamped = factor;
            if (clamped < minZoom) clamped = minZoom;
            else if (clamped > maxZoom) clamped = maxZoom;

            // The request carries an integer step count, not the zoom ratio itself.
            int zoomIndex = Math.round(clamped / step);

            CameraControlBuilder controlBuilder = new CameraControlBuilder();
            CameraControlBuilder.set(CameraKeys.ZOOM_RATIO, controlBuilder, zoomIndex);
            ControlRequest request = controlBuilder.build();
            device.applyRequest(new ZoomRequest(), request);
        }
    }

    /**
     * No-op unless started. Otherwise it fills SessionOptions from fields and feature flags,
     * resolves the screen rotation, attaches the cached session listener, opens the camera and
     * then adds the cached status listener.
     */
    public static void startPreview(PreviewController previewController) {
        if (!previewController.started) return;

        SystemClock.elapsedRealtime();
        SystemClock.elapsedRealtime();

        // An explicitly set sizeSelector takes priority over the sensor-derived weighted selector.
        SizeSelector selector = previewController.sizeSelector != null
                ? previewController.sizeSelector
                : new WeightedSizeSelector(
                previewController.sensorWidth,
                previewController.sensorHeight,
                previewController.sensorOrientation);
        // API 26 (O) and later use QUALITY_02, older versions QUALITY_04. The default quality
        // passed alongside is always QUALITY_02.
        BitrateQuality quality = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? BitrateQuality.QUALITY_02
                : BitrateQuality.QUALITY_04;
        Map qualityFloorTable = DisplayMetadata.defaults;
        BitrateQuality defaultQuality = BitrateQuality.QUALITY_02;
        RangeSelector rangeSelector = new RangeSelector(0);
        // Surface readiness is sampled once here and is not refreshed during the session.
        boolean surfaceHint = ((VideoSurfaceCallbacks)
                previewController.host.getRequired(VideoSurfaceCallbacks.KEY)).isSurfaceReady();
        boolean lowLatency = previewController.lowLatency;
        boolean sessionFlag = previewController.sessionFlag;
        boolean manualFocus = !previewController.autoFocusEnabled;
        Boolean fallback = Booleans.falseValue();
        // Each feature flag is resolved with a false default and forwarded under its matching
        // CameraSessionFeatures key below.
        Object option0E = RecordableExtensionsKt.resolveValue(PreviewFeatureFlags.FLAG_08, previewController.host, fallback);
        Object option0B = RecordableExtensionsKt.resolveValue(PreviewFeatureFlags.FLAG_04, previewController.host, fallback);
        Object option0D = RecordableExtensionsKt.resolveValue(PreviewFeatureFlags.FLAG_07, previewController.host, fallback);
        Object option0C = RecordableExtensionsKt.resolveValue(PreviewFeatureFlags.FLAG_05, previewController.host, fallback);
        Object option0A = RecordableExtensionsKt.resolveValue(PreviewFeatureFlags.FLAG_03, previewController.host, fallback);
        Boolean explOn = previewController.exposureLock;
        Boolean wbOn = previewController.whiteBalanceLock;
        DeviceFeatureService flags = previewController.flags;

        SessionOptions options = new SessionOptions(
                defaultQuality, quality, rangeSelector, selector, surfaceHint, lowLatency, manualFocus);
        options.flags = flags;
        options.putOption(CameraSessionFeatures.KEY_06, SharedHelpers.emptyValue());
        options.putOption(CameraSessionFeatures.KEY_0H, sessionFlag);
        options.putOption(CameraSessionFeatures.KEY_0E, option0E);
        options.putOption(CameraSessionFeatures.KEY_0B, option0B);
        options.putOption(CameraSessionFeatures.KEY_0D, option0D);
        options.putOption(CameraSessionFeatures.KEY_0C, option0C);
        options.putOption(CameraSessionFeatures.KEY_0A, option0A);

        if (explOn != null) {
            options.putOption(CameraSessionFeatures.KEY_0I, explOn);
        }
        if (wbOn != null) {
            options.putOption(CameraSessionFeatures.KEY_0O, wbOn);
        }
        // Stored in the field before open, because the options passed to open are read back from
        // this field.
        previewController.sessionOptions = options;

        int width = previewController.previewWidth;
        int height = previewController.previewHeight;
        TransformerAccess pipeline = getPipeline(previewController);
        PreviewConfig previewConfig = new PreviewConfig(pipeline, width, height);
        previewConfig.outputs = CollectionFactory.newList();

        // Rotation falls back to 0 when no display can be found or the lookup throws. The first
        // Display obtained from the TextureView is cached in display.
        int screenOrientation = 0;
        try {
            Display disp = previewController.display;
            if (disp == null) {
                View view = previewController.textureView;
                if (view != null) {
                    disp = view.getDisplay();
                    previewController.display = disp;
                }
            }
            if (disp != null) screenOrientation = disp.getRotation();
        } catch (RuntimeException e) {
            // Display unavailable; keep rotation 0.
        }
        // Recorded so that applyFrame can detect a later rotation change.
        previewController.rotation = screenOrientation;

        CameraService renderHandler = previewController.cameraDevice;
        SessionListener listener = previewController.sessionListener;
        // Created once and cached, so every start installs the same session listener instance.
        if (listener == null) {
            listener = new SessionListenerImpl(previewController, 1);
            previewController.sessionListener = listener;
        }
        renderHandler.setSessionListener(listener);

        String camStr = previewController.cameraId;
        int modeValue = previewController.mode;
        // Maps mode to the extra-surface count: 0 gives 0, 1 gives 1, and anything else throws
        // with the mode value in the message.
        int extSurfaces = 0;
        if (modeValue != 0) {
            extSurfaces = 1;
            if (modeValue != 1) {
                StringBuilder builder = SharedHelpers.newStringBuilder();
                throw AndroidUtils.newRuntimeExceptionWithInt(decodeString(54, 96, -7775), builder, modeValue);
            }
        }
        SessionOptions sessionOptions = previewController.sessionOptions;
        ResultAdapter resultAdapter = new ResultAdapter(previewConfig);
        MessageCallbacks handler = getSessionHandler(previewController);
        CameraCallbackBase openCallback = previewController.callback;
        // The open callback (TaskDispatcher code 7) is cached and reused on later starts.
        if (openCallback == null) {
            openCallback = new TaskDispatcher(previewController, 7);
            previewController.callback = openCallback;
        }
        renderHandler.open(openCallback, sessionOptions, handler, resultAdapter, camStr, extSurfaces, screenOrientation);

        StatusListener status = previewController.statusListener;
        // Cached so that stopPreview removes exactly the instance added here.
        if (status == null) {
            status = new StatusListenerImpl(previewController, 1);
            previewController.statusListener = status;
        }
        renderHandler.addStatusListener(status);
    }

    /**
     * Ignored when the device is disconnected or the payload is null. If the display rotation
     * differs from the stored one, only the new orientation is sent and this frame gets no
     * transform. Example: stored 0 and display 1 triggers setOrientation with 1; the next frame at
     * 1 reaches applyTransform.
     */
    public static void applyFrame(PreviewController controller, Payload result) {
        CameraService device = controller.cameraDevice;
        if (!device.isConnected() || result == null) return;

        int orientation = 0;
        try {
            Display disp = controller.display;
            if (disp == null) {
                View view = controller.textureView;
                if (view != null) {
                    disp = view.getDisplay();
                    controller.display = disp;
                }
            }
            if (disp != null) orientation = disp.getRotation();
        } catch (RuntimeException e) {
            // Display unavailable; keep rotation 0.
        }

        boolean unchanged = (controller.rotation == orientation);

        if (!unchanged) {
            controller.rotation = orientation;
            device.setOrientation(new TaskDispatcher(controller, 6), orientation);
            return;
        }

        applyTransform(controller, result,
                controller.surfaceWidth, controller.surfaceHeight);
    }

    /**
     * Skips when the surface size is not positive or the payload lacks SENSOR_SIZE. The matrix is
     * applied only when computeMatrix returns true.
     */
    public static void applyTransform(PreviewController controller, Payload result, int width, int height) {
        if (width <= 0 || height <= 0) return;
        CameraSize sensorSize = (CameraSize) result.metadata.get(CameraKeys.SENSOR_SIZE);
        if (sensorSize == null) return;
        Matrix matrix = JsonFactory.newMatrix();
        CameraService device = controller.cameraDevice;
        if (device.computeMatrix(matrix, width, height, sensorSize.width, sensorSize.height, true)) {
            device.applyMatrix(matrix, width, height, result.orientation);
            // Posts the matrix through TaskRunnable3 to the registry handler, only when a
            // TextureView exists and the pipeline is not an identity.
            if (controller.textureView != null &&
                    !getPipeline(controller).isIdentity()) {
                HandlerThreadService registry = controller.threadFactory;
                TaskRunnable3 task = new TaskRunnable3(controller, matrix, 8);
                ((ThreadHandlerRegistry) registry).handler.post(task);
            }
        }
    }

    /**
     * Logs only when both a FrameSourceProvider service and a session handler exist. The timestamp
     * comes from the handler's clock, or elapsedRealtime when it has none, and the extras map is
     * released after logging.
     */
    public static void logPreviewEvent(PreviewController controller, String event) {
        ComponentHostContext host = controller.host;
        FrameSourceProvider reporter;
        if (host.hasService(FrameSourceProvider.KEY)) {
            reporter = (FrameSourceProvider) host.getService(FrameSourceProvider.KEY);
        } else {
            reporter = null;
        }
        MessageCallbacks callbacks = getSessionHandler(controller);
        if (reporter != null && callbacks != null) {
            Map extras = reporter.createExtras();
            TimeSource timeSource = callbacks.getTimeSource();
            String timestamp = String.valueOf(timeSource != null
                    ? timeSource.clock.now() : SystemClock.elapsedRealtime());
            extras.put(decodeString(96, 105, -127), timestamp);
            reporter.logEvent(event, decodeString(105, 124, -6941), extras, ExceptionFactory2.getKey(controller));
            reporter.releaseExtras(extras);
        }
    }

    /**
     * The transformer is created once through VideoSurfaceCallbacks and cached in the transformer
     * field.
     */
    public static TransformerAccess getPipeline(PreviewController controller) {
        TransformerAccess cached = controller.transformer;
        if (cached == null) {
            cached = ((VideoSurfaceCallbacks) controller.host.getRequired(VideoSurfaceCallbacks.KEY)).createTransformer();
            controller.transformer = cached;
        }
        Assertions.check(cached);
        return cached;
    }

    public static void ensureFrameListener(PreviewController controller) {
        if (controller.frameListener == null) {
            HandlerThreadService threadFactory = controller.threadFactory;
            controller.frameListener = new FrameListenerImpl(threadFactory);
        }
    }

    /**
     * Order of preference: the ServiceProvider's callbacks, re-read on every call; then, when both
     * FrameSourceProvider and HandlerThreadService are present, a lazily built
     * ServiceMessageCallbacks; otherwise whatever was stored before, which may be null.
     */
    public static MessageCallbacks getSessionHandler(PreviewController controller) {

        if (controller.host.hasRequired(ServiceProvider.KEY)) {
            controller.messageHandler =
                    ((CallbackProvider) controller.host.getRequired(ServiceProvider.KEY))
                            .callbacks;
            return controller.messageHandler;
        }

        if (controller.host.hasService(FrameSourceProvider.KEY)) {
            if (controller.host.hasService(HandlerThreadService.KEY)) {

                if (controller.messageHandler == null) {
                    FrameSourceProvider reporter =
                            (FrameSourceProvider) controller.host.getService(FrameSourceProvider.KEY);
                    Looper mainLooper = Looper.getMainLooper();

                    // The dispatcher is bound to the main looper.
                    MessageDispatcher bgHandler = new MessageDispatcher(mainLooper);

                    controller.messageHandler = new ServiceMessageCallbacks(reporter, bgHandler);
                }
                return controller.messageHandler;
            }
        }

        return controller.messageHandler;
    }

    /**
     * Creates the status listener if none exists so that removal is called with the cached
     * instance. It then clears the session listener and removes the zoom listener only if one was
     * set. Options are cleared and busy is reset before the teardown task (code 5) is posted to
     * the device.
     */
    public static void stopPreview(PreviewController previewController) {
        CameraService device = previewController.cameraDevice;
        StatusListener status = previewController.statusListener;
        if (status == null) {
            status = new StatusListenerImpl(previewController, 1);
            previewController.statusListener = status;
        }
        device.removeStatusListener(status);
        device.setSessionListener(null);
        if (previewController.zoomListener != null) {
            device.removeZoomListener(previewController.zoomListener);
        }
        previewController.sessionOptions = null;
        previewController.busy = false;
        TaskDispatcher task = new TaskDispatcher(previewController, 5);
        device.post(task);
    }

}
