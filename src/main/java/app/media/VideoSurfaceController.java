/*
 * Drives video output for a player session: a frame source is bound as both source and sink on the
 * main handler's thread, render requests are wrapped in EglWindowSurface2 commands and queued on
 * the session lifecycle got from the player, and output sizes are pushed to render listeners.
 * updateRenderSize turns videoWidth, videoHeight, pendingRotation and rotationDegrees into
 * displayWidth and displayHeight, configures the sink and notifies listeners; addRenderListener
 * replays the stored values to each new listener. The player field must be set before bindSource,
 * submitRequest, queueRequest or cancelRequest run, since each passes it to SessionLifecycles.of.
 * attach and release share one lazily built surface listener, so release removes the same object
 * attach added.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Renders video into a surface and reports output size changes to registered
 * render listeners.
 */
public class VideoSurfaceController extends RequestBinder implements VideoSurfaceCallbacks {

	/**
	 * Character table read only through decode; each message is a slice of it, XORed with the key
	 * given at the call site.
	 */
	private static short[] ENCODED = {249, 220, 193, 208, 152, 246, 218, 219, 193, 199, 218, 217, 217, 208, 199, 152, 225,
			221, 199, 208, 212, 209, -1342, -1335, -1300, -1333, -1323, -1328, -1327, -1403, -1336, -1328, -1322, -1327,
			-1403, -1332, -1336, -1323, -1335, -1344, -1336, -1344, -1333, -1327, -1403, -1310, -1335, -1300, -1333,
			-1323, -1328, -1327, -1296, -1323, -1343, -1340, -1327, -1344, -1308, -1326, -1340, -1321, -1344, -1403,
			-1332, -1333, -1327, -1344, -1321, -1341, -1340, -1338, -1344, -1377, -1403, -9562, -9564, -9547, -9592,
			-9553, -9551, -9548, -9547, -9579, -9564, -9543, -9547, -9548, -9549, -9564, -9592, -9563, -9495, -9496,
			-9503, -9556, -9548, -9550, -9547, -9503, -9565, -9564, -9503, -9566, -9568, -9555, -9555, -9564, -9563,
			-9503, -9568, -9547, -9503, -9582, -9548, -9549, -9561, -9568, -9566, -9564, -9583, -9560, -9551, -9564,
			-9503, -9547, -9559, -9549, -9564, -9568, -9563, -9489, 2771, 2772, 2762, 2767, 2766, 2714, 2775, 2767,
			2761, 2766, 2714, 2771, 2775, 2762, 2774, 2783, 2775, 2783, 2772, 2766, 2714, 2813, 2774, 2803, 2772, 2762,
			2767, 2766, 2714, 2771, 2772, 2766, 2783, 2760, 2780, 2779, 2777, 2783, 2688, 2714};

	public final boolean useSurface;
	/**
	 * Read from the dispatcher options, with a new ErrorKindLogger as the fallback; passed to
	 * every FrameInput and EglWindowSurface2 this class builds.
	 */
	public final ErrorKindLogger commandFactory;
	public final FrameClock frameClock;
	public final Handler mainHandler;
	/**
	 * Handler looked up by name in the service registry when the object is built.
	 */
	public final Handler sessionTag;
	public final VideoTransformer transformer;
	public SurfaceEventListener surfaceEventListener;
	public boolean hasCrop;
	/**
	 * Used as crop padding only while hasCrop is true, and the constructor sets hasCrop to false.
	 */
	public int cropOffset;

	public EventListener eventListener;
	/**
	 * Created on the first bindSource and reused, so every later source reports to the same
	 * listener object.
	 */
	public FrameListener sinkStateListener;
	public RenderEngineListener renderEngineListener;

	/**
	 * Request last given to submitRequest; updateRenderSize writes rotation into it and
	 * setMirrored writes the mirror flag.
	 */
	public volatile RenderRequest currentRequest;
	/**
	 * When true, submitRequest sets bufferMode 3 on its command, while queueRequest sets both
	 * pixelFormat and bufferMode to 7.
	 */
	public volatile boolean stopped;

