/*
 * Drives video output for a player session: a frame source is bound as source and sink on the main
 * handler's thread, render requests are wrapped in EglWindowSurface2 commands and queued on the
 * player's session lifecycle, and output sizes go to render listeners. Commands get an optional
 * frame source from the clock provider, optional wakeup trackers and a buffer mode chosen from
 * surfaceReady, the VIEW_OVERLAY option, the API level and the SurfaceView. renderFrame reads the
 * video size, displayWidth, displayHeight and both rotations, configures the sink and notifies
 * listeners; it needs all four sizes nonzero. attach and release2 share one lazily built surface
 * listener.
 */
package app.media;

import garteto.util.BooleanUtils;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.List;

/**
 * Renders video into a surface, applying rotation, crop and mirroring, and
 * reports output size changes to registered render listeners.
 */
public class VideoSurfaceRenderer extends RequestBinder implements VideoSurfaceCallbacks {

	/**
	 * Character table read only through decode; each message is a slice of it, XORed with the key
	 * given at the call site.
	 */
	private static short[] ENCODED = {3023, 3050, 3063, 3046, 2990, 3008, 3052, 3053, 3063, 3057, 3052, 3055, 3055, 3046,
			3057, 2990, 3031, 3051, 3057, 3046, 3042, 3047, -7269, -7280, -7243, -7278, -7284, -7287, -7288, -7204,
			-7279, -7287, -7281, -7288, -7204, -7275, -7279, -7284, -7280, -7271, -7279, -7271, -7278, -7288, -7204,
			-7237, -7280, -7243, -7278, -7284, -7287, -7288, -7255, -7284, -7272, -7267, -7288, -7271, -7235, -7285,
			-7267, -7282, -7271, -7204, -7275, -7278, -7288, -7271, -7282, -7270, -7267, -7265, -7271, -7226, -7204,
			-7813, -7815, -7832, -7851, -7822, -7828, -7831, -7832, -7864, -7815, -7836, -7832, -7831, -7826, -7815,
			-7851, -7816, -7884, -7883, -7876, -7823, -7831, -7825, -7832, -7876, -7810, -7815, -7876, -7809, -7811,
			-7824, -7824, -7815, -7816, -7876, -7811, -7832, -7876, -7857, -7831, -7826, -7814, -7811, -7809, -7815,
			-7860, -7819, -7828, -7815, -7876, -7832, -7820, -7826, -7815, -7811, -7816, -7886, 4823, 4816, 4814, 4811,
			4810, 4766, 4819, 4811, 4813, 4810, 4766, 4823, 4819, 4814, 4818, 4827, 4819, 4827, 4816, 4810, 4766, 4857,
			4818, 4855, 4816, 4814, 4811, 4810, 4766, 4823, 4816, 4810, 4827, 4812, 4824, 4831, 4829, 4827, 4740, 4766};

	/**
	 * Simple name of SurfaceVideoTransformer, not of this class.
	 */
	public static final String TAG = SurfaceVideoTransformer.class.getSimpleName();

	/**
	 * Null when the dispatcher has no HandlerThreadService.
	 */
	public final Handler eventHandler;
	/**
	 * Set from playbackSetup; setEventListener falls back to a FrameClockNoop when this is true.
	 */
	public final boolean useSurfaceTexture;
	public final FrameClock frameClock;

	public EventListener eventListener;
	public final Handler mainHandler;

	public final boolean lowLatency;

	/**
	 * Null when no FrameSourceProvider is registered; commands then get a null frame source.
	 */
	public final FrameSourceProvider clock;

	public final SurfaceVideoTransformer transformer;

	public final ErrorKindLogger commandFactory;

	public final ListenerList listeners = ListenerList.create();
	/**
	 * Collects each SurfaceEvent passed to onSurfaceEvent.
	 */
	public final ListenerList surfaceListeners = ListenerList.create();

	public FrameListener sinkStateListener;
	public RenderEngineListener renderEngineListener;
	/**
	 * Checked for null before each use; while null, features 131 and 132 count as off.
	 */
	public DeviceFeatureService options;
	public HandlerThreadService optionsHolder;

