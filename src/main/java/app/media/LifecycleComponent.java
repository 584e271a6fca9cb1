/*
 * Drives a family of camera and video components through one shared lifecycle: initialize,
 * bindDependencies, connect, resume, applyConfig, pause, detachListeners, disconnect and release.
 * Each method first checks the shared state flags. It then picks one behaviour by testing this
 * object against a chain of component types: a composite forwards the call to its children, while
 * leaf types take services from their ComponentHostContext, start or stop preview and video
 * output, or drop references. initialize sets initialized and pendingStart, connect and disconnect
 * toggle connected and running, and release clears initialized, pendingStart and running. Several
 * types read values that other types stored during initialize, so providers such as
 * VideoOutputComponent and RecorderComponent must initialize before their consumers initialize or
 * bind.
 */
package app.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.onecamera.outputcontrollers.camera.basic.BasicCameraOutputController;
import com.facebook.onecamera.outputcontrollers.touchgesture.basic.BasicTouchGestureOutputController;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.Map;

/**
 * Base lifecycle implementation that dispatches each lifecycle call to the concrete component type.
 */
public abstract class LifecycleComponent implements LifecycleSteps {
    /**
     * Packed message table read only through decode. Each message is a contiguous slice with its
     * own XOR key. Some slices are read more than once, for example 294 to 308 with the same key
     * in two places, so changing one entry changes every message that shares its slice.
     */
    private static short[] encodedStrings = {5114, 5079, 5062, 5072, 5063, 5059, 5072, 5063, 5013, 5083, 5082, 5057, 5013, 5084, 5083, 5084, 5057, 5084, 5076, 5081, 5084, 5071, 5072, 5073, 5019, -7756, -7789, -7788, -7799, -7788, -7780, -7791, -7788, -7801, -7788, -7789, -7782, -718, -706, -705, -713, -712, -714, -732, -733, -716, -6584, -6545, -6552, -6539, -6552, -6560, -6547, -6552, -6533, -6556, -6555, -3244, -3213, -3212, -3223, -3212, -3204, -3215, -3212, -3225, -3212, -3213, -3206, -921, -978, -972, -921, -983, -984, -973, -921, -986, -975, -986, -978, -981, -986, -987, -981, -990, -922, -921, -921, -1005, -977, -990, -971, -990, -921, -982, -986, -962, -921, -987, -990, -921, -986, -921, -982, -978, -972, -988, -984, -983, -991, -978, -992, -974, -971, -986, -973, -978, -984, -983, -921, -978, -983, -921, -973, -977, -990, -921, -1016, -983, -990, -1020, -986, -982, -990, -971, -986, -921, -988, -986, -982, -990, -971, -986, -921, -991, -986, -988, -973, -984, -971, -962, -919, -7927, -7894, -7880, -7902, -7896, -7934, -7899, -7877, -7874, -7873, -7928, -7900, -7900, -7879, -7889, -7902, -7899, -7894, -7873, -7900, -7879, -3619, -3622, -3619, -3648, -3688, -4484, -4519, -4540, -4523, -4579, -4493, -4513, -4514, -4540, -4542, -4513, -4516, -4516, -4523, -4542, -4579, -4508, -4520, -4542, -4523, -4527, -4524, -3715, -3713, -3730, -3749, -3729, -3714, -3725, -3723, -3766, -3725, -3734, -3713, -3722, -3725, -3724, -3713, -3751, -3723, -3724, -3730, -3736, -3723, -3722, -3722, -3713, -3736, -1972, -1921, -1976, -1949, -1942, -1948, -1949, -1944, -1953, -1944, -1949, -1943, -1944, -1921, -1959, -1947, -1921, -1944, -1940, -1943, -408, -413, -419, -406, -415, -405, -406, -387, -406, -387, -388, -445, -410, -388, -389, -422, -385, -405, -402, -389, -406, -405, -447, -416, -389, -410, -407, -410, -406, -387, -8158, -8157, -8161, -8152, -8159, -8152, -8148, -8130, -8152, -8191, -8156, -8130, -8135, -8152, -8157, -8152, -8129, -1723, -1706, -1695, -1718, -1725, -1715, -1718, -1727, -1684, -1727, -1720, -1708, -1727, -1706, -2530, -2499, -2513, -2507, -2497, -2546, -2503, -2497, -2509, -2514, -2504, -2507, -2510, -2501, -2529, -2509, -2511, -2516, -2509, -2510, -2503, -2510, -2520, -5475, -5470, -5457, -5458, -5468, -5479, -5458, -5464, -5468, -5447, -5457, -5458, -5447, -5473, -5454, -5445, -5458, -5391, -5397, -5496, -5442, -5448, -5441, -5468, -5466, -5479, -5458, -5464, -5468, -5447, -5457, -5458, -5447, -5397, -5495, -5462, -5448, -5470, -5464, -5397, -5444, -5470, -5441, -5469, -5397, -5491, -5495, -5397, -5494, -5442, -5457, -5470, -5468, -5940, -5920, -5919, -5911, -5914, -5912, -5894, -5891, -5906, -5893, -5914, -5920, -5919, -5969, -5914, -5892, -5969, -5919, -5920, -5893, -5969, -5906, -5895, -5906, -5914, -5917, -5906, -5907, -5917, -5910, -5963, -5969, -6788, -6821, -6829, -6826, -6817, -6818, -6886, -6834, -6827, -6886, -6823, -6840, -6817, -6821, -6834, -6817, -6886, -6839, -6834, -6821, -6828, -6818, -6821, -6826, -6827, -6828, -6817, -6886, -6840, -6817, -6828, -6818, -6817, -6840, -6817, -6840, -6886, -6839, -6817, -6839, -6839, -6829, -6827, -6828, -6121, -6086, -6101, -6083, -6102, -6098, -6083, -6102, -6024, -6090, -6089, -6100, -6024, -6095, -6090, -6095, -6100, -6095, -6087, -6092, -6095, -6110, -6083, -6084, -6026, -9339, -9310, -9307, -9288, -9307, -9299, -9312, -9307, -9290, -9303, -9304, -3119, -3134, -3171, -3101, -3115, -3134, -3130, -3111, -3117, -3115, -3076, -3105, -3117, -3119, -3132, -3105, -3134, -3082, -3119, -3117, -3132, -3105, -3134, -3127, -3466, -3483, -3502, -3463, -3472, -3458, -3463, -3470, -3489, -3470, -3461, -3481, -3470, -3483, -2356, -2309, -2321, -2325, -2313, -2324, -2309, -2310, -2370, -2328, -2305, -2318, -2325, -2309, -2370, -2327, -2305, -2323, -2370, -2320, -2325, -2318, -2318, -2384, -5640, -5638, -5653, -5683, -5638, -5647, -5637, -5638, -5651, -5638, -5651, -5652, -5910, -5914, -5916, -5977, -5905, -5912, -5910, -5908, -5909, -5914, -5914, -5918, -5977, -5910, -5912, -5916, -5908, -5893, -5912, -5910, -5914, -5893, -5908, -5977, -5910, -5912, -5916, -5908, -5893, -5912, -5894, -5907, -5918, -5977, -5914, -5895, -5891, -5920, -5910, -5977, -5912, -5893, -5910, -5914, -5893, -5908, -5977, -5927, -5893, -5908, -5889, -5920, -5908, -5890, -5926, -5908, -5891, -5892, -5895, -5939, -5908, -5915, -5908, -5906, -5912, -5891, -5908, -5952, -5916, -5895, -5915, -4841, -4812, -4806, -4813, -4746, -4830, -4807, -4746, -4815, -4813, -4830, -4746, -4830, -4802, -4813, -4746, -4809, -4828, -4811, -4807, -4828, -4813, -4746, -4801, -4805, -4826, -4813, -4806, -4746, -4816, -4807, -4828, -4746, -4830, -4802, -4813, -4746, -4827, -4813, -4828, -4832, -4801, -4811, -4813, -4746, -4806, -4807, -4811, -4809, -4830, -4807, -4828, -4744, -4746, -4827, -4802, -4807, -4829, -4806, -4814, -4746, -4813, -4808, -4809, -4812, -4806, -4813, -4746, -4809, -4828, -4811, -4807, -4828, -4813, -4746, -4826, -4809, -4827, -4827, -4813, -4814, -4746, -4749, -4827, -7375, -7414, -7419, -7418, -7416, -7423, -7356, -7408, -7413, -7356, -7402, -7423, -7401, -7413, -7416, -7406, -7423, -7356, -7408, -7412, -7423, -7356, -7401, -7423, -7402, -7406, -7411, -7417, -7423, -7356, -7416, -7413, -7417, -7419, -7408, -7413, -7402, -7356, -7422, -7413, -7402, -7356, -7419, -7402, -7356, -7417, -7413, -7402, -7423, -7352, -7356, -7424, -7423, -7422, -7419, -7407, -7416, -7408, -7411, -7414, -7421, -7356, -7408, -7413, -7356, -7414, -7413, -7351, -7419, -7402, -7417, -7413, -7402, -7423, -7350, 5913, 5940, 5925, 5939, 5924, 5920, 5939, 5924, 6006, 5944, 5945, 5922, 6006, 5951, 5944, 5951, 5922, 5951, 5943, 5946, 5951, 5932, 5939, 5938, 6008, 5060, 5097, 5112, 5102, 5113, 5117, 5102, 5113, 5035, 5096, 5098, 5093, 5093, 5092, 5119, 5035, 5113, 5102, 5096, 5092, 5093, 5101, 5090, 5100, 5118, 5113, 5102, 5031, 5035, 5093, 5092, 5119, 5035, 5090, 5093, 5090, 5119, 5090, 5098, 5095, 5090, 5105, 5102, 5103, 5029, 1759, 1778, 1763, 1781, 1762, 1766, 1781, 1762, 1712, 1779, 1777, 1790, 1790, 1791, 1764, 1712, 1762, 1781, 1763, 1765, 1789, 1781, 1724, 1712, 1790, 1791, 1764, 1712, 1785, 1790, 1785, 1764, 1785, 1777, 1788, 1785, 1770, 1781, 1780, 1726, 27100, 27121, 27104, 27126, 27105, 27109, 27126, 27105, 27059, 27133, 27132, 27111, 27059, 27130, 27133, 27130, 27111, 27130, 27122, 27135, 27130, 27113, 27126, 27127, 27069, 10803, 10782, 10767, 10777, 10766, 10762, 10777, 10766, 10844, 10783, 10781, 10770, 10770, 10771, 10760, 10844, 10764, 10781, 10761, 10767, 10777, 10832, 10844, 10770, 10771, 10760, 10844, 10773, 10770, 10773, 10760, 10773, 10781, 10768, 10773, 10758, 10777, 10776, 10834, 14108, 14119, 14112, 14119, 14112, 14141, 14112, 14120, 14117, 14112, 14131, 14124, 14125, 14820, 14815, 14808, 14815, 14808, 14789, 14808, 14800, 14813, 14808, 14795, 14804, 14805, 16373, 16354, 16363, 16299, 9725, 9678, 9725, 9673, 9688, 9685, 9683, 9706, 9685, 9688, 9689, 9683, 9727, 9693, 9676, 9672, 9673, 9678, 9689, 9727, 9683, 9681, 9676, 9683, 9682, 9689, 9682, 9672, 11177, 11141, 11143, 11162, 11141, 11140, 11151, 11140, 11166, 11210, 11160, 11151, 11142, 11151, 11147, 11161, 11151, 11150, 11210, 11165, 11138, 11139, 11142, 11151, 11210, 11160, 11151, 11145, 11141, 11160, 11150, 11139, 11140, 11149, 12886, 12887, 12889, 12886, 12883, 12868, 12877, 12868, 12864, 12882, 12868, 13598, 13577, 13583, 13571, 13598, 13576, 13573, 13570, 13579, 13619, 13583, 13571, 13570, 13592, 13598, 13571, 13568, 13568, 13577, 13598, 13619, 13577, 13598, 13598, 13571, 13598, 10204, 10191, 10232, 10195, 10202, 10196, 10195, 10200, 10229, 10200, 10193, 10189, 10200, 10191, 3636, 3591, 3632, 3611, 3602, 3612, 3611, 3600, 3623, 3600, 3611, 3601, 3600, 3591, 3617, 3613, 3591, 3600, 3604, 3601};
    /**
     * Builds the text for the half-open slice [i, i2) of encodedStrings by XORing each short with
     * the key i3 and narrowing the result to a char, so decode(0,25,5045) yields a 25-character
     * string. Equal bounds give an empty string. If i2 is less than i, the array allocation throws
     * NegativeArraySizeException, and if i2 is past the table length,
     * ArrayIndexOutOfBoundsException is thrown. Every call site passes literal bounds, so the
     * table and the calls must be kept aligned if either is edited.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        // The int XOR result is narrowed to char, which keeps only its low 16 bits. Negative keys
        // and negative entries therefore combine the same way positive ones do.
        for (int i4 = 0; i4 < i2 - i; i4++) cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        return new String(cArr);
    }
    /**
     * initialized gates every lifecycle method. connected records whether connect has run since
     * the last disconnect. running records whether the type-specific start work in connect
     * actually finished, and disconnect performs its stop work only while running is set.
     */
    public boolean initialized; public boolean running; public boolean connected;
    /**
     * Set by initialize and cleared only by release. connect performs its start work only while
     * this flag is true.
     */
    public boolean pendingStart;

