/*
 * Builds a session client from host options. The constructor collects option values into a map,
 * wraps them in a ClientBuilder and creates a GlContext on the main handler's looper, plus an
 * optional action looper. A SessionController and a dispatcher are then built around that
 * GlContext. restartSession terminates the message channel and signals the controller, and
 * reportError forwards exceptions to the optional reporter. Numbered device flags are read through
 * isFlagEnabled, which treats a missing DeviceFeatureService as all flags off.
 */
package app.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class SessionClient extends PlayerLifecycle implements SessionHost, Recordable {

    /**
     * Resolved from the host. Its looper becomes the main looper of the GlContext.
     */
    public final Handler mainHandler;

    public final ErrorKindLogger cache;
    public final ClientBuilder clientBuilder;
    public int mode;
    public volatile CameraMode sessionState;
    public volatile CountDownLatch readyLatch;
    public volatile EventSink cameraCallbacks;
    public final SessionController sessionController;
    public final FrameSourceProvider errorReporter;
    public final SessionSettings settings;
    public final Dispatcher dispatcher;

    /**
     * Static, so one map is shared by every instance.
     */
    public static final LinkedHashMap optionsMap = CollectionFactory.newLinkedHashMap();

    public SessionClient(ComponentHostContext host) {
        super(host);

        // Optional error reporter.
        errorReporter = (FrameSourceProvider)
                (super.host.hasService(FrameSourceProvider.KEY)
                        ? super.host.getService(FrameSourceProvider.KEY) : null);

        // Read with no default, so it may be null.
        settings = (SessionSettings) super.host.getOption(SurfaceFeatureFlags.FLAG_0F);

        ComponentHostContext recordable = super.host;
        Boolean fallback = Booleans.falseValue();
        // When set, the feature flags below are enabled regardless of DeviceFeatureService.
        boolean forceFlags = SharedHelpers.asBoolean(
                RecordableExtensionsKt.resolveValue(SurfaceFeatureFlags.FLAG_0A, recordable, fallback));
        MapBuilder builder = new MapBuilder();
        Object defaultBuilder = RecordableExtensionsKt.resolveValue(
                SurfaceFeatureFlags.FLAG_02, recordable, ClientBuilder.DEFAULT_BUILDER);
        Map map = builder.values;
        map.put(ClientOptions.OPTION_02, defaultBuilder);

        map.put(ClientOptions.OPTION_09,
                RecordableExtensionsKt.resolveValue(SurfaceFeatureFlags.FLAG_0G, recordable, CollectionFactory.newMap()));
        map.put(ClientOptions.OPTION_01,
                RecordableExtensionsKt.resolveValue(SurfaceFeatureFlags.FLAG_01, recordable, fallback));
        map.put(ClientOptions.OPTION_06,
                RecordableExtensionsKt.resolveValue(SurfaceFeatureFlags.FLAG_0C, recordable, fallback));
        // Raw option value with no default, so it may be null.
        map.put(ClientOptions.OPTION_0D,
                recordable.getOption(SurfaceFeatureFlags.FLAG_03));

        // OPTION_07 is always true.
        map.put(ClientOptions.OPTION_07, Boolean.TRUE);

        // Unlike the neighbouring options, OPTION_0B defaults to true.
        map.put(ClientOptions.OPTION_0B,
                RecordableExtensionsKt.resolveValue(SurfaceFeatureFlags.FLAG_0H, recordable, Boolean.TRUE));

        map.put(ClientOptions.OPTION_03,
                RecordableExtensionsKt.resolveValue(SurfaceFeatureFlags.FLAG_04, recordable, fallback));

        map.put(ClientOptions.OPTION_04,
                RecordableExtensionsKt.resolveValue(SurfaceFeatureFlags.FLAG_07, recordable, fallback));

        map.put(ClientOptions.OPTION_05,
                RecordableExtensionsKt.resolveValue(SurfaceFeatureFlags.FLAG_08, recordable, fallback));

        RecordableExtensionsKt.putBoolean(ClientOptions.OPTION_0F, map, forceFlags || isFlagEnabled(104));
        RecordableExtensionsKt.putBoolean(ClientOptions.OPTION_0E, map, forceFlags || isFlagEnabled(105));
        RecordableExtensionsKt.putBoolean(ClientOptions.OPTION_0G, map, forceFlags || isFlagEnabled(107));
        RecordableExtensionsKt.putBoolean(ClientOptions.OPTION_0A, map, isFlagEnabled(108));
        RecordableExtensionsKt.putBoolean(ClientOptions.OPTION_08, map, isFlagEnabled(175));

        // OPTION_0C is set only when FLAG_0B or device flag 103 is on; otherwise the map has no
        // looper under that key.
        if (SharedHelpers.asBoolean(RecordableExtensionsKt.resolveValue(SurfaceFeatureFlags.FLAG_0B, recordable, fallback))
                || isFlagEnabled(103)) {
            Looper primaryLooper = RecordableExtensionsKt.getServiceRegistry(recordable)
                    .getHandler(decodeString(0, 23, 2172)).getLooper();
            SharedChecks.checkNotNull(primaryLooper);
            map.put(ClientOptions.OPTION_0C, primaryLooper);
        }

        Context context = recordable.getContext();
        // Built after the map is filled, so every option above is included.
        ClientOptions clientOptions = new ClientOptions(builder);
        ClientExtras clientExtras = (ClientExtras)
                RecordableExtensionsKt.resolveValue(SurfaceFeatureFlags.FLAG_0D, recordable, new ClientExtras(0));
        ClientListener typedListener = new ClientListener(this);
        ClientListener clientListener = typedListener;
        clientBuilder = new ClientBuilder(context, clientListener, clientOptions, clientExtras);

        // Defaults to a new ErrorKindLogger, shared with SessionController and FrameTask.
        cache = (ErrorKindLogger)
                RecordableExtensionsKt.resolveValue(SurfaceFeatureFlags.FLAG_00, recordable, new ErrorKindLogger());

        mainHandler = HandlerResolver.resolveHandler(host);
        Handler sharedActionHandler = null;
        boolean useServiceRegistry = SharedHelpers.asBoolean(RecordableExtensionsKt.resolveValue(
                SurfaceFeatureFlags.FLAG_09, recordable, fallback));

        if (useServiceRegistry) {

            HandlerThreadService cameraThread =
                    RecordableExtensionsKt.getServiceRegistry(host);
            // Register the thread name before requesting its handler.
            String poolId = decodeString(23, 59, 4082);
            ThreadHandlerRegistry.getInstance()
                    .register(poolId, 0);
            sharedActionHandler = cameraThread.getHandler(poolId);
            SharedChecks.checkNotNull(sharedActionHandler);
        }

        Looper mainLooper = mainHandler.getLooper();
        // Null when the service-registry handler is not used, and GlContext then receives a null
        // action looper.
        Looper actionLooper = (sharedActionHandler != null)
                ? sharedActionHandler.getLooper()
                : null;
        Context ctx = clientBuilder.context;
        ClientOptions opts = clientBuilder.options;
        ClientExtras extras = clientBuilder.extras;
        ClientListener listener = clientBuilder.listener;
        EglContext gpuCtx = ClientBuilder.buildEglContext(clientBuilder);
        GlContext glContext = new GlContext(
                ctx, mainLooper, actionLooper, listener, gpuCtx, opts, extras);
        // Set after GlContext is constructed, so channel bridge callbacks reach this client
        // through SessionCallback.
        glContext.channel.bridgeCallback = new SessionCallback(this);

        boolean mirror = SharedHelpers.asBoolean(RecordableExtensionsKt.resolveValue(
                SurfaceFlagKeys.KEY, recordable, fallback));

        EventSink cameraCallbacks = this.cameraCallbacks;
        // In the constructor the field is still null, so a DefaultEventSink is always created
        // here.
        if (cameraCallbacks == null) {
            cameraCallbacks = new DefaultEventSink(this);
            this.cameraCallbacks = cameraCallbacks;
        }
        sessionController = new SessionController(cache, glContext, cameraCallbacks, mirror);
        GlContext actionCtrl = sessionController.glContext;
        FrameTask frameTask = new FrameTask(
                cache, errorReporter, actionCtrl);
        dispatcher = new DispatcherImpl(frameTask, sessionController);

        // Optional initial display.
        DisplayState initialSurface = (DisplayState)
                recordable.getOption(SurfaceFeatureFlags.FLAG_0E);
        // A display is attached only when FLAG_0E supplies one.
        if (initialSurface != null) {
            sessionController.attachDisplay(initialSurface);
        }

    }

    /**
     * Returns false when the host has no DeviceFeatureService service, so numbered flags default to off.
     */
    private final boolean isFlagEnabled(int flag) {
        if (super.host.hasService(DeviceFeatureService.KEY)) {
            DeviceFeatureService featureFlags = (DeviceFeatureService) super.host.getService(DeviceFeatureService.KEY);
            return featureFlags.isFlagSet(flag);
        }
        return false;
    }

    /**
     * Marks the channel terminated and sends message 3 to its handler if it has one. The flush is
     * deferred through pendingFlush when the controller is open and the context active, runs
     * immediately when the controller is closed, and is skipped when open but inactive. Message 2
     * then goes to the controller's handler.
     */
    public static final void restartSession(SessionClient dispatcher) {
        SessionController controller = dispatcher.sessionController;
        GlContext ctx = controller.glContext;
        MessageChannel channel = ctx.channel;
        SharedChecks.checkNotNull(channel);
        channel.terminated = true;
        Handler handler = channel.handler;
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
        if (dispatcher.clientBuilder != null) {
            if (controller.open) {
                if (ctx.active) {
                    ctx.pendingFlush = true;
                }
            } else {
                ctx.flushPending();
            }
            controller.handler.sendEmptyMessage(2);
        }
    }

    public static final void reportError(SessionClient dispatcher, ServiceException exception) {
        FrameSourceProvider reporter = dispatcher.errorReporter;
        if (reporter != null) {
            Throwable cause = exception.getCause();
            // A null cause counts as non-fatal, since instanceof is false for null.
            boolean fatal = (cause instanceof Error) || (cause instanceof RuntimeException);
            String event = fatal ? decodeString(65, 69, -2952)
                    : decodeString(59, 65, -689);
            reporter.reportFailure(
                    exception, event, ExceptionFactory2.getKey(dispatcher));
        }
    }

    /**
     * The call sites in this class read the index ranges 0–23, 23–59, 59–65, 65–69 and 69–93.
     */
    private static short[] encodedStrings =
            {2096, 2069, 2056, 2073, 2129, 2107, 2092, 2089, 2129, 2097, 2067, 2066, 2069, 2056, 2067, 2062, 2129, 2088, 2068, 2062, 2073, 2077, 2072, 4021, 3998, 4017, 3987, 3996, 3972, 3987, 3969, 4020, 3968, 3987, 3999, 3991, 4019, 3972, 3987, 3995, 3998, 3987, 3984, 3998, 3991, 4030, 3995, 3969, 3974, 3991, 3996, 3991, 3968, 4006, 3994, 3968, 3991, 3987, 3990, -734, -726, -725, -730, -710, -734, -3056, -3055, -3041, -3056, 1105, 1145, 1144, 1141, 1149, 1115, 1134, 1149, 1132, 1140, 1119, 1139, 1138, 1128, 1134, 1139, 1136, 1136, 1145, 1134, 1109, 1137, 1132, 1136};

    /**
     * XORs encodedStrings from index offset up to, but not including, length with mask; the second
     * argument is an end index.
     */
    private static String decodeString(int offset, int length, int mask) {
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char)(encodedStrings[offset + i] ^ mask);
        }
        return new String(chars);
    }

    @Override
    public ExportConfig getConfig() {
        return SessionHost.CONFIG;
    }

    @Override
    public String getTag() {
        return decodeString(69, 93, 1052);
    }
}
