/*
 * Keeps a fixed-size array of filter renderers and swaps the renderer in a slot between an
 * effect-based kind and a plain filter kind on request. setRenderer builds the new renderer from
 * lazily created dependencies and stores it. It then pushes the whole renderer list to the effect
 * controller's render session and its GL pipeline, and finally sends a release event to the
 * renderer it replaced. dispatchEvent delivers such events either directly on the calling thread
 * or through the render pipeline's handler. Only setRenderer locks the instance while it rewrites
 * the array and updates the session.
 */
package app.media;

import android.content.Context;
import android.os.Handler;

import com.facebook.cameracore.litecamera.mediapipeline.iglu.filter.impl.whatsapp.WhatsAppFilterFactoryProvider;
import com.facebook.onecamera.components.logging.functionalcorrectness.cppimpl.QPLUserFlowImpl;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import kotlin.Lazy;

public final class FilterPipeline extends PlayerLifecycle {
    /**
     * Character data stored XOR-masked as shorts; decode rebuilds a string from a slice of it.
     */
    private static short[] ENCODED = {-9800, -9793, -9803, -9804, -9815, -9743, -9822, -9799, -9794, -9820, -9795, -9803, -9743, -9805, -9804, -9743, -9747, -9743, -9796, -9808, -9815, -9853, -9804, -9793, -9803, -9804, -9821, -9804, -9821, -9822, -9743, -9808, -9793, -9803, -9743, -9745, -9748, -9743, -9759, -9731, -9743, -9821, -9804, -9806, -9804, -9800, -9817, -9804, -9803, -9749, -9743, -5561, -5548, -5533, -5560, -5567, -5553, -5560, -5565, -5522, -5565, -5558, -5546, -5565, -5548};
    /**
     * Length is fixed by the constructor's count argument; slots start null and are filled only by
     * setRenderer.
     */
    public final FilterRenderer[] renderers;
    /**
     * Read once from the component context at construction; when it or its handler is null,
     * dispatchEvent runs tasks on the caller's thread.
     */
    public GlRenderPipeline renderPipeline;
    public final PipelineHost host;
    /**
     * The four Lazy fields are created in synchronized mode, so each dependency is built once, on
     * the first getValue call, and nothing is built at construction.
     */
    public final Lazy effectController;
    public final Lazy filterFactoryProvider;
    public final Lazy featureFlags;
    public final Lazy assetProvider;
    /**
     * One shared instance, returned by every getConfig call.
     */
    public static final ExportConfig CONFIG = new ExportConfig(0);

    /**
     * XORs each short in ENCODED[start, end) with key and narrows it to a char, so the string has
     * end - start characters and end must not be below start.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Throws when index is at or past the array length, with a message built from stored text plus
     * the index; a negative index passes this check and reaches the array access.
     */
    public static final void checkIndex(FilterPipeline filterPipeline, int index) {
        if (index >= filterPipeline.renderers.length) {
            StringBuilder builder = SharedHelpers.newStringBuilder();
            throw ErrorFactory.newWithIndex(decode(0, 51, -9775), builder, index);
        }
    }

    /**
     * Events that need not run on the render thread go straight to the renderer, but only when it
     * implements EventData; other renderers get nothing. Render-thread events are wrapped in a
     * task and posted to the pipeline handler when there is one.
     */
    public static final void dispatchEvent(FilterPipeline filterPipeline, FilterRenderer renderer, PipelineEvent event) {
        if (!event.runsOnRenderThread()) {
            if (renderer instanceof EventData) {
                ((EventData) renderer).handleEvent(event);
                return;
            }
            return;
        }
        TaskRunnable3 task = new TaskRunnable3(event, renderer, 6);
        GlRenderPipeline glRenderPipeline = filterPipeline.renderPipeline;
        Handler handler = glRenderPipeline != null ? glRenderPipeline.renderHandler : null;
        if (handler != null) {
            handler.post(task);
        } else {
            // Without a pipeline or handler, the event is still delivered, but synchronously on
            // this thread.
            task.run();
        }
    }

    @Override // X.PlayerLifecycle
    public ExportConfig getConfig() {
        return CONFIG;
    }