    /**
     * Casts the argument to CompositeLifecycle and iterates its children collection. Every call in
     * this class follows an instanceof CompositeLifecycle test, because any other object would
     * fail the cast with ClassCastException.
     */
    public static Iterator childIterator(Object lifecycle){ return ((CompositeLifecycle)lifecycle).children.iterator(); }
    /**
     * Requires initialize to have run. While connected, it undoes the start work of connect only
     * if running is set, then clears running and connected. A second call, or a call made before
     * connect, changes nothing. Composites forward the call to each child in iteration order, so
     * each child decides from its own flags whether it has anything to stop.
     */
    @Override
    public final void disconnect() {
        NullChecks.checkState(this.initialized, decode(0,25,5045));
        if (this.connected) {
            if (this.running) {
                // The instanceof chain is tested top to bottom and only the first matching type
                // acts. An object that implements two of these types gets only the earlier branch,
                // so reordering the branches changes behaviour. The same rule holds in every
                // method below, and each method has its own order.
                if (this instanceof CompositeLifecycle) {
                    Iterator childIterator = childIterator(this);
                    while (childIterator.hasNext()) {
                        ((LifecycleSteps) childIterator.next()).disconnect();
                    }
                } else if (this instanceof VideoSurfaceController) {
                    VideoSurfaceController.detach((VideoSurfaceController) this);
                } else if (this instanceof VideoSurfaceRenderer) {
                    VideoSurfaceRenderer.release2((VideoSurfaceRenderer) this);
                } else if (this instanceof ImageLoaderComponent) {
                    ImageLoaderComponent imageLoader = (ImageLoaderComponent) this;
                    // ready is set by connect. Clearing it here lets the next connect register
                    // loadCallback and reapply the preview config instead of skipping that block,
                    // because connect runs the block only when ready is false.
                    if (imageLoader.ready) {
                            imageLoader.ready = false;
                        CameraPreview cameraPreview = imageLoader.loader;
                        cameraPreview.removeListener(imageLoader.loadCallback);
                        cameraPreview.onResume();
                    }
                } else if (this instanceof CameraSessionComponent) {
                    // The preview, recording and capture flags are dropped together, so none of
                    // them survives a disconnect. pause clears the same three flags.
                    CameraSessionComponent cameraSession = (CameraSessionComponent) this;
                    cameraSession.previewing = false;
                    cameraSession.recording = false;
                    cameraSession.capturing = false;
                } else if (this instanceof SurfaceViewHolder) {
                    // surface may be null when no render request was created, and then nothing
                    // happens. Only its enabled flag changes here; connect and resume set it back
                    // to true.
                    RenderRequest b = ((SurfaceViewHolder) this).surface;
                    if (b!=null) {
                        b.enabled = false;
                    }
                } else if (this instanceof OutputListenerComponent) {
                    OutputListenerComponent outputListener = (OutputListenerComponent) this;
                    // The stop work is wrapped in a PauseOutputTask and passed to dispatch. It is
                    // the counterpart of the ResumeOutputTask that connect passes to the same
                    // helper.
                    OutputListenerComponent.dispatch(outputListener, new PauseOutputTask(outputListener));
                } else if (this instanceof VideoOutputComponent) {
                    VideoOutputComponent videoOutput = (VideoOutputComponent) this;
                        // active is cleared before the renderer test, so the flag drops even when
                        // no HybridRenderer exists, for example when hybrid rendering was off
                        // during initialize.
                        videoOutput.active = false;
                    HybridRenderer renderer = videoOutput.renderer;
                    if (renderer!=null) {
                        // The pipeline is handled before renderer.pause() runs. renderingEnabled
                        // is turned off and the handler's queued messages whose what value is 3
                        // are removed. A missing pipeline or handler simply skips these steps.
                        GlRenderPipeline videoPipeline = videoOutput.pipeline;
                        if (videoPipeline!=null) {
                            videoPipeline.renderingEnabled = false;
                            Handler handler = videoPipeline.handler;
                            if (handler!=null) {
                                handler.removeMessages(3);
                            }
                        }
                        renderer.pause();
                    }
                }
                // Reached for every type once connected and running, including types with no
                // branch above. running and then connected are therefore reset even when nothing
                // type-specific happened.
                this.running = false;
            }
            this.connected = false;
        }
    }