	public SinkSurfaceSink sink;
	/**
	 * Written only by updateRenderSize; addRenderListener replays these to new listeners, so they
	 * stay zero until the first size update.
	 */
	public int displayWidth;
	public int displayHeight;

	public FrameQueueSource source;
	/**
	 * Stopped by release and given the engine listener by attach; both do nothing while it is
	 * null.
	 */
	public volatile RenderEngine activeRenderer;
	/** Set once source setup has run; guarded by {@link #lock}. */
	public boolean started = false;
	/** Guards source setup. */
	public final Object lock = CollectionFactory.createLock();

	public final ListenerList listeners = ListenerList.create();

	/**
	 * Passed unchanged to the sink's configure call.
	 */
	public int scaleMode = 0;
	public boolean mirrored;
	public int videoWidth;
	public int videoHeight;
	public int rotationDegrees;
	/**
	 * Applied before rotationDegrees: it swaps the video size into displayWidth and displayHeight,
	 * while rotationDegrees swaps again only for the visible size sent to the event dispatcher.
	 */
	public int pendingRotation;
	/**
	 * Must be a PlayerHostImpl, because updateRenderSize and isHardwareAccelerated cast it.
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

	public VideoSurfaceController(ComponentHostContext componentContext) {
		super(componentContext);

		ConfigKey c = SurfaceFeatureFlags.COMMAND_FACTORY;
		this.commandFactory = (ErrorKindLogger) ComponentUtils.getOption(c, dispatcher, new ErrorKindLogger());

		// Its looper is what bindSource compares against the calling thread.
		this.mainHandler = HandlerResolver.resolveHandler(componentContext);
		this.sessionTag = ComponentUtils.getServiceRegistry(dispatcher).getHandler(decode(0, 22, 181));

		this.transformer = new VideoTransformer(this);

		this.useSurface = true;
		this.hasCrop = false;

		// Decide frame clock mode
		ConfigKey frameAdvanceFlag = SurfaceFlagKeys.FRAME_OUTPUT;
		// FrameOutput when the FRAME_OUTPUT option is true; when it is false or unset, the false
		// default gives FrameClockFixed(0).
		this.frameClock = BooleanUtils.isTrue(ComponentUtils.getOption(frameAdvanceFlag, dispatcher, false))
				? new FrameOutput()
				: new FrameClockFixed(0);
	}

	// ─── Sink / source wiring ────────────────────────────────
	/**
	 * Binds a source built from the provider if setup already ran or no source is
	 * bound yet, then marks setup as started.
	 */
	public static void setupSource(SourceProvider source, VideoSurfaceController component) {
		// started is read and set under the lock, so concurrent callers see one consistent value.
		synchronized (component.lock) {
			// Binds when setup already ran or nothing is bound; the first call with a source
			// already bound only sets started. Binding goes through bindSource, so it must then
			// run on the main handler's thread.
			if (component.started || component.source == null) {
				SourceCallbackState sourceCreation = new SourceCallbackState();
				// bindSource throws a type error unless this object is also a SinkSurfaceSink.
				FilterRenderer renderWatchdog = new FilterRenderer(source, sourceCreation);
				bindSource(renderWatchdog, component, 0);
			}
			component.started = true;
		}
	}

