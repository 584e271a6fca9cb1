/*
 * Binds a rendering target to the root view taken from a view registry and builds a component host
 * around it. The constructor requires the root view to be registered already. It registers either
 * the render target alone, or the render target plus this binder, depending on the extended flag.
 * The static accessors fetch the layout and state APIs from that host's registry after forcing it
 * to initialize.
 */
package app.media;

import android.content.Context;
import android.view.View;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

public final class ViewBinder {
    private static short[] ENCODED = {2802, 2766, 2755, 2694, 2757, 2759, 2763, 2755, 2772, 2759, 2800, 2767, 2755, 2769,
            2694, 2763, 2771, 2773, 2770, 2694, 2756, 2755, 2694, 2773, 2755, 2770, 2694, 2767, 2760, 2694, 2773, 2770,
            2759, 2772, 2770, 2771, 2774, 2789, 2761, 2760, 2752, 2767, 2753, 2771, 2772, 2759, 2770, 2767, 2761, 2760,
            2696};
    public LayoutCallback layoutCallback;
    public RenderCallback renderCallback;
    public ViewState viewState;
    public StartListener startListener;
    public UpdateListener updateListener;
    public StopListener stopListener;
    public OutputSurface primarySurface;
    public OutputSurface secondarySurface;
    public FrameHandler frameHandler;
    public RenderHook renderHook;
    public PreviewState previewState;
    public CaptureHandler captureHandler;
    public EffectLoader effectLoader;
    public EffectRenderer effectRenderer;
    public Boolean enabled;
    public CountDownLatch latch;
    public final Context context;
    public final boolean extended;
    public final ViewRegistry viewRegistry;
    public final HostController host;
    public final RenderTarget renderTarget;
    public final FrameListener frameListener;
    public final Scheduler scheduler;
    public int mode;
    public View rootView;
    public final ComponentHost componentHost;
    public final ListenerList listenerList;

    // Rebuilds a masked string from the table above.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public ViewBinder(Context context, RenderTarget renderTarget, FrameListener frameListener, ViewRegistry viewRegistry, Scheduler scheduler, HostController host, boolean extended) {
        this.context = context;
        this.extended = extended;
        this.viewRegistry = viewRegistry;
        this.host = host;
        this.renderTarget = renderTarget;
        this.frameListener = frameListener;
        this.scheduler = scheduler;
        // Every binder starts in mode 1 regardless of the arguments.
        this.mode = 1;
        ViewKey rootKey = SurfaceViewKey.ROOT;
        View view = (View) viewRegistry.views.get(rootKey);
        // Construction fails with an argument error if the registry has no view under the root
        // key, so the root must be registered before this binder is created.
        if (view == null) {
            throw SharedHelpers.argumentError(decode(0, 51, 2726));
        }
        this.rootView = view;
        ComponentHost createdHost;
        // Extended hosts get two specs, the render target tagged 1 and this binder tagged 3, while
        // the plain path registers only the render target, tagged 2.
        if (extended) {
            // The extended setup also registers this binder as a component.
            SimpleComponentSpec selfSpec = new SimpleComponentSpec(this, 3);
            AbstractCollection specs = Lists2.mutableListOf(new SimpleComponentSpec(renderTarget, 1));
            specs.add(selfSpec);
            ComponentHostFactory factory = ComponentHostFactory.INSTANCE;
            ComponentSpec[] specArray = (ComponentSpec[]) specs.toArray(new ComponentSpec[0]);
            // Arrays.copyOf hands the factory a fresh array as its varargs, keeping it separate
            // from the list's backing storage.
            createdHost = factory.create(context, viewRegistry, Arrays.copyOf(specArray, specArray.length));
        } else {
            SimpleComponentSpec targetSpec = new SimpleComponentSpec(renderTarget, 2);
            createdHost = ComponentHostFactory.INSTANCE.create(context, viewRegistry, targetSpec);
        }
        this.componentHost = createdHost;
        // Starts empty; nothing in this constructor adds listeners.
        this.listenerList = ListenerList.create();
    }

    /**
     * The registry is initialized before the lookup so the layout API is present; a missing entry
     * fails in checkNotNull instead of returning null.
     */
    public static final LayoutHandle getLayoutHandle(ViewBinder binder) {
        ComponentHost componentHost = binder.componentHost;
        LayoutKey key = LayoutHandle.KEY;
        ComponentRegistryImpl impl = (ComponentRegistryImpl) componentHost.impl;
        ComponentRegistryImpl.ensureInitialized(impl);
        LayoutApi api = (LayoutApi) impl.registry.get(key);
        SharedChecks.checkNotNull(api);
        return (LayoutHandle) api;
    }

    /**
     * Works the same way as getLayoutHandle but with the state key, so the host's registry must
     * include a state API or this fails.
     */
    public static final StateHandle getStateHandle(ViewBinder binder) {
        ComponentHost componentHost = binder.componentHost;
        StateKey key = StateHandle.KEY;
        ComponentRegistryImpl impl = (ComponentRegistryImpl) componentHost.impl;
        ComponentRegistryImpl.ensureInitialized(impl);
        StateApi api = (StateApi) impl.registry.get(key);
        SharedChecks.checkNotNull(api);
        return (StateHandle) api;
    }
}