    /**
     * Runs once per initialized period: a second call before release does nothing. initialized and
     * pendingStart are set, and running is cleared, before the type work starts, so the flags are
     * already set even if a branch below throws. Branches read services from the component's
     * ComponentHostContext. hasService or hasOptionalService guard the lookups a branch can do
     * without, and the other lookups are made without a guard.
     */
    @Override
    public final void initialize() {
        if (!this.initialized) {
            this.initialized = true;
            this.pendingStart = true;
            this.running = false;
            // Both output controller branches take the CameraPreview owned by the
            // ImageLoaderComponent registered as CameraPreviewService, so that service must be an
            // ImageLoaderComponent or the cast fails. The touch controller wraps the preview in a
            // new TouchGestureHandler stored in A00, and release sets A00 back to null.
            if (this instanceof BasicTouchGestureOutputController) {
                BasicTouchGestureOutputController basicTouchGestureOutputController = (BasicTouchGestureOutputController) this;
                ServiceKey previewKey = CameraPreviewService.KEY;
                ComponentHostContext context = ((OutputControllerBase) basicTouchGestureOutputController).context;
                Guards.checkNotNull(context);
                CameraPreview cameraPreview = ((ImageLoaderComponent) (CameraPreviewService) context.getService(previewKey)).loader;
                basicTouchGestureOutputController.A00 = new TouchGestureHandler(cameraPreview);
            } else if (this instanceof BasicCameraOutputController) {
                BasicCameraOutputController basicCameraOutputController = (BasicCameraOutputController) this;
                ServiceKey previewKey = CameraPreviewService.KEY;
                ComponentHostContext context = ((OutputControllerBase) basicCameraOutputController).context;
                Guards.checkNotNull(context);
                // The camera controller keeps the CameraPreview itself in A00. release clears the
                // device callback on that preview before it drops the reference.
                basicCameraOutputController.A00 = ((ImageLoaderComponent) (CameraPreviewService) context.getService(previewKey)).loader;
            } else if (this instanceof PreviewListenerComponent) {
                PreviewListenerComponent previewListener = (PreviewListenerComponent) this;
                ServiceKey previewKey = CameraPreviewService.KEY;
                ComponentHostContext context = ((ListenerComponentBase) previewListener).context;
                // The preview listener is attached to the preview here. release detaches it and
                // calls onDetached. A SurfaceEvent observer is added only when a
                // VideoSurfaceCallbacks service is registered.
                previewListener.preview = ((ImageLoaderComponent) (CameraPreviewService) context.getService(previewKey)).loader;
                previewListener.preview.addListener(previewListener.previewListener);
                ServiceKey surfaceKey = VideoSurfaceCallbacks.KEY;
                if (context.hasService(surfaceKey)) {
                    ((VideoSurfaceCallbacks) context.getService(surfaceKey)).addSurfaceObserver(new SurfaceEvent(previewListener));
                }
            } else if (this instanceof CompositeLifecycle) {
                // Children initialize in the order their iterator returns them. Each child's own
                // initialized flag turns a repeated call on it into a no-op.
                Iterator childIterator = childIterator(this);
                while (childIterator.hasNext()) {
                    ((LifecycleSteps) childIterator.next()).initialize();
                }
            } else if (this instanceof TokenLoggingComponent) {
                TokenLoggingComponent tokenLogging = (TokenLoggingComponent) this;
                // The token listener, if present, gets one event before the services are resolved
                // and one after. release sends a third event. Each event text is its own slice of
                // the table.
                String decoded = decode(25,37,-7683);
                PlaybackTokenListener tokenListener = tokenLogging.tokenListener;
                if (tokenListener != null) {
                    tokenListener.onEvent(decoded);
                }
                ServiceKey previewKey = CameraPreviewService.KEY;
                ComponentHostContext context = ((ServiceComponent) tokenLogging).context;
                tokenLogging.preview = ((ImageLoaderComponent) (CameraPreviewService) context.getService(previewKey)).loader;
                ServiceKey frameKey = ExternalFrameService.KEY;
                // A registered ExternalFrameService makes this branch throw the
                // unsupported-operation error. At that point the first token event has already
                // been sent and preview has already been assigned.
                if (context.hasService(frameKey)) {
                    context.getService(frameKey);
                    throw SharedHelpers.unsupportedOperation(decode(37,46,-687));
                }
                ServiceKey surfaceKey = VideoSurfaceCallbacks.KEY;
                if (context.hasService(surfaceKey)) {
                    context.getService(surfaceKey);
                }
                String decoded2 = decode(46,57,-6655);
                if (tokenListener != null) {
                    tokenListener.onEvent(decoded2);
                }
            } else if (this instanceof ExportComponent) {
                ExportComponent exportComponent = (ExportComponent) this;
                ServiceKey tokenKey = PlaybackTokenListener.KEY;
                ComponentHostContext context = ((ServiceComponent) exportComponent).context;
                if (context.hasService(tokenKey)) {
                    exportComponent.tokenListener = (PlaybackTokenListener) context.getService(tokenKey);
                }
                // logStep runs after tokenListener is resolved, so the optional listener is
                // already in place when this step is recorded.
                ExportComponent.logStep(exportComponent, decode(57,69,-3299));
                // frameSource comes from getOptionalService and may be null. exportPolicy is
                // looked up with getService, and bindDependencies later casts it to ConfigWriter,
                // so the ExportPolicyProvider service must be a ConfigWriter.
                exportComponent.frameSource = (FrameSourceProvider) context.getOptionalService(FrameSourceProvider.KEY);
                exportComponent.exportPolicy = (ExportPolicyProvider) context.getService(ExportPolicyProvider.KEY);
            } else if (this instanceof CaptureBindingComponent) {
                CaptureBindingComponent captureBinding = (CaptureBindingComponent) this;
                ServiceKey previewKey = CameraPreviewService.KEY;
                ComponentHostContext context = ((ServiceComponent) captureBinding).context;
                // preview is looked up without a guard. captureService and surfaceCallbacks stay
                // null when their services are absent. release nulls all three fields.
                captureBinding.preview = ((ImageLoaderComponent) (CameraPreviewService) context.getService(previewKey)).loader;
                ServiceKey captureKey = CaptureService.KEY;
                if (context.hasService(captureKey)) {
                    captureBinding.captureService = (CaptureService) context.getService(captureKey);
                }
                ServiceKey surfaceKey = VideoSurfaceCallbacks.KEY;
                if (context.hasService(surfaceKey)) {
                    captureBinding.surfaceCallbacks = (VideoSurfaceCallbacks) context.getService(surfaceKey);
                }
            } else if (this instanceof PreviewBindingComponent) {
                ServiceComponent h = (ServiceComponent) this;
                ServiceKey previewKey = CameraPreviewService.KEY;
                ComponentHostContext context = h.context;
                // missingService holds the first absent dependency: CameraPreviewService is
                // checked before VideoSurfaceCallbacks. When both are present, the branch binds
                // and returns, so the warning below is reached only when one is missing. It is
                // logged and not thrown, so initialize completes without a binding.
                Class missingService;
                if (!context.hasService(previewKey)) {
                    missingService = CameraPreviewService.class;
                } else {
                    ServiceKey surfaceKey = VideoSurfaceCallbacks.KEY;
                    if (context.hasService(surfaceKey)) {
                        Service previewService = context.getService(previewKey);
                        SharedChecks.checkNotNull(previewService);
                        CameraPreviewService previewProvider = (CameraPreviewService) previewService;
                        Service surfaceService = context.getService(surfaceKey);
                        SharedChecks.checkNotNull(surfaceService);
                        VideoSurfaceCallbacks surfaceCallbacks = (VideoSurfaceCallbacks) surfaceService;
                        CameraPreview cameraPreview = ((ImageLoaderComponent) previewProvider).loader;
                        SharedChecks.checkNotNull(cameraPreview);
                        DisplayTarget displayTarget = surfaceCallbacks.getDisplayTarget();
                        SharedChecks.checkNotNull(displayTarget);
                        // The new binding goes into the primary or the secondary slot of the
                        // preview, chosen by usesPrimarySlot. ImageLoaderComponent.release clears
                        // the slot picked by the same flag. Example: with usesPrimarySlot true,
                        // only targetSlots.primary is set, and secondary keeps its old value.
                        RenderTargetSlots targetSlots = cameraPreview.targetSlots;
                        boolean usesPrimarySlot = cameraPreview.usesPrimarySlot;
                        RenderTargetBinding binding = new RenderTargetBinding(displayTarget, targetSlots, usesPrimarySlot);
                        if (usesPrimarySlot) {
                            targetSlots.primary = binding;
                            return;
                        }
                        targetSlots.secondary = binding;
                        return;
                    }
                    missingService = VideoSurfaceCallbacks.class;
                }
                // The warning text is the missing class's name in a builder with a fixed text
                // appended, logged at warn level under a fixed tag.
                StringBuilder builder = ArrayFillNeg.builderWithClassName(missingService);
                String message = SharedHelpers.appendAndBuild(decode(69,153,-953), builder);
                MediaLogger.warn(decode(153,174,-7861), message);
            } else if (this instanceof ConfigWriter) {
                ConfigWriter configWriter = (ConfigWriter) this;
                // A fixed marker is appended to buffer on every initialize pass, and release
                // appends a shorter one, so the buffer accumulates one entry per pass.
                configWriter.buffer.append(decode(174,179,-3660));
                OptionalServiceKey flagsKey = DeviceFeatureService.KEY;
                ComponentHostContext context = ((ManagedComponent) configWriter).context;
                // settingsSink and metaSink come from getOptionalService and may be null.
                // bodyWriter is fetched with requireService, and bindDependencies casts it to
                // RecorderComponent to read its formatter, so the BodyWriter service must be that
                // component.
                configWriter.settingsSink = (DeviceFeatureService) context.getOptionalService(flagsKey);
                configWriter.metaSink = (FrameSourceProvider) context.getOptionalService(FrameSourceProvider.KEY);
                configWriter.defaultPolicy.bind(context);
                configWriter.fallbackPolicy.bind(context);
                configWriter.bodyWriter = (BodyWriter) configWriter.requireService(BodyWriter.KEY);
                // exporter is created here and reaches VideoSurfaceCallbacks only when an
                // ExportComponent whose policy is this writer runs bindDependencies. release sets
                // it back to null.
                configWriter.exporter = new ExportCallback(configWriter);
                configWriter.requireService(VideoSurfaceCallbacks.KEY);
                configWriter.mode = 12;
            } else if (this instanceof RecorderComponent) {
                // Builds the recording and playback graph. Two handlers are taken from the
                // HandlerThreadService. One is fetched by name and later given to the
                // BackupManager. The other is the ThreadHandlerRegistry's handler field, given to
                // the PlayerHost, and that cast requires the HandlerThreadService to be a
                // ThreadHandlerRegistry.
                RecorderComponent recorderComponent = (RecorderComponent) this;
                OptionalServiceKey registryKey = HandlerThreadService.KEY;
                ComponentHostContext context = ((ManagedComponent) recorderComponent).context;
                Handler videoPlayerHandler = ((HandlerThreadService) context.getOptionalService(registryKey)).getHandler(decode(179,201,-4560));
                SharedChecks.checkNotNull(videoPlayerHandler);
                FrameSourceProvider frameSource = (FrameSourceProvider) context.getOptionalService(FrameSourceProvider.KEY);
                Service targetService = recorderComponent.requireService(SurfaceTargetService.KEY);
                SharedChecks.checkNotNull(targetService);
                SurfaceTargetService surfaceTarget = (SurfaceTargetService) targetService;
                Service surfaceService = recorderComponent.requireService(VideoSurfaceCallbacks.KEY);
                SharedChecks.checkNotNull(surfaceService);
                VideoSurfaceCallbacks surfaceCallbacks = (VideoSurfaceCallbacks) surfaceService;
                Handler handler1 = ((ThreadHandlerRegistry) (HandlerThreadService) context.getOptionalService(registryKey)).handler;
                SharedChecks.checkNotNull(handler1);
                // The PlayerHost is registered as a player listener on VideoSurfaceCallbacks
                // before the output session is examined. release removes it through the stored
                // playerHost field.
                PlayerHost playerHost = new PlayerHost(handler1, surfaceTarget, frameSource, surfaceCallbacks);
                surfaceCallbacks.addPlayerListener(playerHost);
                // The SurfaceTargetService must be a VideoOutputComponent whose own initialize
                // already ran and created outputSession. Otherwise outputSession is null, and the
                // uninitialized-property error at the end of this branch is raised.
                OutputSession outputSession = ((VideoOutputComponent) surfaceTarget).outputSession;
                if (outputSession != null) {
                    ResourceHandle resource = outputSession.resource;
                    SharedChecks.checkNotNull(resource);
                    ServiceKey writerKey = ExternalWriterService.KEY;
                    // A registered ExternalWriterService aborts this initialize with an
                    // unsupported-operation error before any recorder objects are built.
                    if (context.hasService(writerKey)) {
                        recorderComponent.requireService(writerKey);
                        throw SharedHelpers.unsupportedOperation(decode(201,227,-3814));
                    }
                    DeviceFeatureService flags = recorderComponent.flags;
                    // frameSource, which may be null because it came from an optional lookup, and
                    // the component's flags are checked together here. Both are then passed to the
                    // objects built below.
                    SharedChecks.checkBothNotNull(frameSource, flags);
                    ErrorReporter3 errorReporter = new ErrorReporter3(frameSource);
                    // One ClockSource and one ErrorReporter3 are shared: the clock by the
                    // formatter, recording session and player controller, and the reporter by
                    // every object built from here on.
                    ClockSource clock = new ClockSource(0);
                    BackupManager backupManager = new BackupManager(videoPlayerHandler, flags, errorReporter);
                    boolean z = flags.isEnabled(120);
                    IndexMessageFormatter formatter = new IndexMessageFormatter(clock, backupManager, errorReporter, z);
                    // Every object built after the formatter uses the formatter's own handler, not
                    // the player handler fetched by name above. The PlayerListener, Recorder,
                    // MediaRecordingSession and MediaPlayerController all take formatter.handler.
                    Handler videoWriterHandler = formatter.handler;
                    PlayerListener playerListener = new PlayerListener(videoWriterHandler, flags, errorReporter);
                    BackupManager formatterBackup = formatter.backupManager;
                    // The formatter's backup manager receives the player listener and a handlers
                    // map keyed by track type: RECORDING maps to the recording session and
                    // PLAYBACK to the player controller. Putting a key that is already in the map
                    // replaces its earlier entry.
                    formatterBackup.playerListener = playerListener;
                    SharedChecks.checkNotNull(videoWriterHandler);
                    Recorder recorder = new Recorder(videoWriterHandler, resource, flags, errorReporter);
                    MediaRecordingSession recordingSession = new MediaRecordingSession(videoWriterHandler, recorder, flags, clock, errorReporter);
                    Map map = formatterBackup.handlers;
                    map.put(TrackMediaType.RECORDING, recordingSession);
                    MediaPlayerController playerController = new MediaPlayerController(videoWriterHandler, flags, clock, playerHost, errorReporter);
                    map.put(TrackMediaType.PLAYBACK, playerController);
                    // formatter and playerHost are stored only on this success path.
                    // ConfigWriter.bindDependencies reads formatter through its bodyWriter, so
                    // this initialize must finish before that bind runs.
                    recorderComponent.formatter = formatter;
                    recorderComponent.playerHost = playerHost;
                    MediaLogger.info(decode(308,331,-2468), decode(331,384,-5429));
                    return;
                }
                // Reports the uninitialized property and aborts.
                SharedChecks.throwUninitialized(decode(294,308,-1756));
                throw null;
            } else {
                if (this instanceof VideoSurfaceController) {
                    VideoSurfaceController surfaceController = (VideoSurfaceController) this;
                    // Takes the PlayerHost2 service and the current renderer from RendererService.
                    // release clears listeners and activeRenderer.
                    surfaceController.player = (PlayerHost2) surfaceController.requireService(PlayerHost2.KEY);
                    surfaceController.activeRenderer = ((RendererService) surfaceController.requireService(RendererService.KEY)).getRenderer();
                    return;
                } else if (this instanceof VideoSurfaceRenderer) {
                    VideoSurfaceRenderer surfaceRenderer = (VideoSurfaceRenderer) this;
                    OptionalServiceKey flagsKey = DeviceFeatureService.KEY;
                    ComponentHostContext context = ((ManagedComponent) surfaceRenderer).context;
                    // options stays null when no DeviceFeatureService is registered. optionsHolder
                    // is the context's service registry from ArrayUtil.serviceRegistry.
                    surfaceRenderer.options = context.hasOptionalService(flagsKey)? (DeviceFeatureService) context.getOptionalService(flagsKey) : null;
                    surfaceRenderer.optionsHolder = ArrayUtil.serviceRegistry(context);
                    surfaceRenderer.player = (PlayerHost2) surfaceRenderer.requireService(PlayerHost2.KEY);
                    surfaceRenderer.activeRenderer = ((RendererService) surfaceRenderer.requireService(RendererService.KEY)).getRenderer();
                    return;
                } else if (this instanceof PlayerBindingComponent) {
                    PlayerBindingComponent playerBinding = (PlayerBindingComponent) this;
                    // player is required. surfaceTarget and surfaceCallbacks are optional.
                    // playerListener is added only when VideoSurfaceCallbacks exists, and release
                    // removes it under the matching null test on surfaceCallbacks.
                    playerBinding.player = (PlayerHost2) playerBinding.requireService(PlayerHost2.KEY);
                    ServiceKey targetKey = SurfaceTargetService.KEY;
                    ComponentHostContext context = ((ManagedComponent) playerBinding).context;
                    if (context.hasService(targetKey)) {
                        playerBinding.surfaceTarget = (SurfaceTargetService) playerBinding.requireService(targetKey);
                    }
                    ServiceKey surfaceKey = VideoSurfaceCallbacks.KEY;
                    if (context.hasService(surfaceKey)) {
                        Service surfaceService = playerBinding.requireService(surfaceKey);
                        SharedChecks.checkNotNull(surfaceService);
                        VideoSurfaceCallbacks surfaceCallbacks = (VideoSurfaceCallbacks) surfaceService;
                        surfaceCallbacks.addPlayerListener(playerBinding.playerListener);
                        playerBinding.surfaceCallbacks = surfaceCallbacks;
                        return;
                    }
                    return;
                } else if (this instanceof FrameSourceComponent) {
                    FrameSourceComponent frameSourceComponent = (FrameSourceComponent) this;
                    OptionalServiceKey frameSourceKey = FrameSourceProvider.KEY;
                    // frameSource may be null because it comes from an optional lookup.
                    frameSourceComponent.frameSource = (FrameSourceProvider) ((ManagedComponent) frameSourceComponent).context.getOptionalService(frameSourceKey);
                    return;
                } else if (this instanceof ImageLoaderComponent) {
                    ImageLoaderComponent imageLoader = (ImageLoaderComponent) this;
                    ServiceKey outputKey = VideoOutputService.KEY;
                    ComponentHostContext context = ((ManagedComponent) imageLoader).context;
                    // With a VideoOutputService registered, the loader listens to that service.
                    // Otherwise the view binder attaches a View from the PREVIEW_VIEW param,
                    // falling back to ROOT_VIEW. Having neither param throws the missing-parameter
                    // error built by DirUtils.missingParam.
                    if (context.hasService(outputKey)) {
                        ((VideoOutputService) imageLoader.requireService(outputKey)).addListener(imageLoader.outputListener);
                    } else {
                        View view = (View) context.getParam(SurfaceViewKey.PREVIEW_VIEW);
                        if (view == null) {
                            ParamKey rootViewKey = SurfaceViewKey.ROOT_VIEW;
                            Object rootView = context.getParam(rootViewKey);
                            if (rootView == null) {
                                StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
                                throw DirUtils.missingParam(rootViewKey, decode(384,416,-6001), stringBuilder);
                            }
                            view = (View) rootView;
                        }
                        imageLoader.viewBinder.attachView(view);
                    }
                    FrameSourceProvider frameSource = (FrameSourceProvider) context.getOptionalService(FrameSourceProvider.KEY);
                    // Loader callbacks go through a CallbackDispatcher whose MessageDispatcher is
                    // built over the main Looper. The frame source passed with it may be null.
                    Looper mainLooper = Looper.getMainLooper();
                    MessageDispatcher dispatcher = new MessageDispatcher(mainLooper);
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(frameSource, dispatcher);
                    imageLoader.loader.callbacks = callbackDispatcher;
                    return;
                } else if (this instanceof OutputListenerComponent) {
                    OutputListenerComponent outputListener = (OutputListenerComponent) this;
                    // The listener registered here is the value surfaceListener.getValue()
                    // returns. release removes the value that call returns then, so both calls
                    // must yield the same listener for removal to match.
                    Service outputService = outputListener.requireService(VideoOutputService.KEY);
                    SharedChecks.checkNotNull(outputService);
                    ((VideoOutputService) outputService).addListener((SurfaceEventListener) outputListener.surfaceListener.getValue());
                    return;
                } else if (this instanceof VideoOutputComponent) {
                    VideoOutputComponent videoOutput = (VideoOutputComponent) this;
                    ComponentHostContext context = ((ManagedComponent) videoOutput).context;
                    OptionalServiceKey frameSourceKey = FrameSourceProvider.KEY;
                    // Without an optional FrameSourceProvider, a new NoOpFrameSource is used, so
                    // frameSource is non-null for the FrameHandler and the pipeline below.
                    FrameSourceProvider frameSource = (FrameSourceProvider) (context.hasOptionalService(frameSourceKey) ? context.getOptionalService(frameSourceKey) : new NoOpFrameSource());
                    SharedChecks.requireNotNull(frameSource);
                    HandlerThreadService registry = ArrayUtil.serviceRegistry(context);
                    videoOutput.frameHandler = new FrameHandler(videoOutput, frameSource, registry);
                    videoOutput.frameMode = FrameMode.DEFAULT;
                    ParamKey hybridKey = OutputParams.HYBRID_RENDERING;
                    Boolean disabled = false;
                    // Hybrid rendering is off unless the HYBRID_RENDERING param is true. Only then
                    // is a handler thread registered under a fixed name and its handler looked up
                    // by that same name. A HandlerRenderer is then built over the PlayerHostImpl
                    // render delegate, which must be non-null or an illegal-state error is thrown.
                    if (SharedHelpers.toBoolean(ArrayUtil.paramOrDefault(hybridKey, context, disabled))) {
                        Service playerService = videoOutput.requireService(PlayerHost2.KEY);
                        SharedChecks.checkNotNull(playerService);
                        PlayerHost2 playerHost = (PlayerHost2) playerService;
                        String decoded3 = decode(227,247,-2035);
                        ThreadHandlerRegistry.getInstance().register(decoded3, 0);
                        Handler handler2 = registry.getHandler(decoded3);
                        SharedChecks.checkNotNull(handler2);
                        RenderDelegate renderDelegate = ((PlayerHostImpl) playerHost).renderDelegate;
                        if (renderDelegate == null) {
                            throw SharedHelpers.illegalState(decode(416,460,-6854));
                        }
                        videoOutput.renderer = new HandlerRenderer(handler2, renderDelegate);
                    }
                    HybridRenderer renderer = videoOutput.renderer;
                    // The session receives the possibly null renderer, a priority that defaults to
                    // 0 and a drop-frames flag that defaults to false when those params are
                    // absent.
                    int i = SharedHelpers.toInt(ArrayUtil.paramOrDefault(OutputParams.RENDER_PRIORITY, context, 0));
                    boolean z2 = SharedHelpers.toBoolean(ArrayUtil.paramOrDefault(OutputParams.DROP_FRAMES, context, disabled));
                    videoOutput.outputSession = new OutputSession(renderer, i, z2);
                    GlRenderPipeline videoPipeline = (GlRenderPipeline) context.getParam(PipelineParams.PIPELINE);
                    videoOutput.pipeline = videoPipeline;
                    // Without a PIPELINE param, the session stays unbound and initialize ends
                    // here. With one, the pipeline gets the frame source, and the session is bound
                    // to the frame handler, frame mode and pipeline.
                    if (videoPipeline == null) {
                        return;
                    }
                    SharedChecks.checkArgumentNotNull(frameSource, 0);
                    videoPipeline.frameSource = frameSource;
                    // missingField names the first unset field, checked in the order
                    // outputSession, frameHandler, frameMode. It is reported through
                    // throwUninitialized.
                    String missingField;
                    OutputSession outputSession = videoOutput.outputSession;
                    if (outputSession != null) {
                        GlRenderPipeline attachedPipeline = videoOutput.pipeline;
                        if (attachedPipeline == null) {
                            throw Exceptions2.newNullPointer();
                        }
                        FrameHandler frameHandler = videoOutput.frameHandler;
                        if (frameHandler == null) {
                            missingField = decode(247, 277, -497);
                        } else {
                            FrameMode frameMode = videoOutput.frameMode;
                            if (frameMode != null) {
                                outputSession.bind(frameHandler, frameMode, attachedPipeline);
                                return;
                            }
                            missingField = decode(277, 294, -8115);
                        }
                    } else {
                        missingField = decode(294, 308, -1756);
                    }
                    SharedChecks.throwUninitialized(missingField);
                    throw null;
                }
            }
        }
    }