	/**
	 * Must be called on the main handler's thread. Stores the source as the
	 * current source and sink, and queues it as input of the session.
	 */
	public static void bindSource(
			FrameQueueSource frameSource,
			VideoSurfaceController c,
			int workType) {
		// Comparing loopers makes calls from any other thread fail with IllegalStateException
		// before any field changes.
		if (c.mainHandler.getLooper() != Looper.myLooper()) {
			throw BooleanUtils.newIllegalStateException(decode(75, 132, -9535));
		}
		// Checked before assignment, so a rejected source leaves source and sink as they were.
		if (!(frameSource instanceof SinkSurfaceSink)) {
			StringBuilder builder = BooleanUtils.newStringBuilder();
			throw DirUtils.typeError(frameSource, decode(22, 75, -1371), builder);
		}
		c.source = frameSource;
		if (c.sinkStateListener == null) {
			c.sinkStateListener = new SinkRefreshListener(c, 1);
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
	public static void release(VideoSurfaceController c) {
		// With null, this cancels the current request if there is one and queues nothing.
		submitRequest(c, null);
		if (c.dispatcher.hasComponent(VideoOutputService.KEY)) {
			VideoOutputService surface = (VideoOutputService) c.bind(VideoOutputService.KEY);
			// Built here too, so removeListener always gets a non-null listener, even if attach
			// never ran.
			if (c.surfaceEventListener == null) {
				c.surfaceEventListener = new ListenerFactory(c, 6);
			}
			surface.removeListener(c.surfaceEventListener);
		}

		RenderEngine engine = c.activeRenderer;
		if (engine != null) {
			engine.stop();
		}
	}

	/** Attaches the surface listener and the render engine listener. */
	public static void attach(VideoSurfaceController c) {
		if (c.dispatcher.hasComponent(VideoOutputService.KEY)) {
			VideoOutputService surface = (VideoOutputService) c.bind(VideoOutputService.KEY);
			if (c.surfaceEventListener == null) {
				c.surfaceEventListener = new ListenerFactory(c, 6);
			}
			surface.addListener(c.surfaceEventListener);
		}

		RenderEngine engine = c.activeRenderer;
		if (engine != null) {
			// Built once and reused across attach calls.
			if (c.renderEngineListener == null) {
				c.renderEngineListener = new RenderEngineListenerFactory(c, 3);
			}
			engine.setEngineListener(c.renderEngineListener);
		}
	}

	// ─── Render pipeline ─────────────────────────────────────

	/**
	 * Recomputes the output size from the video size and both rotations,
	 * configures the sink and notifies the render listeners.
	 */
	public static void updateRenderSize(final VideoSurfaceController c) {
		// Without a known video size there is nothing to compute; returning early keeps
		// displayWidth and displayHeight at their last values.
		if (c.videoWidth == 0 || c.videoHeight == 0) {
			return;
		}

		SinkSurfaceSink sink = c.sink;
		if (sink == null) {
			return;
		}

		int unrotatedWidth = c.videoWidth;
		int unrotatedHeight = c.videoHeight;
		// Example: a 1920x1080 video with pendingRotation 90 gives 1080x1920; with rotationDegrees
		// 270 as well, the visible size swaps back to 1920x1080. Values of 0 or 180 leave the
		// order unchanged.
		if (c.pendingRotation % 180 != 0) {
			int tmp = unrotatedWidth;
			unrotatedWidth = unrotatedHeight;
			unrotatedHeight = tmp;
		}
		int visibleWidth = unrotatedWidth;
		int visibleHeight = unrotatedHeight;
		if (c.rotationDegrees % 180 != 0) {
			int tmp = visibleWidth;
			visibleWidth = visibleHeight;
			visibleHeight = tmp;
		}

		c.displayWidth = unrotatedWidth;
		c.displayHeight = unrotatedHeight;

		int cropPadding = c.hasCrop ? c.cropOffset : 0;
		// The sink gets the pendingRotation-adjusted size as both content and display size, plus
		// rotation, crop, scale mode and mirroring, and returns the size it renders at.
		RenderSize rwh = sink.configure(unrotatedWidth, unrotatedHeight,
				c.displayWidth, c.displayHeight, c.rotationDegrees, cropPadding, c.scaleMode, c.mirrored);

		RenderRequest request = c.currentRequest;
		if (request != null) {
			// Keeps the queued request's rotation in step with the configured sink.
			request.rotation = c.rotationDegrees;
		}
		((PlayerHostImpl) c.player).eventDispatcher.dispatchEvent(rwh.width, rwh.height, visibleWidth, visibleHeight, c.mirrored);

		int notifiedWidth = c.displayWidth;
		int notifiedHeight = c.displayHeight;
		int notifiedRotation = c.rotationDegrees;
		int notifiedCrop = c.hasCrop ? c.cropOffset : 0;
		if (notifiedWidth != 0 && notifiedHeight != 0) {
			// Listeners are called by index over the size read once before the loop.
			List list = c.listeners.items;
			int size = list.size();
			for (int i = 0; i < size; i++) {
				((RenderListener) list.get(i)).onRenderChanged(notifiedWidth, notifiedHeight, notifiedRotation, notifiedCrop);
			}
		}
	}

	// ─── Submit request channel ──────────────────────────────
	/** Replaces the current request, cancelling the previous one, and queues the new one. */
	public static void submitRequest(final VideoSurfaceController c, final RenderRequest request) {
		final RenderRequest oldRequest = c.currentRequest;
		// Resubmitting the same request skips the cancel but still queues a new command for it.
		if (oldRequest != null && oldRequest != request) {
			c.cancelRequest(oldRequest);
		}
		c.currentRequest = request;

		if (request != null) {
			EglWindowSurface2 command = new EglWindowSurface2(c.commandFactory, request);
			if (c.stopped) {
				command.bufferMode = 3;
			}
			// Set on every command before it is added to the lifecycle.
			command.closed = true;

			SessionLifecycle lifecycle = SessionLifecycles.of(c.player);
			lifecycle.addRequest(command, 0);
		}
	}

	@Override
	public boolean queueRequest(RenderRequest request) {
		EglWindowSurface2 command = new EglWindowSurface2(this.commandFactory, request);
		if (this.stopped) {
			command.pixelFormat = 7;
			command.bufferMode = 7;
		}
		command.closed = true;

		SessionLifecycle lifecycle = SessionLifecycles.of(this.player);
		lifecycle.addRequest(command, 0);
		// Always reports false, after the command is queued.
		return false;
	}

	@Override
	public boolean queueRequestForSurface(FrameSink surface, RenderRequest request) {
		// The surface is ignored; the request goes through queueRequest.
		return queueRequest(request);
	}

	@Override
	public void onSurfaceEvent(SurfaceEvent e) {
	}

	@Override
	public void addRenderListener(RenderListener c) {
		// Replays only when add accepts the listener, so a listener already in the list is not
		// notified again.
		if (this.listeners.add(c)) {
			// Replay the current size to the newly added listener.
			int committedWidth = this.displayWidth;
			int committedHeight = this.displayHeight;
			int committedRotation = this.rotationDegrees;
			int committedCrop = this.hasCrop ? this.cropOffset : 0;
			// Skips the replay before the first size update, when both values are still zero.
			if (committedWidth > 0 && committedHeight > 0) {
				c.onRenderChanged(committedWidth, committedHeight, committedRotation, committedCrop);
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
		// False when the session controller has no display state.
		DisplayState displayDep = ((PlayerHostImpl) player).sessionController.displayState;
		return (displayDep != null) && displayDep.isHardwareAccelerated();
	}

	@Override
	public boolean shouldUseSurfaceTexture() {
		// True unless the SURFACE_TEXTURE option is set to false.
		return BooleanUtils.isTrue(ComponentUtils.getOption(SurfaceFlagKeys.SURFACE_TEXTURE, dispatcher, Booleans.defaultTrue()));
	}

	@Override
	public void cancelRequest(RenderRequest request) {
		SessionLifecycle lifecycle = SessionLifecycles.of(player);
		// Uses slot 0, the same slot submitRequest and queueRequest add to.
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
			throw DirUtils.typeError(source, decode(132, 172, 2746), builder);
		}
	}

	@Override
	public void setOption(OptionKey key, Object value) {
		VideoTransformer optionsHolder = transformer;
		// Only OptionValue.KEY is stored; other keys are ignored.
		if (key == OptionValue.KEY) {
			optionsHolder.options.value = (OptionValue) value;
		}
	}

	@Override
	public void setMirrored(boolean mirrored) {
		// Changes only the current request, not the mirrored field that updateRenderSize passes to
		// the sink.
		RenderRequest request = currentRequest;
		if (request != null) {
			request.mirrored = mirrored;
		}
	}

	@Override
	public void setEventListener(EventListener event) {
		this.eventListener = event;
	}
}
