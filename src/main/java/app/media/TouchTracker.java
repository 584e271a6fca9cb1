/*
 * Connects touch handling and a GL render pipeline to a surface host's view. `bindRequest` stores
 * the pipeline and sets its request and listener; when a parent exists it also copies render mode,
 * slop and the enabled flag, then registers the pipeline. `attachTouchListener` acts only when the
 * surface host is ready and a touch listener is set. It installs the touch listener on the view
 * and points the gesture host's `ViewReference` weakly at that view. It then attaches a callback
 * for that reference to the pipeline, so `bindRequest` must have run first.
 */
package app.media;

import android.view.View;

import java.lang.ref.WeakReference;

public final class TouchTracker {
    /**
     * Table read by `decode` for the log tag, the log messages and the missing-dependency error.
     */
    private static short[] encoded = {-5912, -5907, -5895, -5892, -5911, -5896, -5943, -5902, -5912, -5890, -5899,
            -5932, -5901, -5907, -5912, -5911, -5955, -307, -290, -311, -286, -277, -283, -286, -279, -316, -279, -288,
            -260, -279, -258, -2780, -2783, -2763, -2768, -2779, -2764, -2811, -2754, -2780, -2766, -2759, -2792, -2753,
            -2783, -2780, -2779, -2703, -2778, -2764, -2753, -2779, -2703, -2760, -2753, -2782, -2760, -2763, -2764,
            -3905, -3960, -3940, -3944, -3964, -3937, -3960, -3959, -3891, -3941, -3956, -3967, -3944, -3960, -3891,
            -3942, -3956, -3938, -3891, -3965, -3944, -3967, -3967, -3901};
    public GestureHost gestureDetector;
    public final ResourceHandle touchEventsRelay;
    public final int touchSlop;
    public final boolean enabled;
    public final FlingCallback flingRunnable;
    public TrackerViewModel viewModel;
    public ViewReference reference;
    public final RenderParent parent;
    public GlRenderPipeline viewListener;
    public SurfaceHost surfaceHost;
    public TrackerViewHolder viewHolder;
    public TouchAttachable touchListener;

    /**
     * No parent, slop 0 and disabled, so `bindRequest` never registers a pipeline.
     */
    public TouchTracker() {
        this(null, 0, false);
    }

    public TouchTracker(RenderParent renderParent, int i, boolean z) {
        parent = renderParent;
        touchSlop = i;
        enabled = z;
        // Both helpers keep this tracker and are built once per instance.
        touchEventsRelay = new ResourceHandle(this);
        flingRunnable = new ListenerFactory(this, 0);
    }

    public final void attachTouchListener() {
        // The first message is logged on every call, before any readiness check.
        String message = decode(0, 17, -5987);
        String tag = decode(17, 31, -372);
        MediaLogger.log(tag, message);
        TouchAttachable attachable = touchListener;
        SurfaceHost host = surfaceHost;
        // Does nothing more when the host is missing or not ready, or no touch listener is set.
        if (host != null && host.isReady() && attachable != null) {
            MediaLogger.log(tag, decode(31, 59, -2735));
            View view = host.getView();
            SharedChecks.requireNonNull(view);
            // Assumes the attachable is a `TouchHandler`; any other implementation throws
            // `ClassCastException`.
            TouchHandler touchHandler = (TouchHandler) attachable;
            touchHandler.view = view;
            view.setOnTouchListener(touchHandler.touchListener);
            GestureHost gestureHost = gestureDetector;
            String error = decode(59, 83, -3859);
            // The same error is thrown when `gestureDetector` or `viewListener` is unset; by then
            // the touch listener is already installed on the view.
            if (gestureHost == null) {
                throw SharedHelpers.createException(error);
            }
            View view2 = host.getView();
            SharedChecks.requireNonNull(view2);
            ViewReference current = gestureHost.viewReference;
            WeakReference weakView = ArrayFactory.newWeakReference(view2);
            // The first attach creates the reference without notifying any view-change listener.
            if (current == null) {
                ViewReference created = new ViewReference();
                created.viewRef = weakView;
                gestureHost.viewReference = created;
            } else {
                boolean changed = false;
                // The held view is compared by identity. The view-change listener fires only on a
                // change, under the ViewReference's lock.
                if (current.viewRef == null || current.viewRef.get() != view2) {
                    current.viewRef = weakView;
                    changed = true;
                }
                synchronized (current) {
                    if (changed) {
                        ViewChangeListener listener = current.listener;
                        if (listener != null) {
                            listener.onViewChanged(current.viewRef);
                        }
                    }
                }
            }
            ViewReference updated = gestureHost.viewReference;
            SharedChecks.checkNotNull(updated);
            GlRenderPipeline pipeline = viewListener;
            if (pipeline == null) {
                throw SharedHelpers.createException(error);
            }
            // The callback wraps the updated reference, which is also kept in `reference`.
            GlRenderPipeline.attachCallback(pipeline, new ViewReferenceCallback(updated), null);
            reference = updated;
        }
    }

    /**
     * The pipeline is stored even without a parent, but then it is neither registered nor given
     * mode, slop or enabled values.
     */
    public final void bindRequest(RenderRequest request, RequestListener listener, GlRenderPipeline pipeline) {
        viewListener = pipeline;
        pipeline.request = request;
        pipeline.requestListener = listener;
        RenderParent renderParent = parent;
        if (renderParent != null) {
            pipeline.renderMode = renderParent.getEnvironment().renderConfig.mode;
            pipeline.attached = true;
            pipeline.touchSlop = touchSlop;
            pipeline.enabled = enabled;
            renderParent.register(pipeline);
        }
    }

    private static String decode(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