    /**
     * Second phase, run after initialize, that links components through values initialize stored.
     * It has no connected test and no guard against repeats, so a second call repeats the work,
     * such as adding listeners and subscriptions.
     */
    @Override
    public final void bindDependencies() {
        NullChecks.checkState(this.initialized, decode(460,485,-6056));
        if (this instanceof ExportComponent) {
            ExportComponent exportComponent = (ExportComponent) this;
            // The export policy is cast to the ConfigWriter stored by initialize, and its exporter
            // is installed on VideoSurfaceCallbacks. finished and bound then mark the link.
            // ConfigWriter.release clears finished, and ExportComponent.release clears bound.
            ConfigWriter configWriter = (ConfigWriter) exportComponent.exportPolicy;
            ((VideoSurfaceCallbacks) configWriter.requireService(VideoSurfaceCallbacks.KEY)).setExportCallback(configWriter.exporter);
            configWriter.finished = true;
            exportComponent.bound = true;
            ExportComponent.logStep(exportComponent, decode(485,496,-9268));
        } else if (this instanceof CompositeLifecycle) {
            Iterator childIterator = childIterator(this);
            while (childIterator.hasNext()) {
                ((LifecycleSteps) childIterator.next()).bindDependencies();
            }
        } else if (this instanceof ConfigWriter) {
            ConfigWriter configWriter = (ConfigWriter) this;
            // Reads the formatter that RecorderComponent.initialize stored. If that initialize did
            // not complete first, this assigns null.
            configWriter.formatter = ((RecorderComponent) configWriter.bodyWriter).formatter;
        } else if (this instanceof CameraSessionComponent) {
            CameraSessionComponent cameraSession = (CameraSessionComponent) this;
            ServiceKey cameraKey = CameraService.KEY;
            ComponentHostContext context = ((ManagedComponent) cameraSession).context;
            CameraFacing facing;
            // The camera device and facing come from CameraService when it is registered, and from
            // the preview loader otherwise. frontFacing is true only when facing equals
            // CameraFacing.FRONT. deviceListener is attached only to a non-null device, matching
            // the null test in release.
            if (context.hasService(cameraKey)) {
                CameraServiceImpl cameraService = (CameraServiceImpl) (CameraService) cameraSession.requireService(cameraKey);
                cameraSession.cameraDevice = cameraService.cameraDevice;
                facing = cameraService.facing;
            } else {
                CameraPreview cameraPreview = ((ImageLoaderComponent) (CameraPreviewService) cameraSession.requireService(CameraPreviewService.KEY)).loader;
                cameraSession.cameraDevice = cameraPreview.device;
                facing = cameraPreview.facing;
            }
            cameraSession.frontFacing = SharedHelpers.areEqual(facing, CameraFacing.FRONT);
            if (cameraSession.cameraDevice != null) {
                cameraSession.cameraDevice.addListener(cameraSession.deviceListener);
            }
            cameraSession.surfaceTarget = (SurfaceTargetService) cameraSession.requireService(SurfaceTargetService.KEY);
            Context context2 = context.getContext();
            boolean z = cameraSession.optionEnabled;
            String str = decode(496,520,-3152);
            // option starts as OptionValue.DEFAULT and is replaced only if the reflective
            // construction succeeds. Any Exception, including a missing class, is logged at error
            // level and keeps the default, so binding continues either way.
            OptionValue option = OptionValue.DEFAULT;
            try {
                // The option implementation is optional and loaded reflectively.
                Class optionClass = Class.forName(decode(570,641,-6007));
                // Slot 2 of the parameter types is left unset here and passed to findConstructor
                // together with boolean.class and index 2. The argument array mirrors it: the
                // Android Context, false, and optionEnabled placed at index 2 by putBoolean.
                Class[] parameterTypes = new Class[3];
                parameterTypes[0] = Context.class;
                parameterTypes[1] = boolean.class;
                Constructor constructor = ExceptionFactory2.findConstructor(optionClass, boolean.class, parameterTypes, 2);
                Object[] objArr = new Object[3];
                objArr[0] = context2;
                Boolean logged = false;
                objArr[1] = logged;
                Errors.putBoolean(objArr, 2, z);
                option = (OptionValue) constructor.newInstance(objArr);
                MediaLogger.debug(logged, str, decode(641,725,-4778));
            } catch (Exception exception) {
                MediaLogger.error(str, decode(725,800,-7324));
            }
            // The chosen option, default or constructed, is published to VideoSurfaceCallbacks
            // under OptionValue.KEY. Only then does the session subscribe stateHandler to
            // STATE_CHANGED and register stateObserver on its event bus.
            cameraSession.option = option;
            ((VideoSurfaceCallbacks) cameraSession.requireService(VideoSurfaceCallbacks.KEY)).setOption(OptionValue.KEY, cameraSession.option);
            CameraSessionComponent.eventBus(cameraSession).subscribe(cameraSession.stateHandler, EventType.STATE_CHANGED);
            CameraSessionComponent.eventBus(cameraSession).register(cameraSession.stateObserver);
        } else if (this instanceof VideoOutputComponent) {
            VideoOutputComponent videoOutput = (VideoOutputComponent) this;
            // prepare runs before the session check. outputSession must already exist from
            // initialize, or the uninitialized-property error is raised.
            VideoOutputComponent.prepare(videoOutput);
            OutputSession outputSession = videoOutput.outputSession;
            if (outputSession == null) {
                SharedChecks.throwUninitialized(decode(520,534,-3561));
                throw null;
            } else {
                ComponentHostContext context = ((ManagedComponent) videoOutput).context;
                // Each call installs a fresh FrameGate. When a ConfigService is present, that same
                // gate instance is given to the ConfigServiceImpl before refresh, so both share
                // it.
                outputSession.frameGate = new FrameGate(0);
                ServiceKey outputKey = VideoOutputService.KEY;
                boolean hasOutput = context.hasService(outputKey);
                // Both service lookups below raise the same illegal-state message when hasService
                // reports the service but getService returns null.
                String decoded = decode(534,558,-2402);
                if (hasOutput) {
                    VideoOutputService outputService = (VideoOutputService) context.getService(outputKey);
                    outputSession.outputService = outputService;
                    if (outputService != null) {
                        outputService.addListener(outputSession.surfaceListener);
                    } else {
                        throw SharedHelpers.illegalState(decoded);
                    }
                }
                ServiceKey configKey = ConfigService.KEY;
                if (context.hasService(configKey)) {
                    ConfigService configService = (ConfigService) context.getService(configKey);
                    outputSession.configService = configService;
                    if (configService != null) {
                        FrameGate frameGate = outputSession.frameGate;
                        ((ConfigServiceImpl) configService).gate = frameGate;
                        outputSession.refresh();
                    } else {
                        throw SharedHelpers.illegalState(decoded);
                    }
                }
                // A registered ExternalOutputService aborts binding with an unsupported-operation
                // error, after the output and config services have already been wired.
                ServiceKey externalOutputKey = ExternalOutputService.KEY;
                if (context.hasService(externalOutputKey)) {
                    SharedChecks.checkNotNull(context.getService(externalOutputKey));
                    throw SharedHelpers.unsupportedOperation(decode(558,570,-5729));
                }
            }
        }
    }


