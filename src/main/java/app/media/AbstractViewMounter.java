/*
 * Mounts and tears down camera-backed views, with one shared implementation that branches on the
 * concrete subclass: a selfie flow, a plain camera flow, and a container whose only work is on
 * unmount. bindView builds and starts the camera and attaches its view to the host ViewGroup,
 * while unbindView pauses or destroys it and clears session state. The selfie flow registers
 * activity lifecycle callbacks on bind and unregisters the same object on unbind, so binds and
 * unbinds must stay paired. Camera instances are kept on the subclass and created lazily on first
 * use.
 */
package app.media;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.avatar.autogen.view.AESelfieViewProvider$decreaseBrightness$1;
import com.facebook.avatar.autogen.view.AESelfieViewProvider$increaseBrightness$1;

import java.io.File;

public abstract class AbstractViewMounter extends LayoutFunc implements AcquireHint {
    /**
     * Character table read only by decode; each call picks a slice by start and end index plus a
     * key, so the slice bounds used in bindView and unbindView must stay in step with this array.
     */
    private static short[] ENCODED = {-3679, -3664, -3656, -3675, -3670, -3674, -3664, -3655, -3661, -3652, -3664, -3621, -3681, -3707, -3694, -5242, -5219, -5244, -5244, -5176, -5237, -5239, -5242, -5242, -5241, -5220, -5176, -5238, -5235, -5176, -5237, -5239, -5221, -5220, -5176, -5220, -5241, -5176, -5242, -5241, -5242, -5179, -5242, -5219, -5244, -5244, -5176, -5220, -5231, -5224, -5235, -5176, -5237, -5241, -5243, -5178, -5234, -5239, -5237, -5235, -5238, -5241, -5241, -5245, -5178, -5237, -5239, -5243, -5235, -5222, -5239, -5237, -5241, -5222, -5235, -5178, -5244, -5247, -5220, -5235, -5237, -5239, -5243, -5235, -5222, -5239, -5178, -5212, -5247, -5220, -5235, -5205, -5239, -5243, -5235, -5222, -5239, -5205, -5241, -5242, -5220, -5222, -5241, -5244, -5244, -5235, -5222, -2463, -2459, -2445, -2491, -2484, -2490, -2487, -2491, -2442, -2487, -2491, -2473, -2448, -2478, -2481, -2474, -2487, -2492, -2491, -2478, -479, -486, -491, -490, -488, -495, -428, -512, -485, -428, -505, -495, -512, -428, -483, -486, -483, -512, -483, -491, -488, -428, -489, -491, -487, -495, -506, -491, -428, -494, -491, -489, -483, -486, -493, -4616, -4637, -4614, -4614, -4682, -4619, -4617, -4616, -4616, -4615, -4638, -4682, -4620, -4621, -4682, -4619, -4617, -4635, -4638, -4682, -4638, -4615, -4682, -4616, -4615, -4616, -4677, -4616, -4637, -4614, -4614, -4682, -4638, -4625, -4634, -4621, -4682, -4617, -4616, -4622, -4636, -4615, -4609, -4622, -4680, -4617, -4634, -4634, -4680, -4649, -4634, -4634, -4614, -4609, -4619, -4617, -4638, -4609, -4615, -4616, -4657, -4645, -4666, -4665, -4643, -6613, -6608, -6615, -6615, -6555, -6618, -6620, -6613, -6613, -6614, -6607, -6555, -6617, -6624, -6555, -6618, -6620, -6602, -6607, -6555, -6607, -6614, -6555, -6613, -6614, -6613, -6552, -6613, -6608, -6615, -6615, -6555, -6607, -6596, -6603, -6624, -6555, -6620, -6613, -6623, -6601, -6614, -6612, -6623, -6549, -6620, -6603, -6603, -6549, -6652, -6603, -6603, -6615, -6612, -6618, -6620, -6607, -6612, -6614, -6613};
    public final long renderId;
    public RenderInfo renderInfo;
    /**
     * Set once from RenderChecks.shouldSkipUpdate; shouldUpdate returns it unchanged, so this
     * alone decides whether content updates are applied, whatever the contents compared.
     */
    public final boolean enabled;

    /**
     * Registers two mount binders, content first and lifecycle second; both are built from the
     * component and this mounter and paired with the same renderInfo.
     */
    public AbstractViewMounter(RenderComponent component, RenderInfo renderInfo) {
        super(SharedConstants.VIEW);
        this.renderId = renderInfo.id;
        this.renderInfo = renderInfo;
        this.enabled = !RenderChecks.shouldSkipUpdate(component);
        A0O_placeholder:
        ;
        addMountBinder(new BinderEntry(new ContentBinder(component, this), renderInfo));
        addMountBinder(new BinderEntry(new LifecycleBinder(component, this), renderInfo));
    }

    /**
     * Mount-time hook that does no work and returns null; all camera setup lives in bindView.
     */
    public Object mountView(View v, RenderComponent component, RenderInfo renderInfo) {
        return null;
    }