	public SinkSurfaceSink sink;

	public FrameQueueSource source;
	public boolean hasCrop;
	public SurfaceEventListener surfaceEventListener;

	/**
	 * renderFrame reads these but does not write them, and does nothing until both are nonzero.
	 */
	public int displayHeight;
	public int displayWidth;

	/**
	 * When true, commands get a buffer mode other than the EglWindowSurface2 default; see
	 * submitRequest and queueRequestForSurface.
	 */
	public volatile boolean surfaceReady;

	public int scaleMode = 0;
	public volatile RenderEngine activeRenderer;
	public boolean mirrored;

	public int videoWidth;
	public int videoHeight;
	public int rotationDegrees;
	public int pendingRotation;

	/**
	 * Request last given to submitRequest; renderFrame writes rotation into it and setMirrored
	 * writes the mirror flag.
	 */
	public volatile RenderRequest currentRequest;
	public int cropOffset;
	/**
	 * Must be a PlayerHostImpl, because renderFrame and isHardwareAccelerated cast it.
	 */
	public PlayerHost2 player;

	/** Decodes the characters of {@link #ENCODED} from start to end with the given key. */
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			// XOR with the key, then narrowing to char, yields each output character; end must not
			// exceed the table length.
			chars[i] = (char) (ENCODED[start + i] ^ key);
		}
		return new String(chars);
	}

	public VideoSurfaceRenderer(
			ComponentHostContext componentContext,
			boolean useAlpha,
			boolean hasCropFeature,
			boolean playbackSetup) {
		super(componentContext);

		this.useSurfaceTexture = playbackSetup;

		ConfigKey c = SurfaceFeatureFlags.COMMAND_FACTORY;
		this.commandFactory = (ErrorKindLogger) ComponentUtils.getOption(c, dispatcher, new ErrorKindLogger());

		this.mainHandler = HandlerResolver.resolveHandler(componentContext);
		// Looked up only when the service is present, so the lookup never runs for a missing key.
		this.eventHandler = dispatcher.hasService(HandlerThreadService.KEY)
				? ((HandlerThreadService) dispatcher.getService(HandlerThreadService.KEY)).getHandler(decode(0, 22, 2947))
				: null;

		this.clock = dispatcher.hasService(FrameSourceProvider.KEY)
				? (FrameSourceProvider) dispatcher.getService(FrameSourceProvider.KEY)
				: null;

		this.transformer = new SurfaceVideoTransformer(this);

		this.lowLatency = BooleanUtils.intToBoolean(useAlpha ? 1 : 0);
		// Taken from the constructor argument; cropOffset is used as padding only while this is
		// true.
		this.hasCrop = hasCropFeature;

		// Decide frame clock mode
		ConfigKey frameAdvanceFlag = SurfaceFlagKeys.FRAME_OUTPUT;
		// FrameOutput when the FRAME_OUTPUT option is true; when it is false or unset,
		// FrameClockFixed(0).
		this.frameClock = BooleanUtils.isTrue(ComponentUtils.getOption(frameAdvanceFlag, dispatcher, false))
				? new FrameOutput()
				: new FrameClockFixed(0);

		// Installs the same FrameClockNoop fallback that setEventListener uses when given null.
		if (playbackSetup) {
			this.eventListener = new FrameClockNoop(0);
		}
	}

	/**
	 * Must be called on the main handler's thread. Stores the source as the
	 * current source and sink, and queues it as input of the session.
	 */
	public static void bindSource(
			FrameQueueSource frameSource,
			VideoSurfaceRenderer c,
			int workType) {
		// Comparing loopers makes calls from any other thread fail with IllegalStateException
		// before any field changes.
		if (c.mainHandler.getLooper() != Looper.myLooper()) {
			throw BooleanUtils.newIllegalStateException(decode(75, 132, -7908));
		}
		// Checked before assignment, so a rejected source leaves source and sink as they were.
		if (!(frameSource instanceof SinkSurfaceSink)) {
			StringBuilder builder = BooleanUtils.newStringBuilder();
			throw DirUtils.typeError(frameSource, decode(22, 75, -7172), builder);
		}
		c.source = frameSource;
		if (c.sinkStateListener == null) {
			// Created on the first bind and reused, so every later source reports to the same
			// listener object.
			c.sinkStateListener = new SinkRefreshListener(c, 0);
		}
		frameSource.setListener(c.sinkStateListener);
		c.sink = (SinkSurfaceSink) frameSource;

		FrameInput input = new FrameInput(c.commandFactory, c.source);
		// A workType of 0 keeps the mode FrameInput starts with.
		if (workType != 0) {
			input.mode = workType;
		}

		PlayerHost2 eventDispatcher = c.player;
		SessionLifecycle lifecycle = SessionLifecycles.of(eventDispatcher);
		lifecycle.addInput(input, 0);
	}

	/** Clears the current request, detaches the surface listener and stops the render engine. */
	public static void release2(VideoSurfaceRenderer c) {
		VideoSurfaceRenderer release = c;
		// With null, this cancels the current request if there is one and queues nothing.
		submitRequest(release, null);
		if (release.dispatcher.hasComponent(VideoOutputService.KEY)) {
			VideoOutputService surface = (VideoOutputService) release.bind(VideoOutputService.KEY);
			// Built here too, so removeListener always gets a non-null listener, even if attach
			// never ran.
			if (release.surfaceEventListener == null) {
				release.surfaceEventListener = new ListenerFactory(release, 5);
			}
			surface.removeListener(release.surfaceEventListener);
		}

		RenderEngine engine = release.activeRenderer;
		if (engine != null) {
			// activeRenderer keeps its value after stop.
			engine.stop();
		}
	}

	/** Attaches the surface listener and the render engine listener. */
	public static void attach(VideoSurfaceRenderer c) {
		VideoSurfaceRenderer attach = c;
		if (attach.dispatcher.hasComponent(VideoOutputService.KEY)) {
			VideoOutputService surface = (VideoOutputService) attach.bind(VideoOutputService.KEY);
			if (attach.surfaceEventListener == null) {
				attach.surfaceEventListener = new ListenerFactory(attach, 5);
			}
			surface.addListener(attach.surfaceEventListener);
		}

		RenderEngine engine = attach.activeRenderer;
		if (engine != null) {
			// Built once and reused across attach calls.
			if (attach.renderEngineListener == null) {
				attach.renderEngineListener = new RenderEngineListenerFactory(attach, 2);
			}
			engine.setEngineListener(attach.renderEngineListener);
		}
	}

	/**
	 * Configures the sink from the video size, the display size and both
	 * rotations, and notifies the render listeners.
	 */
	public static void renderFrame(final VideoSurfaceRenderer c) {
		// All four sizes are needed, and the display size is never computed here, so this returns
		// until it has been set elsewhere.
		if (c.videoWidth == 0 || c.videoHeight == 0 || c.displayWidth == 0 || c.displayHeight == 0) {
			return;
		}

		SinkSurfaceSink sink = c.sink;
		if (sink == null) {
			return;
		}

		int unrotatedWidth = c.videoWidth;
		int unrotatedHeight = c.videoHeight;
		// Example: a 1280x720 video with pendingRotation 90 gives 1280 becoming 720x1280; a
		// 1080x1920 display with rotationDegrees 90 gives visible 1920x1080. Values of 0 or 180
		// leave the order unchanged.
		if (c.pendingRotation % 180 != 0) {
			int tmp = unrotatedWidth;
			unrotatedWidth = unrotatedHeight;
			unrotatedHeight = tmp;
		}
		int visibleWidth = c.displayWidth;
		int visibleHeight = c.displayHeight;
		if (c.rotationDegrees % 180 != 0) {
			int tmp = visibleWidth;
			visibleWidth = visibleHeight;
			visibleHeight = tmp;
		}

		int cropPadding = c.hasCrop ? c.cropOffset : 0;
		// The sink gets the rotated video size, the rotated display size, rotation, crop, scale
		// mode and mirroring, and returns the size it renders at.
		RenderSize rwh = sink.configure(unrotatedWidth, unrotatedHeight,
				visibleWidth, visibleHeight, c.rotationDegrees, cropPadding, c.scaleMode, c.mirrored);

		RenderRequest request = c.currentRequest;
		if (request != null) {
			// Keeps the queued request's rotation in step with the configured sink.
			request.rotation = c.rotationDegrees;
		}

		((PlayerHostImpl) c.player).eventDispatcher.dispatchEvent(rwh.width, rwh.height, c.displayWidth, c.displayHeight, c.mirrored);

		int notifiedWidth = c.displayWidth;
		int notifiedHeight = c.displayHeight;
		int notifiedRotation = c.rotationDegrees;
		int notifiedCrop = c.hasCrop ? c.cropOffset : 0;
		// The event dispatcher gets the unswapped display size; listeners get the same unswapped
		// size with rotation and crop.
		if (notifiedWidth != 0 && notifiedHeight != 0) {
			List list = c.listeners.items;
			int size = list.size();
			for (int i = 0; i < size; i++) {
				((RenderListener) list.get(i)).onRenderChanged(notifiedWidth, notifiedHeight, notifiedRotation, notifiedCrop);
			}
		}
	}

	/** Replaces the current request, cancelling the previous one, and queues the new one. */
	public static void submitRequest(final VideoSurfaceRenderer c, final RenderRequest request) {
		final RenderRequest oldRequest = c.currentRequest;
		if (oldRequest != null && oldRequest != request) {
			// Same lifecycle cancel on slot 0 that cancelRequest performs.
			SessionLifecycle drainLifecycle = SessionLifecycles.of(c.player);
			drainLifecycle.cancel(0, oldRequest);
		}
		c.currentRequest = request;

		if (request != null) {
			FrameTimeTracker wakeup = null;
			DeviceFeatureService optionHolder = c.options;
			// Feature 131 adds a FrameTimeTracker wakeup; without options or with the feature off,
			// the wakeup stays null.
			if (optionHolder == null
					? false
					: optionHolder.isEnabled(131)) {
				wakeup = new FrameTimeTracker(c);
			}

			// Each command asks the clock for a new source, and feature 132 is passed as the final
			// flag.
			EglWindowSurface2 command = new EglWindowSurface2(c.clock != null ? c.clock.createSource() : null, c.commandFactory, wakeup,
					request,
					c.options == null ? false : c.options.isEnabled(132));
			// While the surface is not ready the command keeps its default buffer mode.
			if (c.surfaceReady) {
				// Overlay handling needs both the VIEW_OVERLAY option and Android 14 (API 34) or
				// later; otherwise bufferMode 3 is used.
				if (BooleanUtils.isTrue(ComponentUtils.getOption(SurfaceFeatureFlags.VIEW_OVERLAY, c.dispatcher, false))
						&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
					SurfaceView view = (SurfaceView) c.dispatcher.getView(SurfaceViewKey.VIEW);
					// A present, compatible SurfaceView gets pixelFormat and bufferMode 7; a
					// missing or incompatible view falls back to bufferMode 3.
					if (view != null && SurfaceCompatChecker.CHECKER.isCompatible(view)) {
						command.pixelFormat = 7;
						command.bufferMode = 7;
					} else {
						command.bufferMode = 3;
					}
				} else {
					command.bufferMode = 3;
				}
			}
			// Set on every command before it is added to the lifecycle.
			command.closed = true;

			SessionLifecycle lifecycle = SessionLifecycles.of(c.player);
			lifecycle.addRequest(command, 0);
		}
	}

	// ─── Submit request channel ──────────────────────────────

	@Override
	public boolean queueRequest(RenderRequest request) {
		// A null surface means no FrameSinkTracker is attached.
		return queueRequestForSurface(null, request);
	}

	@Override
	public boolean queueRequestForSurface(FrameSink surface, RenderRequest request) {
		// The tracker is built only when a surface is given, linking that surface to this
		// renderer.
		FrameSinkTracker wakeup = surface != null ? new FrameSinkTracker(surface, this) : null;
		EglWindowSurface2 command = new EglWindowSurface2(clock != null ? clock.createSource() : null, this.commandFactory, wakeup, request,
				this.options == null
						? false
						: this.options.isEnabled(132));
		// A ready surface always gets mode 7 here, without the option, API level and view checks
		// done in submitRequest.
		if (this.surfaceReady) {
			command.pixelFormat = 7;
			command.bufferMode = 7;
		}
		command.closed = true;
		SessionLifecycle lifecycle = SessionLifecycles.of(player);
		lifecycle.addRequest(command, 0);
		// Always reports false, after the command is queued.
		return false;
	}

	@Override
	public void onSurfaceEvent(SurfaceEvent e) {
		// Events are only added here; nothing in this class removes or reads them.
		this.surfaceListeners.add(e);
	}

	@Override
	public void addRenderListener(RenderListener h) {
		// Replays only when add accepts the listener, so a listener already in the list is not
		// notified again.
		if (this.listeners.add(h)) {
			int committedWidth = this.displayWidth;
			int committedHeight = this.displayHeight;
			int committedRotation = this.rotationDegrees;
			int committedCrop = this.hasCrop ? this.cropOffset : 0;
			// Skips the replay while the display size is still zero.
			if (committedWidth > 0 && committedHeight > 0) {
				h.onRenderChanged(committedWidth, committedHeight, committedRotation, committedCrop);
			}
		}
	}

	@Override
	public ExportConfig getServiceKey() {
		return VideoSurfaceCallbacks.KEY;
	}

	@Override
	public TransformerAccess getTransformer() {
		return transformer;
	}

	@Override
	public boolean isHardwareAccelerated() {
		DisplayState displayDep = ((PlayerHostImpl) player).sessionController.displayState;
		// False when the session controller has no display state.
		return (displayDep != null) && displayDep.isHardwareAccelerated();
	}

	@Override
	public boolean shouldUseSurfaceTexture() {
		// Always false, whatever the options say.
		return false;
	}

	@Override
	public void cancelRequest(RenderRequest request) {
		SessionLifecycle lifecycle = SessionLifecycles.of(player);
		// Uses slot 0, the same slot the queue methods add to.
		lifecycle.cancel(0, request);
	}

	@Override
	public void removeRenderListener(RenderListener c) {
		this.listeners.remove(c);
	}

	/** Posts a {@link PostedRenderResult} for the source to the main handler. */
	@Override
	public void postRenderResult(Object source, int width, int height, int rotation) {
		// Any other type throws on the calling thread; a valid result is handled later on the main
		// thread.
		if (source instanceof FrameQueueSource) {
			this.mainHandler.post(new PostedRenderResult(this, source, rotation, width, height));
		} else {
			StringBuilder builder = BooleanUtils.newStringBuilder();
			throw DirUtils.typeError(source, decode(132, 172, 4798), builder);
		}
	}

	@Override
	public void setOption(OptionKey key, Object value) {
		SurfaceVideoTransformer optionsHolder = transformer;
		// Only OptionValue.KEY is stored; other keys are ignored.
		if (key == OptionValue.KEY) {
			optionsHolder.options.value = (OptionValue) value;
		}
	}

	@Override
	public void setMirrored(boolean mirrored) {
		// Changes only the current request, not the mirrored field that renderFrame passes to the
		// sink.
		RenderRequest request = currentRequest;
		if (request != null) {
			request.mirrored = mirrored;
		}
	}

	@Override
	public void setEventListener(EventListener event) {
		// A null listener becomes a new FrameClockNoop(0) when useSurfaceTexture is set, and
		// clears the field otherwise.
		this.eventListener = event != null ? event : this.useSurfaceTexture ? new FrameClockNoop(0) : null;
	}
}