    /**
     * Requires initialize but not connect. For a PreviewListenerComponent, it reads the
     * EventSourceConfig value from the context and adds it to listeners when non-null. Composites
     * forward the call to their children, and every other type does nothing here. release clears
     * that same listeners collection.
     */
    @Override
    public void detachListeners() {
        NullChecks.checkState(this.initialized, decode(800,825,5974));
        if (this instanceof PreviewListenerComponent) {
            PreviewListenerComponent previewListener = (PreviewListenerComponent) this;
            ConfigKey sourceKey = EventSourceConfig.KEY;
            Object source = ((ListenerComponentBase) previewListener).context.getConfig(sourceKey);
            if (source != null) {
                previewListener.listeners.add(source);
            }
            
        } else if (this instanceof CompositeLifecycle) {
            Iterator childIterator = childIterator(this);
            while (childIterator.hasNext()) {
                ((LifecycleSteps) childIterator.next()).detachListeners();
            }
        }
    }


    /**
     * Acts only while connected. Besides composites, only an ImageLoaderComponent whose ready flag
     * was set by connect reapplies preview config. A missing camera id or size selector leaves the
     * loader's current value. cameraConfig is reassigned either way: the CAPABILITIES value when
     * present, otherwise defaultCapabilities of the size selector, which may be null.
     */
    @Override
    public void applyConfig() {
        NullChecks.checkState(this.initialized, decode(825,870,5003));
        if (this.connected) {
            if (this instanceof CompositeLifecycle) {
                Iterator childIterator = childIterator(this);
                while (childIterator.hasNext()) {
                    ((LifecycleSteps) childIterator.next()).applyConfig();
                }
            } else if (this instanceof ImageLoaderComponent) {
                ImageLoaderComponent imageLoader = (ImageLoaderComponent) this;
                if (imageLoader.ready) {
                    ConfigKey cameraIdKey = PreviewConfigKeys.CAMERA_ID;
                    ComponentHostContext context = ((ManagedComponent) imageLoader).context;
                    Number number = (Number) context.getConfig(cameraIdKey);
                    if (number != null) {
                        imageLoader.loader.setCameraId(number.intValue());
                    }
                    SizeSelector sizeSelector = (SizeSelector) context.getConfig(PreviewConfigKeys.SIZE_SELECTOR);
                    if (sizeSelector != null) {
                        imageLoader.loader.setMeteringOptions(sizeSelector);
                    }
                    CameraSessionFeatures capabilities = (CameraSessionFeatures) context.getConfig(PreviewConfigKeys.CAPABILITIES);
                    if (capabilities != null) {
                        imageLoader.loader.cameraConfig = capabilities;
                        return;
                    }
                    imageLoader.loader.cameraConfig = ImageLoaderComponent.defaultCapabilities(sizeSelector);
                }
            }
        }
    }