    /**
     * Any Throwable, including an IOException from getCanonicalPath, is rethrown unchanged through
     * sneakyThrow, so callers see the original type without a checked signature. Both paths return
     * null.
     */
    public Object bindView(View v, RenderComponent component, RenderInfo renderInfo, Object layoutData) {
        try {
            // The selfie branch returns early; everything after it treats this as a
            // CameraViewMounter, and the cast throws for any other subclass.
            if (this instanceof SelfieViewMounter) {
                SelfieViewMounter mounter = (SelfieViewMounter) this;
                FrameLayout layout = (FrameLayout) v;
                SharedChecks.checkParameters(layout, component);
                SelfieSession session = mounter.session;
                // The output file sits in the session storage directory, under the name held in
                // table slice 0 to 15.
                File file = CollectionFactory.childFile(session.storage.getDirectory(), decode(0, 15, -3595));
                SelfieConfigBuilder builder = new SelfieConfigBuilder(0);
                builder.mode = mounter.mode;
                // The config carries the canonical path, so relative parts and symbolic links in
                // the storage directory are resolved before capture starts.
                builder.outputPath = file.getCanonicalPath();
                SelfieConfig config = new SelfieConfig(builder);
                Context context = component.context;
                SelfieListener listener = mounter.listener;
                CameraProvider provider = mounter.cameraProvider;
                // A new controller replaces any earlier one on each bind. Its container is set
                // before the camera view is created, because the addView step below runs only when
                // container is non-null.
                SelfieViewController controller = new SelfieViewController(context, config, listener, provider);
                mounter.controller = controller;
                controller.container = layout;
                CameraController camera = controller.camera;
                String message = decode(15, 107, -5144);
                // The camera is taken from the provider's holder only when the controller has
                // none. Configuration errors go to FailureHandler and the camera is still stored,
                // so the null check below is what stops a bind that has no camera.
                if (camera == null) {
                    CameraProvider cameraProvider = controller.cameraProvider;
                    SelfieCameraListener cameraListener = new SelfieCameraListener(controller, 0);
                    camera = cameraProvider.holder.camera;
                    try {
                        camera.setListener(cameraListener);
                        // 1280 x 720 and 1024 x 1024 pixel limits
                        camera.setMaxPreviewPixels(921600);
                        camera.setMaxPhotoPixels(1048576);
                        camera.setMaxVideoPixels(921600);
                        camera.setEnabled(true);
                    } catch (Throwable e) {
                        FailureHandler.handle(e);
                    }
                    controller.camera = camera;
                }
                SharedChecks.checkNotNull(camera, message);
                Object result;
                // Facing 1 is requested; a failure is turned into a failure value instead of
                // propagating and is logged, so binding continues.
                try {
                    camera.setCameraFacing(1);
                    result = UnitValue.INSTANCE;
                } catch (Throwable e) {
                    result = RuntimeHelpers.createFailure(e);
                }
                Throwable error = ResultChecks.exceptionOrNull(result);
                if (error != null) {
                    LogUtils.error(decode(107, 127, -2528), decode(127, 162, -396), error);
                }
                Context controllerContext = controller.context;
                View cameraView = camera.createView(controllerContext);
                ViewGroup container = controller.container;
                if (container != null) {
                    container.addView(cameraView);
                }
                SelfieConfig controllerConfig = controller.config;
                TaskDispatcher dispatcher = WorkDispatchers.DEFAULT;
                // The processor runs on the default work dispatcher; the controller keeps both the
                // processor and its engine, and unbindView cancels the processor scope and
                // destroys that engine.
                controller.engine = (controller.processor = new SelfieProcessor(controllerContext, controllerConfig, controller, dispatcher)).engine;
                // The preview resumes only after the camera view is in the container and the
                // processor is built.
                camera.resume();
                Activity activity = SelfieViewController.findActivity(controllerContext, controller);
                TaskScope taskScope = Scopes.create(UiDispatchers.MAIN);
                // Screen brightness is raised by a coroutine on a main-thread scope, against the
                // activity found from the controller context; unbindView launches the matching
                // decrease.
                CoroutineHelpers.launch(new AESelfieViewProvider$increaseBrightness$1(activity, null), taskScope);
                Context appContext = session.appContext;
                // The app context must be non-null and an Application, since the cast on the next
                // line throws otherwise; unbindView unregisters the same callbacks object.
                SharedChecks.checkNotNull(appContext, decode(162, 222, -4714));
                ((Application) appContext).registerActivityLifecycleCallbacks(session.lifecycleCallbacks);
                return null;
            }
            CameraViewMounter cameraMounter = (CameraViewMounter) this;
            ViewGroup group = (ViewGroup) v;
            ParamChecks.checkParameters(group, component, renderInfo);
            // The camera is created once per mounter from the component context and reused by
            // later binds and unbinds.
            CameraController camera = cameraMounter.camera;
            if (camera == null) {
                camera = cameraMounter.cameraFactory.create(component.context);
                cameraMounter.camera = camera;
            }
            // Facing defaults to 1 when property 35 is absent. When it is present, it is 1 only if
            // the string equals table slice 222 to 227, and any other string gives 0.
            String facing = renderInfo.getString(35);
            int cameraFacing;
            if (facing != null) {
                boolean equals = facing.equals(decode(222, 227, -4695));
                cameraFacing = 0;
                if (equals) {
                    cameraFacing = 1;
                }
            } else {
                cameraFacing = 1;
            }
            SharedChecks.requireNonNull(camera);
            camera.setCameraFacing(cameraFacing);
            // The view is added without clearing the group first; unbindView removes all children,
            // so each bind expects a matching unbind.
            group.addView(camera.createView(component.context));
            camera.resume();
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only a ContainerViewMounter acts on unmount. The host view's job is cancelled first, and
     * children are removed only when there is a controller to release.
     */
    public void unmountView(View v, RenderComponent component, RenderInfo renderInfo) {
        if (this instanceof ContainerViewMounter) {
            SharedChecks.checkParameter(v, 0);
            ContentHostView hostView = (ContentHostView) v;
            hostView.hashCode();
            TaskHandle job = hostView.job;
            if (job != null) {
                job.cancel(null);
            }
            HostController controller = hostView.controller;
            if (controller != null) {
                controller.release();
                hostView.removeAllViews();
            }
        }
    }

    /**
     * Reverses bindView per subclass: containers do nothing past the parameter check, selfies tear
     * down the controller and session, and the remaining camera type pauses its kept camera.
     */
    public void unbindView(View v, RenderComponent component, RenderInfo renderInfo, Object o) {
        if (this instanceof ContainerViewMounter) {
            SharedChecks.checkParameter(v, 0);
            v.hashCode();
            return;
        }
        if (this instanceof SelfieViewMounter) {
            SelfieViewMounter mounter = (SelfieViewMounter) this;
            ViewGroup group = (ViewGroup) v;
            SharedChecks.checkParameter(group, 0);
            SelfieViewController controller = mounter.controller;
            // Order: destroy the camera, start dimming the screen back, drop the camera reference,
            // cancel the processor scope and destroy its engine, then drop the processor. The
            // mounter still holds the controller afterwards, and the next bindView replaces it.
            if (controller != null) {
                Destroyable camera = controller.camera;
                if (camera != null) {
                    camera.destroy();
                }
                Activity activity = SelfieViewController.findActivity(controller.context, controller);
                TaskDispatcher dispatcher = WorkDispatchers.DEFAULT;
                TaskScope taskScope = Scopes.create(UiDispatchers.MAIN);
                CoroutineHelpers.launch(new AESelfieViewProvider$decreaseBrightness$1(activity, null), taskScope);
                controller.camera = null;
                SelfieProcessor processor = controller.processor;
                if (processor != null) {
                    Scopes.cancel(null, processor.scope);
                    processor.engine.destroy();
                }
                controller.processor = null;
            }
            // Children are removed even when no controller was ever built.
            group.removeAllViews();
            SelfieSession session = mounter.session;
            // Result callback, last result, pending request and error handler are cleared, so a
            // later bind starts with all four null.
            session.resultCallback = null;
            session.lastResult = null;
            session.pendingRequest = null;
            session.errorHandler = null;
            Context appContext = session.appContext;
            SharedChecks.checkNotNull(appContext, decode(227, 287, -6587));
            ((Application) appContext).unregisterActivityLifecycleCallbacks(session.lifecycleCallbacks);
            return;
        }
        CameraViewMounter cameraMounter = (CameraViewMounter) this;
        ViewGroup group = (ViewGroup) v;
        SharedChecks.checkParameters(group, component);
        // Views are cleared before the camera is fetched. If no camera exists yet, one is created
        // just to be paused, so the mounter holds a camera after any unbind on this path.
        group.removeAllViews();
        CameraController camera = cameraMounter.camera;
        if (camera == null) {
            camera = cameraMounter.cameraFactory.create(component.context);
            cameraMounter.camera = camera;
        }
        SharedChecks.requireNonNull(camera);
        camera.pause();
    }

    /**
     * Ignores both contents and returns the flag fixed at construction.
     */
    public boolean shouldUpdate(Object previousMountContent, Object nextMountContent) {
        return this.enabled;
    }

    @Override
    public ErrorCallback2 getErrorCallback() {
        return null;
    }

    @Override
    public Class getContentClass() {
        return getClass();
    }

    @Override
    public ContentPolicy getContentPolicy() {
        return ContentPolicies.DEFAULT;
    }

    @Override
    public ContentPool createContentPool(int size) {
        return ContentPools.create(this, size);
    }

    @Override
    public int getPoolSize() {
        // The pool size is fixed at 3 for every subclass.
        return 3;
    }

    // Decodes an XOR-encoded string from ENCODED.
    private static String decode(int start, int end, int key) {
        // Output length is end minus start; each short is XORed with key and narrowed to a 16-bit
        // char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