    /**
     * A new renderer is built only when the slot is empty or the kind of renderer in it differs
     * from useEffects. A call that asks for the kind already present does nothing: for example, an
     * effect renderer in the slot with useEffects true gives true != true, which is false.
     */
    public final void setRenderer(int index, boolean useEffects) {
        synchronized (this) {
            checkIndex(this, index);
            FilterRenderer[] renderers = this.renderers;
            FilterRenderer previous = renderers[index];
            if (previous == null || (previous instanceof EffectFilterRenderer) != useEffects) {
                FilterRenderer renderer;
                if (useEffects) {
                    Context context = super.componentContext.getContext();
                    SharedChecks.requireNonNull(context);
                    PipelineHost host = this.host;
                    DeviceFeatureService deviceFeatures = (DeviceFeatureService) this.featureFlags.getValue();
                    ModelAssetProvider assets = (ModelAssetProvider) this.assetProvider.getValue();
                    SharedChecks.requireBothNonNull(deviceFeatures, assets);
                    CacheManager cacheManager = new CacheManager(new CacheStore());
                    // The scheduled pool is sized to the processor count and passed to
                    // AssetFetcher for both executor parameters; the single-thread executor
                    // becomes the renderer's executor.
                    ScheduledExecutorService scheduledService = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors());
                    ExecutorService singleService = Executors.newSingleThreadExecutor();
                    AssetFetcher fetcher = new AssetFetcher(context, assets, cacheManager, scheduledService, scheduledService);
                    EffectRegistry registry = new EffectRegistry(0);
                    FilterConfigBuilder config = new FilterConfigBuilder(0);
                    config.context = context;
                    config.executor = singleService;
                    config.fetcher = fetcher;
                    config.host = host;
                    config.registry = registry;
                    config.flagsHolder = new FeatureFlagsHolder(new FeatureFlagsAdapter(deviceFeatures));
                    config.userFlow = new QPLUserFlowImpl(false);
                    // Each config field is read back and checked before the renderer is
                    // constructed, so a null dependency fails here rather than inside
                    // EffectFilterRenderer.
                    Executor executor = config.executor;
                    Checks.checkNotNull(executor);
                    Context configContext = config.context;
                    Checks.checkNotNull(configContext);
                    AssetFetcher configFetcher = config.fetcher;
                    Checks.checkNotNull(configFetcher);
                    PipelineHost configHost = config.host;
                    Checks.checkNotNull(configHost);
                    EffectRegistry configRegistry = config.registry;
                    Checks.checkNotNull(configRegistry);
                    FeatureFlagsHolder flagsHolder = config.flagsHolder;
                    Checks.checkNotNull(flagsHolder);
                    QPLUserFlowImpl userFlow = config.userFlow;
                    Checks.checkNotNull(userFlow);
                    renderer = new EffectFilterRenderer(configContext, flagsHolder, configHost, configRegistry, configFetcher, userFlow, executor);
                } else {
                    // The non-effect branch needs only the context and the lazily built factory
                    // provider.
                    Context context = super.componentContext.getContext();
                    SharedChecks.requireNonNull(context);
                    WhatsAppFilterFactoryProvider provider = (WhatsAppFilterFactoryProvider) this.filterFactoryProvider.getValue();
                    SharedChecks.requireNonNullArg(provider, 1);
                    renderer = new WhatsAppFilterRenderer(context, provider);
                }
                // The slot is written before the list is built, so the new renderer is part of
                // what the session and pipeline receive.
                renderers[index] = renderer;
                EffectController controller = (EffectController) this.effectController.getValue();
                List list = ArrayUtils.toList(renderers);
                RenderSession session = ((EffectControllerImpl) controller).session;
                // If the controller has no session, execution falls to the uninitialized-property
                // throw below after the slot has already been replaced, so the session must exist
                // before setRenderer is called.
                if (session != null) {
                    // The first effect renderer in the list becomes the session's active one.
                    Iterator iterator = list.iterator();
                    // eventHandler is set only when that same first effect renderer also
                    // implements EventData; if no slot holds an effect renderer, both session
                    // fields become null.
                    EffectFilterRenderer effectRenderer = null;
                    EventData eventHandler = null;
                    while (iterator.hasNext()) {
                        FilterRenderer candidate = (FilterRenderer) iterator.next();
                        if (candidate instanceof EffectFilterRenderer) {
                            effectRenderer = (EffectFilterRenderer) candidate;
                            if (candidate instanceof EventData) {
                                eventHandler = (EventData) candidate;
                            }
                            break;
                        }
                    }
                    session.effectRenderer = effectRenderer;
                    session.eventHandler = eventHandler;
                    GlRenderPipeline glRenderPipeline = session.pipeline;
                    if (glRenderPipeline != null) {
                        // Before the pipeline has a handler, the list is parked in pendingLayers;
                        // once a handler exists, the pending list is cleared and a LayerUpdate is
                        // posted or run instead.
                        if (glRenderPipeline.renderHandler == null) {
                            glRenderPipeline.pendingLayers = list;
                        } else {
                            glRenderPipeline.pendingLayers = null;
                            GlRenderPipeline.postOrRun(glRenderPipeline, new LayerUpdate(list), null);
                        }
                        // The replaced renderer is released only after the new list has been
                        // published, so it is no longer in the layer list when its release event
                        // arrives through dispatchEvent.
                        if (previous != null) {
                            Object releaseEvent = null;
                            if (previous instanceof EffectFilterRenderer) {
                                releaseEvent = new EffectReleaseEvent(null, null);
                            } else if (previous instanceof WhatsAppFilterRenderer) {
                                releaseEvent = new FilterReleaseEvent(null, null);
                            }
                            if (releaseEvent != null) {
                                dispatchEvent(this, previous, (PipelineEvent) releaseEvent);
                            }
                        }
                        return;
                    }
                    // A session with no pipeline ends in an IllegalStateException, thrown
                    // unchecked through rethrow.
                    throw rethrow(Booleans.newIllegalState());
                }
                SharedChecks.throwUninitializedProperty(decode(51, 65, -5594));
                throw null;
            }
        }
    }

    /**
     * Creates the lazies without evaluating them; the asset provider supplier holds the three
     * config objects, so the asset provider is built only when the first effect renderer is
     * requested.
     */
    public FilterPipeline(CameraConfig cameraConfig, ServiceConfig serviceConfig, CameraParams cameraParams, PipelineHost host, ComponentHostContext componentHostContext, int count) {
        super(componentHostContext);
        this.host = host;
        this.renderers = new FilterRenderer[count];
        this.renderPipeline = (GlRenderPipeline) super.componentContext.getComponent(ComponentKeys.GL_RENDER_PIPELINE);
        Integer mode = SharedConstants.SYNCHRONIZED;
        this.effectController = LazyFactory.create(mode, new EffectControllerSupplier(this));
        this.featureFlags = LazyFactory.create(mode, new FeatureFlagsSupplier(this));
        this.filterFactoryProvider = LazyFactory.create(mode, FilterFactoryProviderSupplier.INSTANCE);
        this.assetProvider = LazyFactory.create(mode, new AssetProviderSupplier(cameraConfig, serviceConfig, cameraParams));
    }

    /**
     * The unchecked cast lets any Throwable escape without a throws clause. The RuntimeException
     * return type lets callers write "throw rethrow(...)", although the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