    /**
     * Acts only while connected and leaves running unchanged. It repeats part of connect: the
     * controller and renderer reattach, the image loader re-adds loadCallback and reactivates the
     * preview without rereading config and whatever ready holds, and the surface holder re-enables
     * its request.
     */
    @Override
    public void resume() {
        NullChecks.checkState(this.initialized, decode(870,910,1680));
        if (this.connected) {
            if (this instanceof CompositeLifecycle) {
                Iterator childIterator = childIterator(this);
                while (childIterator.hasNext()) {
                    ((LifecycleSteps) childIterator.next()).resume();
                }
            } else {
                if (this instanceof VideoSurfaceController) {
                    VideoSurfaceController.attach((VideoSurfaceController) this);
                } else if (this instanceof VideoSurfaceRenderer) {
                    VideoSurfaceRenderer.attach((VideoSurfaceRenderer) this);
                } else if (this instanceof ImageLoaderComponent) {
                    ImageLoaderComponent imageLoader = (ImageLoaderComponent) this;
                    CameraPreview cameraPreview = imageLoader.loader;
                    cameraPreview.addListener(imageLoader.loadCallback);
                    cameraPreview.setActive(true);
                } else if (this instanceof SurfaceViewHolder) {
                    RenderRequest b = ((SurfaceViewHolder) this).surface;
                    if (b != null) {
                        b.enabled = true;
                    }
                }
            }
        }
    }


    /**
     * Sets connected once, and later calls do nothing until disconnect clears it. Start work runs
     * only while pendingStart is set, and running becomes true only after that work returns. If a
     * branch throws, connected is already true while running stays false, so a later disconnect
     * skips the stop work.
     */
    @Override
    public final void connect() {
        NullChecks.checkState(this.initialized, decode(910,935,27027));
        if (!this.connected) {
            this.connected = true;
            if (this.pendingStart) {
                if (this instanceof CompositeLifecycle) {
                    Iterator childIterator = childIterator(this);
                    while (childIterator.hasNext()) {
                        ((LifecycleSteps) childIterator.next()).connect();
                    }
                } else if (this instanceof VideoSurfaceController) {
                    VideoSurfaceController.attach((VideoSurfaceController) this);
                } else if (this instanceof VideoSurfaceRenderer) {
                    VideoSurfaceRenderer.attach((VideoSurfaceRenderer) this);
                } else if (this instanceof ImageLoaderComponent) {
                    ImageLoaderComponent imageLoader = (ImageLoaderComponent) this;
                    // ready makes this setup run once per connect cycle. Its test also keeps
                    // loadCallback from being added twice.
                    if (!imageLoader.ready) {
                        imageLoader.ready = true;
                        CameraPreview cameraPreview = imageLoader.loader;
                        cameraPreview.addListener(imageLoader.loadCallback);
                        ConfigKey cameraIdKey = PreviewConfigKeys.CAMERA_ID;
                        ComponentHostContext context = ((ManagedComponent) imageLoader).context;
                        Number cameraId = (Number) context.getConfig(cameraIdKey);
                        if (cameraId != null) {
                            cameraPreview.setCameraId(cameraId.intValue());
                        }
                        // Each config value is applied only when present, with two exceptions.
                        // Auto focus defaults to true, so with no AUTO_FOCUS entry useAutoFocus
                        // becomes true. cameraConfig falls back to defaultCapabilities of the size
                        // selector.
                        FrameCallback frameCallback = (FrameCallback) context.getConfig(PreviewConfigKeys.FRAME_LISTENER);
                        if (frameCallback != null) {
                            cameraPreview.frameListener = frameCallback;
                        }
                        SizeSelector sizeSelector = (SizeSelector) context.getConfig(PreviewConfigKeys.SIZE_SELECTOR);
                        if (sizeSelector != null) {
                            cameraPreview.setMeteringOptions(sizeSelector);
                        }
                        ConfigKey autoFocusKey = PreviewConfigKeys.AUTO_FOCUS;
                        Object autoFocusDefault = true;
                        Object autoFocus = context.getConfig(autoFocusKey);
                        cameraPreview.useAutoFocus = SharedHelpers.toBoolean(autoFocus != null ? autoFocus : autoFocusDefault);
                        CameraSessionFeatures capabilities = (CameraSessionFeatures) context.getConfig(PreviewConfigKeys.CAPABILITIES);
                        cameraPreview.cameraConfig = capabilities == null ? ImageLoaderComponent.defaultCapabilities(sizeSelector) : capabilities;
                        // The loader's controls are enabled only when no VideoSurfaceCallbacks
                        // service is registered.
                        cameraPreview.controls.setEnabled(!context.hasService(VideoSurfaceCallbacks.KEY));
                        Boolean bool = (Boolean) context.getConfig(PreviewConfigKeys.MIRRORED);
                        if (bool != null) {
                            // A MIRRORED value is written to the preview flag and passed to the
                            // device, so both agree.
                            boolean mirrored = cameraPreview.mirrored = bool;
                            cameraPreview.device.setMirrored(mirrored);
                        }
                        context.getConfig(PreviewConfigKeys.PREVIEW_HINT);
                        // Activation comes last, after every setting above has been applied to the
                        // preview.
                        cameraPreview.setActive(true);
                    }
                } else if (this instanceof SurfaceViewHolder) {
                    RenderRequest b = ((SurfaceViewHolder) this).surface;
                    if (b != null) {
                        b.enabled = true;
                    }
                } else if (this instanceof OutputListenerComponent) {
                    OutputListenerComponent outputListener = (OutputListenerComponent) this;
                    // The start work is wrapped in a ResumeOutputTask and passed to dispatch, the
                    // counterpart of the PauseOutputTask used by disconnect.
                    OutputListenerComponent.dispatch(outputListener, new ResumeOutputTask(outputListener));
                } else if (this instanceof VideoOutputComponent) {
                    VideoOutputComponent videoOutput = (VideoOutputComponent) this;
                        // active is set before the renderer test, so the flag rises even when no
                        // HybridRenderer exists. resumeRendering runs only on a non-null renderer.
                        videoOutput.active = true;
                    HybridRenderer renderer = videoOutput.renderer;
                    if (renderer!=null) {
                        renderer.resumeRendering();
                    }
                }
                this.running = true;
            }
        }
    }


    /**
     * Acts only while connected and leaves running and connected untouched, so a later disconnect
     * still performs its own stop work. The set of types differs from disconnect: render threads
     * and synchronized components have branches here, while OutputListenerComponent and
     * VideoOutputComponent do not.
     */
    @Override
    public void pause() {
        NullChecks.checkState(this.initialized, decode(935,974,10876));
        if (this.connected) {
            if (this instanceof CompositeLifecycle) {
                Iterator childIterator = childIterator(this);
                while (childIterator.hasNext()) {
                    ((LifecycleSteps) childIterator.next()).pause();
                }
            } else {
                if (this instanceof VideoSurfaceController) {
                    VideoSurfaceController.detach((VideoSurfaceController) this);
                } else if (this instanceof VideoSurfaceRenderer) {
                    VideoSurfaceRenderer.release2((VideoSurfaceRenderer) this);
                } else if (this instanceof RenderThreadComponent) {
                    // host.renderLoop may be null, and then nothing happens. Otherwise the state's
                    // running flag drops first, and stopTask is posted to the state's handler
                    // rather than run on the calling thread.
                    RenderLoop renderLoop = ((RenderThreadComponent) this).host.renderLoop;
                    if (renderLoop != null) {
                        RenderState renderState = renderLoop.state;
                        renderState.running = false;
                        renderState.handler.post(renderState.stopTask);
                    }
                } else {
                    if (this instanceof SynchronizedComponent) {
                        SynchronizedComponent synchronizedComponent = (SynchronizedComponent) this;
                        // pauseLocked runs while holding the component's own monitor, so it cannot
                        // overlap other code synchronized on that same object.
                        synchronized (synchronizedComponent) {
                            SynchronizedComponent.pauseLocked(synchronizedComponent);
                        }
                    } else if (this instanceof ImageLoaderComponent) {
                        ((ImageLoaderComponent) this).loader.onResume();
                    } else if (this instanceof CameraSessionComponent) {
                        CameraSessionComponent cameraSession = (CameraSessionComponent) this;
                        cameraSession.previewing = false;
                        cameraSession.recording = false;
                        cameraSession.capturing = false;
                    } else if (this instanceof SurfaceViewHolder) {
                        RenderRequest b = ((SurfaceViewHolder) this).surface;
                        if (b!=null) {
                            b.enabled = false;
                        }
                    }
                }
            }
        }
    }


    /**
     * Does nothing unless initialized. After the type work, it clears pendingStart, initialized
     * and running, so initialize can run its branch again. connected is not changed by this
     * method.
     */
    @Override
    public final void release() {
        if (this.initialized) {
            if (this instanceof BasicTouchGestureOutputController) {
                ((BasicTouchGestureOutputController) this).A00 = null;
            } else if (this instanceof BasicCameraOutputController) {
                BasicCameraOutputController basicCameraOutputController = (BasicCameraOutputController) this;
                // The preview device's callback is cleared before A00 drops the preview. A null
                // A00 skips that step.
                CameraPreview cameraPreview = basicCameraOutputController.A00;
                if (cameraPreview != null) {
                    cameraPreview.device.setCallback(null);
                }
                basicCameraOutputController.A00 = null;
            } else {
                ListenerList listeners;
                if (this instanceof PreviewListenerComponent) {
                    PreviewListenerComponent previewListener = (PreviewListenerComponent) this;
                    // The preview listener is removed and notified through onDetached only if
                    // initialize set preview. listeners is cleared in every case.
                    CameraPreview cameraPreview = previewListener.preview;
                    if (cameraPreview != null) {
                        PreviewListener listener = previewListener.previewListener;
                        cameraPreview.removeListener(listener);
                        listener.onDetached();
                        previewListener.preview = null;
                    }
                    listeners = previewListener.listeners;
                    listeners.clear();
                } else if (this instanceof CompositeLifecycle) {
                    Iterator childIterator = childIterator(this);
                    while (childIterator.hasNext()) {
                        ((LifecycleSteps) childIterator.next()).release();
                    }
                } else if (this instanceof TokenLoggingComponent) {
                    TokenLoggingComponent tokenLogging = (TokenLoggingComponent) this;
                    tokenLogging.preview = null;
                    // Sends the closing token event from its own table slice, matching the two
                    // events sent during initialize. A null tokenListener skips it.
                    String decoded = decode(974,987,14153);
                    PlaybackTokenListener tokenListener = tokenLogging.tokenListener;
                    if (tokenListener != null) {
                        tokenListener.onEvent(decoded);
                    }
                } else if (this instanceof ExportComponent) {
                    ExportComponent exportComponent = (ExportComponent) this;
                    exportComponent.bound = false;
                    // bound is cleared before logStep records the release, undoing the flag set in
                    // bindDependencies.
                    ExportComponent.logStep(exportComponent, decode(987,1000,14769));
                } else if (this instanceof CaptureBindingComponent) {
                    CaptureBindingComponent captureBinding = (CaptureBindingComponent) this;
                    captureBinding.preview = null;
                    captureBinding.captureService = null;
                    captureBinding.surfaceCallbacks = null;
                } else if (this instanceof ConfigWriter) {
                    ConfigWriter configWriter = (ConfigWriter) this;
                    // finished is cleared, undoing the value set when an ExportComponent bound
                    // this writer.
                    configWriter.buffer.append(decode(1000,1004,16263));
                    configWriter.finished = false;
                    // Formatter teardown runs only when bindDependencies supplied a formatter. If
                    // cancelled is set, an event carrying the elapsed milliseconds from
                    // ExceptionFactory2.elapsedMillis is logged through metaSink first. The
                    // formatter is then stopped, its pendingJobs are passed to Errors.formatArgs,
                    // and startTime is reset to 0.
                    if (configWriter.formatter != null) {
                        if (configWriter.cancelled.get()) {
                            FrameSourceProvider frameSource = configWriter.metaSink;
                            String decoded2 = decode(1004,1032,9660);
                            long l = ExceptionFactory2.elapsedMillis(configWriter);
                            String decoded3 = decode(1032,1066,11242);
                            ExportListener exportListener = new ExportListener(decoded3);
                            String decoded4 = decode(1066,1070,12862);
                            String decoded5 = decode(1070,1077,12833);
                            frameSource.logEvent(exportListener, decode(1077,1103,13676), decoded2, "", decoded4, decoded5, l);
                        }
                        configWriter.formatter.stop();
                        IndexMessageFormatter formatter = configWriter.formatter;
                        Object[] objArr = ExceptionFactory2.newArgs();
                        Errors.formatArgs(formatter.pendingJobs, objArr, 5);
                        formatter.startTime = 0L;
                    }
                    // Both policies bound in initialize are released, and every reference set by
                    // initialize or bindDependencies is dropped.
                    configWriter.defaultPolicy.release();
                    configWriter.fallbackPolicy.release();
                    configWriter.formatter = null;
                    configWriter.exporter = null;
                    configWriter.bodyWriter = null;
                    configWriter.targetFile = null;
                } else if (this instanceof RecorderComponent) {
                    RecorderComponent recorderComponent = (RecorderComponent) this;
                    // The player listener is removed only if initialize completed and stored
                    // playerHost.
                    if (recorderComponent.playerHost != null) {
                        ((VideoSurfaceCallbacks) recorderComponent.requireService(VideoSurfaceCallbacks.KEY)).removePlayerListener(recorderComponent.playerHost);
                    }
                    recorderComponent.formatter = null;
                    recorderComponent.playerHost = null;
                } else if (this instanceof ListenerComponent) {
                    ListenerComponent listenerComponent = (ListenerComponent) this;
                    listeners = listenerComponent.listeners;
                    listeners.clear();
                } else if (this instanceof VideoSurfaceController) {
                    VideoSurfaceController surfaceController = (VideoSurfaceController) this;
                    // Clears the listeners and drops the renderer taken from RendererService in
                    // initialize.
                    surfaceController.listeners.clear();
                    surfaceController.activeRenderer = null;
                } else if (this instanceof VideoSurfaceRenderer) {
                    VideoSurfaceRenderer surfaceRenderer = (VideoSurfaceRenderer) this;
                    // Also drops currentSurface and clears the separate surfaceListeners
                    // collection.
                    surfaceRenderer.listeners.clear();
                    surfaceRenderer.activeRenderer = null;
                    surfaceRenderer.currentSurface = null;
                    listeners = surfaceRenderer.surfaceListeners;
                    listeners.clear();
                } else if (this instanceof PlayerBindingComponent) {
                    PlayerBindingComponent playerBinding = (PlayerBindingComponent) this;
                    // The listener is removed only when surfaceCallbacks was stored, which
                    // initialize does only when the VideoSurfaceCallbacks service exists.
                    if (playerBinding.surfaceCallbacks != null) {
                        playerBinding.surfaceCallbacks.removePlayerListener(playerBinding.playerListener);
                    }
                    playerBinding.player = null;
                    playerBinding.surfaceTarget = null;
                    playerBinding.surfaceCallbacks = null;
                } else if (this instanceof ImageLoaderComponent) {
                    ImageLoaderComponent imageLoader = (ImageLoaderComponent) this;
                    ServiceKey outputKey = VideoOutputService.KEY;
                    // The output listener is removed only when the output service is registered,
                    // matching initialize. The preview slot is then cleared using the same
                    // usesPrimarySlot test that PreviewBindingComponent used to fill it, and the
                    // view binder is released last.
                    if (((ManagedComponent) imageLoader).context.hasService(outputKey)) {
                        ((VideoOutputService) imageLoader.requireService(outputKey)).removeListener(imageLoader.outputListener);
                    }
                    CameraPreview cameraPreview = imageLoader.loader;
                    RenderTargetSlots targetSlots = cameraPreview.targetSlots;
                    if (cameraPreview.usesPrimarySlot) {
                        targetSlots.primary = null;
                    } else {
                        targetSlots.secondary = null;
                    }
                    imageLoader.viewBinder.release();
                } else if (this instanceof CameraSessionComponent) {
                    CameraSessionComponent cameraSession = (CameraSessionComponent) this;
                    if (cameraSession.cameraDevice != null) {
                        cameraSession.cameraDevice.removeListener(cameraSession.deviceListener);
                    }
                    cameraSession.cameraDevice = null;
                    cameraSession.surfaceTarget = null;
                } else if (this instanceof SurfaceViewHolder) {
                    // Delegates surface cleanup to SurfaceViewHolder.releaseSurface.
                    SurfaceViewHolder.releaseSurface((SurfaceViewHolder) this);
                } else if (this instanceof OutputListenerComponent) {
                    OutputListenerComponent outputListener = (OutputListenerComponent) this;
                    // Removes the listener value obtained from surfaceListener.getValue(), the
                    // same call used when initialize added it.
                    Service outputService = outputListener.requireService(VideoOutputService.KEY);
                    SharedChecks.checkNotNull(outputService);
                    ((VideoOutputService) outputService).removeListener((SurfaceEventListener) outputListener.surfaceListener.getValue());
                } else if (this instanceof VideoOutputComponent) {
                    VideoOutputComponent videoOutput = (VideoOutputComponent) this;
                    // Without an outputSession, release fails with the uninitialized-property
                    // error, and the flag resets below are not reached. Otherwise it marks the
                    // output inactive, releases any renderer, and releases a named handler from
                    // the context's service registry.
                    if (videoOutput.outputSession != null) {
                        videoOutput.active = false;
                        HybridRenderer renderer = videoOutput.renderer;
                        if (renderer!=null) {
                            renderer.release();
                        }
                        ArrayUtil.serviceRegistry(((ManagedComponent) videoOutput).context).releaseHandler(decode(1117,1137,3701));
                    } else {
                        SharedChecks.throwUninitialized(decode(1103,1117,10173));
                        throw null;
                    }
                }
            }
            // Reached for every type that passed the initialized test and whose branch returned
            // normally. These resets let a later initialize run its type branch again.
            this.pendingStart = false;
            this.initialized = false;
            this.running = false;
        }
    }
}
