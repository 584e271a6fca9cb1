/*
 * Adapts a camera API onto a host that hands out components by service key. Most methods fetch one
 * component (the preview controller under CameraComponent.KEY, a worker gate under
 * WorkerComponent.KEY, a session controller under SessionComponent.KEY, or a video output service)
 * and then read or write its fields or forward a call to its camera device. Render mode, frame
 * rate, zoom mode and drawing limit may only be set while the preview controller's firstFrame flag
 * is true; isReady needs it false. Snapshots and frame requests lock their component and record a
 * pending state or entry, so a second request made while the first is pending is refused. Error
 * and log texts are built at run time by decode from one shared table.
 */
package app.media;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.util.List;

/**
 * Lifecycle, logging, and component and extension lookups pass straight to the host. Every other
 * member reaches the camera through components fetched from that host on each call; no component
 * reference is cached in this class.
 */
public class CameraControllerImpl implements CameraApi {
    /**
     * Host that owns every component and extension used here; each lookup goes through it, so this
     * class holds no other state.
     */
    public final CameraHost delegate;

    /**
     * When the host offers the FrameSourceProvider extension, it is fetched once through
     * getExtension during construction. The returned value is not kept.
     */
    public CameraControllerImpl(CameraHost host) {
        delegate = host;
        ServiceKeyHolder extensionKey = FrameSourceProvider.KEY;
        if (host.hasExtension(extensionKey)) {
            getExtension(extensionKey);
        }
    }

    @Override
    public void setRenderMode(int mode) {
        // Gated on firstFrame: the message is decoded first, and the call throws
        // IllegalStateException unless firstFrame is still true. The stored mode is read later by
        // setOrientationMode, setCameraMode, requestFrame and getCameraFacing, where the value 1
        // sends them down the frame-listener branch.
        AbstractPreviewController mapState = getMapState(this);
        String message = decode(0, 65, 2291);
        if (!mapState.firstFrame) {
            throw Helpers.newIllegalState(message);
        }
        mapState.mode = mode;
    }

    @Override
    public void log(String message) {
        delegate.log(message);
    }

    @Override
    public int getCurrentZoom() {
        // Returns 0 when the controller has no characteristics or does not report zoom as
        // supported. The support check runs on a second fetch of the characteristics, but the
        // value is read from the first fetch.
        AbstractPreviewController mapState = getMapState(this);
        CapabilitiesBase characteristics = mapState.getCharacteristics();
        if (characteristics != null) {
            CapabilitiesBase characteristics2 = mapState.getCharacteristics();
            if (characteristics2 != null && CapabilityUtils.isSupported(CapabilitiesBase.zoomSupportedKey, characteristics2)) {
                return CapabilityUtils.getInt(CapabilitiesBase.zoomValueKey, characteristics);
            }
        }
        return 0;
    }

    /**
     * Casts the component registered under CameraComponent.KEY to AbstractPreviewController. A
     * component of any other CameraComponent type throws ClassCastException. A null component
     * passes the cast and fails later, when the caller reads its fields.
     */
    public static AbstractPreviewController getMapState(CameraControllerImpl controller) {
        ServiceKey key = CameraComponent.KEY;
        CameraComponent component = (CameraComponent) controller.delegate.getComponent(key);
        return (AbstractPreviewController) component;
    }

    @Override
    public void addMapListener(MapListener listener) {
        // A null listener is ignored instead of being added to the shared listener collection.
        AbstractPreviewController mapState = getMapState(this);
        if (listener != null) {
            mapState.mapListeners.add(listener);
        }
    }

    @Override
    public HostComponent getComponent(ServiceKey key) {
        return delegate.getComponent(key);
    }

    @Override
    public Extension getExtension(ServiceKeyHolder holder) {
        return delegate.getExtension(holder);
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        // The in-memory flag is set on every call. The value is written to the settings store only
        // when one is attached.
        AbstractPreviewController mapState = getMapState(this);
        mapState.myLocationEnabled = enabled;
        ConfigStore configStore = mapState.settingsHolder;
        if (configStore != null) {
            configStore.put(CameraSessionFeatures.myLocationKey, enabled);
        }
    }

    @Override
    public void takeSnapshot(LiteCameraTask task, File file) {
        // A null file is rejected with IllegalArgumentException after logging, before any flag,
        // busy or state check runs.
        log(decode(265, 326, 1642));
        ServiceKey key = WorkerComponent.KEY;
        WorkerGate component = (WorkerGate) delegate.getComponent(key);
        if (file == null) {
            throw Checks.newIllegalArgument(decode(326, 413, 1283));
        }
        FeatureFlagKey featureFlagKey = FeatureFlags.SNAPSHOT_FLAG;
        Boolean bool = Booleans.getDefault();
        ComponentContext host = ((PlayerLifecycle) component).host;
        // When the snapshot flag is not true (its default comes from Booleans.getDefault()) and
        // the camera device reports busy, the failure goes to the task through
        // ImageSaver.notifyError and the method returns without throwing.
        if (!Helpers.isTrue(ArrayUtil.getFlag(featureFlagKey, host, bool)) && component.cameraDevice.isBusy()) {
            ImageSaver.notifyError(task, Helpers.newIllegalState(decode(413, 465, 6188)));
            return;
        }
        // The state check and the state update happen under the worker's lock, so two concurrent
        // snapshots cannot both pass the PENDING test.
        synchronized (component.lock) {
            Integer state = component.state;
            Integer pending = RequestState.PENDING;
            // Compared by reference. The state is given this same RequestState.PENDING object
            // further down, so a snapshot already in progress is recognised and reported to the
            // task as an error.
            if (state == pending) {
                ImageSaver.notifyError(task, Helpers.newIllegalState(decode(465, 532, 9756)));
            } else {
                // Reports a start event to the host's frame source extension, stamped with the
                // worker's timestamp, before the pending-actions check below.
                FrameSourceErrorReporter.reportEvent((FrameSourceProvider) host.getExtension(FrameSourceProvider.KEY), decode(532, 560, 3993), "", ListExt.getTimestamp(component));
                WorkerCallback workerCallback = new WorkerCallback(component, 9);
                List actions = component.pendingActions.items;
                // Any queued pending action makes the call throw UnsupportedOperationException
                // while still holding the lock. State and task are not yet changed at that point,
                // so the worker keeps its previous state.
                if (0 < actions.size()) {
                    actions.get(0);
                    throw Helpers.newUnsupported(decode(560, 581, 5167));
                }
                // Marks the worker pending and stores the task before recording starts.
                // isCompassEnabled reports true from this point for as long as the state stays
                // PENDING.
                component.state = pending;
                component.pendingTask = task;
                component.cameraDevice.startRecording(workerCallback, file);
            }
        }
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public boolean setOrientationMode(int mode) {
        int listIndex;
        AbstractPreviewController mapState = getMapState(this);
        // Returns false when there are no characteristics, when the controller mode is 1 (it only
        // ensures the frame listener), or when no orientation-mode list is reported.
        CapabilitiesBase characteristics = mapState.getCharacteristics();
        if (characteristics != null) {
            if (mapState.mode == 1) {
                AbstractPreviewController.ensureFrameListener(mapState);
            } else {
                List orientationModes = ListExt.getList(CapabilitiesBase.orientationModesKey, characteristics);
                if (orientationModes != null) {
                    // Maps the requested mode to a list index: 1 gives 1, 2 gives 2, anything else
                    // gives 3. For example, mode 0 or 5 both become index 3, which
                    // ArrayFiller.softCheck then tests against the reported list.
                    if (mode != 1) {
                        if (mode != 2) {
                            listIndex = 3;
                        } else {
                            listIndex = 2;
                        }
                    } else {
                        listIndex = 1;
                    }
                    return ArrayFiller.softCheck(orientationModes, listIndex);
                }
            }
        }
        return false;
    }

    @Override
    public void startLocationUpdates() {
        ServiceKey key = WorkerComponent.KEY;
        WorkerGate component = (WorkerGate) delegate.getComponent(key);
        // Builds a one-off request with auto focus turned off and submits it once through capture
        // on the worker's camera device, with a new CaptureCallback.
        CameraRequestBuilder inFactory = new CameraRequestBuilder();
        inFactory.set(CameraKeys.autoFocusKey, false);
        CameraRequest request = inFactory.build();
        component.cameraDevice.capture(new CaptureCallback(), request);
    }

    @Override
    public View createView(Context context) {
        // The context argument is not used; the view comes from the video output component.
        ServiceKey key = VideoOutputService.KEY;
        VideoOutputService component = (VideoOutputService) delegate.getComponent(key);
        return component.getDisplayView();
    }

    @Override
    public boolean isCompassEnabled() {
        ServiceKey key = WorkerComponent.KEY;
        // True exactly while the worker state is the PENDING marker that takeSnapshot sets.
        return Helpers.isSame(((WorkerGate) delegate.getComponent(key)).state, RequestState.PENDING);
    }

    @Override
    public void enableTracking() {
        log(decode(642, 703, 1202));
        ServiceKey key = WorkerComponent.KEY;
        // Logs, then calls WorkerGate.drainAndWait with true; disableTracking makes the same call
        // with false.
        WorkerGate.drainAndWait((WorkerGate) delegate.getComponent(key), true);
    }

    @Override
    public boolean hasExtension(ServiceKeyHolder holder) {
        return delegate.hasExtension(holder);
    }

    @Override
    public boolean isConnected() {
        AbstractPreviewController mapState = getMapState(this);
        // Returns false when the controller has no camera device yet, instead of dereferencing it.
        CameraService cameraService = mapState.cameraDevice;
        if (cameraService != null) {
            return cameraService.isConnected();
        }
        return false;
    }

    @Override
    public void clearMap() {
        // Forwards to clearMap on the component under CameraComponent.KEY.
        ServiceKey key = CameraComponent.KEY;
        ((CameraComponent) delegate.getComponent(key)).clearMap();
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        getMapState(this).infoWindowAdapter = infoWindowAdapter;
    }

    @Override
    public void setCompassVisible(boolean compassViewActivated) {
        // Reads the camera device without a null check.
        getMapState(this).cameraDevice.setCompassVisible(compassViewActivated);
    }

    @Override
    public void setOnMapClickListener(SizeSelector sizeSelector) {
        getMapState(this).onMapClickListener = sizeSelector;
    }

    @Override
    public boolean isAnimating() {
        AbstractPreviewController mapState = getMapState(this);
        return mapState.cameraDevice.isAnimating();
    }

    @Override
    public boolean isReady() {
        AbstractPreviewController mapState = getMapState(this);
        // Ready only once firstFrame is false and started is true. The four firstFrame-gated
        // setters are therefore accepted only while this returns false because firstFrame is still
        // true.
        if (mapState.firstFrame || !mapState.started) {
            return false;
        }
        return true;
    }

    @Override
    public void requestFrame(FrameRequest req, FrameCallback callback) {
        boolean isRequestActive;
        // Logs on entry, then rejects any callback that is not a ByteCallback, BitmapPostCallback
        // or SnapshotCallback with a runtime exception, before touching the session state.
        log(decode(703, 764, 8057));
        ServiceKey key = SessionComponent.KEY;
        SessionController sessionComponent = (SessionController) delegate.getComponent(key);
        if (!(callback instanceof ByteCallback) && !(callback instanceof BitmapPostCallback) && !(callback instanceof SnapshotCallback)) {
            StringBuilder builder = Helpers.newStringBuilder();
            throw Errors.newRuntimeException(callback, decode(764, 799, 573), builder);
        }
        SurfaceCallbacks surfaceCallbacks = sessionComponent.surfaceCallbacks;
        // Surface readiness counts only when surface callbacks exist and report ready; a missing
        // surface callbacks object counts as not ready.
        boolean isReady = false;
        if (surfaceCallbacks != null) {
            if (surfaceCallbacks.isSurfaceReady()) {
                isReady = true;
            }
        }
        Boolean enabledValue = true;
        // Decides whether the request is served by the camera path. If req.enabled is exactly
        // TRUE, it is. If not, a ready surface makes it inactive. An unready surface with no
        // camera component is also inactive. An unready surface with a camera component is active
        // only when LIGHT_FLAG, which defaults to true, is set. A null enabled value takes the
        // not-TRUE branch.
        if (!enabledValue.equals(req.enabled)) {
            if (isReady) {
                isRequestActive = false;
            } else {
                CameraComponent cameraComponent = sessionComponent.component;
                if (cameraComponent != null) {
                    ComponentContext cc = ((PlayerLifecycle) cameraComponent).host;
                    FeatureFlagKey featureFlagKey = FeatureFlags.LIGHT_FLAG;
                    isRequestActive = false;
                    if (Helpers.isTrue(ArrayUtil.getFlag(featureFlagKey, cc, enabledValue))) {
                        isRequestActive = true;
                    }
                } else {
                    isRequestActive = false;
                }
            }
        } else {
            isRequestActive = true;
        }
        FrameSourceProvider frameSourceProvider = sessionComponent.frameSource;
        // When a frame source is attached, a PRIMARY event is dispatched for the active path and a
        // SECONDARY event otherwise, tagged with the session's hash code.
        if (frameSourceProvider != null) {
            String key2 = decode(799, 825, 3412);
            int componentId = sessionComponent.hashCode();
            Event event = isRequestActive ? Event.PRIMARY : Event.SECONDARY;
            StatusDispatch.dispatchEvent(event, frameSourceProvider, key2, componentId);
        }
        FeatureFlagKey frameFlag = FeatureFlags.FRAME_FLAG;
        // FRAME_FLAG defaults to false. The same Boolean false is reused further down as the flash
        // option value.
        Boolean defaultValue = false;
        ComponentContext frameFlagHost = ((PlayerLifecycle) sessionComponent).host;
        boolean frameFlagEnabled = Helpers.isTrue(ArrayUtil.getFlag(frameFlag, frameFlagHost, defaultValue));
        // A throttled session refuses the frame unless FRAME_FLAG is set. The failure goes to the
        // callback without taking the lock, and control falls through to the status report at the
        // end.
        if (sessionComponent.throttled && !frameFlagEnabled) {
            ImageSaver.notifyFailure(callback, Helpers.newIllegalState(decode(825, 866, 8570)));
        } else {
            Integer result;
            // Requests arriving within a second of the pending one are rejected as duplicates
            synchronized (sessionComponent.lock) {
                long now = SystemClock.elapsedRealtime();
                // pendingEntry is not cleared by this check. Once one exists, later calls get PENDING or
                // EXPIRED and never NEW. For example, with an entry stamped at 5000 ms, a call at
                // 5800 is PENDING (800 < 1000) and a call at 6200 is EXPIRED.
                if (sessionComponent.pendingEntry != null) {
                    TimedEntry timedEntry = sessionComponent.pendingEntry;
                    NullChecks.checkNotNull(timedEntry);
                    if (now - timedEntry.timestamp < 1000L) {
                        result = RequestState.PENDING;
                    } else {
                        result = RequestState.EXPIRED;
                    }
                } else {
                    // The first request creates the entry, then stores the callback and the
                    // current time in it. Both writes happen inside the lock, so a concurrent
                    // caller sees either no entry or a complete one.
                    sessionComponent.pendingEntry = new TimedEntry(0);
                    TimedEntry timedEntry = sessionComponent.pendingEntry;
                    NullChecks.checkNotNull(timedEntry);
                    timedEntry.callback = callback;
                    timedEntry = sessionComponent.pendingEntry;
                    NullChecks.checkNotNull(timedEntry);
                    timedEntry.timestamp = now;
                    result = RequestState.NEW;
                }
            }
            // PENDING skips all work and falls through to the closing status report. EXPIRED
            // notifies the callback of failure and then also reaches that report. Only NEW builds
            // and sends a capture.
            if (result != RequestState.PENDING) {
                if (result != RequestState.EXPIRED) {
                    SystemClock.elapsedRealtime();
                    boolean isPrimaryPipeline = req.flagA;
                    boolean flagC = req.flagC;
                    boolean flagB = req.flagB;
                    Boolean override = req.override;
                    // Two-stage fallback is chosen only when override is not TRUE and the camera
                    // component exists with mode 1. For example, override null with mode 1 gives
                    // true, and override TRUE with mode 1 gives false.
                    boolean fallbackToTwoStage = false;
                    if (override == null || !override) {
                        CameraComponent cameraComponent = sessionComponent.component;
                        if (cameraComponent != null) {
                            if (((AbstractPreviewController) cameraComponent).mode == 1) {
                                fallbackToTwoStage = true;
                            }
                        }
                    }
                    // Alignment validation is skipped whenever the request carries a ratio that
                    // CapabilityUtils.isSet accepts.
                    boolean skipAlignmentValidation = CapabilityUtils.isSet(req.ratio);
                    FrameOptions options = new FrameOptions();
                    options.append(FrameOptions.EXPOSURE_KEY, Boxing.boxBoolean(flagB));
                    options.append(FrameOptions.FOCUS_KEY, flagC);
                    options.append(FrameOptions.FLASH_KEY, defaultValue);
                    VideoOutputService videoOutputService = sessionComponent.videoOutput;
                    // The target size stays 0 by 0 unless a video output with a preview view
                    // exists, in which case it takes that view's current width and height.
                    int targetWidth = 0;
                    int targetHeight = 0;
                    if (videoOutputService != null) {
                        View videoView = videoOutputService.getPreviewView();
                        if (videoView != null) {
                            targetWidth = videoView.getWidth();
                            targetHeight = videoView.getHeight();
                        }
                    }
                    CameraSize targetResolution = new CameraSize(targetWidth, targetHeight);
                    // Active path: the capture callback and router are built, a mode-1 controller
                    // first gets its frame listener ensured, and the frame is scheduled with the
                    // options. With no camera component, the pending entry is cleared under the
                    // lock so a later call can start as NEW. Both branches return before the
                    // closing status report.
                    if (isRequestActive) {
                        FrameCaptureCallback captureCallback = new FrameCaptureCallback(callback, sessionComponent, targetResolution, isPrimaryPipeline, fallbackToTwoStage, flagC, skipAlignmentValidation);
                        CameraComponent cameraComponent = sessionComponent.component;
                        if (cameraComponent != null) {
                            AbstractPreviewController abstractPreviewController = (AbstractPreviewController) cameraComponent;
                            CallbackRouter router = new CallbackRouter(captureCallback, abstractPreviewController, 1);
                            if (abstractPreviewController.mode == 1) {
                                AbstractPreviewController.ensureFrameListener(abstractPreviewController);
                            }
                            abstractPreviewController.cameraDevice.scheduleFrame(router, options);
                        } else {
                            synchronized (sessionComponent.lock) {
                                sessionComponent.pendingEntry = null;
                            }
                        }
                        return;
                    } else if (!(callback instanceof SnapshotCallback)) {
                        VideoOutputService videoOutputService2 = sessionComponent.videoOutput;
                        if (!(videoOutputService2 == null)) {
                            videoOutputService2.postCallback(new BitmapPostCallback(req, callback, sessionComponent));
                        }
                        return;
                    } else {
                        // An inactive SnapshotCallback request is refused: the pending entry is
                        // cleared first, so the throw does not block later requests.
                        synchronized (sessionComponent.lock) {
                            sessionComponent.pendingEntry = null;
                        }
                        throw Checks.newIllegalArgument(decode(963, 1011, 9112));
                    }
                } else {
                    ImageSaver.notifyFailure(callback, Helpers.newIllegalState(decode(929, 963, 6405)));
                }
            }
        }
        // Reached after a throttled refusal, a PENDING result or an EXPIRED result; when a frame
        // source exists, it dispatches a status report built around a generic error.
        if (frameSourceProvider != null) {
            String key2 = decode(866, 892, 8416);
            int componentId = sessionComponent.hashCode();
            GenericErrorReport exception2 = new GenericErrorReport(decode(892, 923, 8931));
            StatusDispatch.dispatchStatus(exception2, frameSourceProvider, key2, decode(923, 929, 4504), componentId);
        }
    }

    @Override
    public void setFrameRate(int frameRate) {
        AbstractPreviewController mapState = getMapState(this);
        // Same firstFrame gate as setRenderMode, with its own message; the value is stored in the
        // controller's sensorWidth field.
        String message = decode(131, 199, 1105);
        if (!mapState.firstFrame) {
            throw Helpers.newIllegalState(message);
        }
        mapState.sensorWidth = frameRate;
    }

    @Override
    public void resetPath() {
        AbstractPreviewController mapState = getMapState(this);
        // The tracking controller is created lazily, bound to the current camera device, stored
        // and reused on later calls; each call leaves it disabled.
        TrackingController trackingController = mapState.trackingController;
        if (trackingController == null) {
            trackingController = new TrackingController(mapState.cameraDevice);
            mapState.trackingController = trackingController;
        }
        trackingController.enabled = false;
    }

    @Override
    public int getCameraFacing() {
        // Returns the mode stored by setRenderMode, not a value queried from the camera.
        return getMapState(this).mode;
    }

    @Override
    public boolean hasComponent(ServiceKey serviceKey) {
        return delegate.hasComponent(serviceKey);
    }

    @Override
    public void removeMapListener(MapListener listener) {
        AbstractPreviewController abstractPreviewController = getMapState(this);
        // A null listener is ignored, as in addMapListener.
        if (!(listener == null)) {
            abstractPreviewController.mapListeners.remove(listener);
        }
    }

    @Override
    public void onResume() {
        delegate.onResume();
    }

    @Override
    public void setZoomMode(int zoomMode) {
        AbstractPreviewController mapState = getMapState(this);
        // Same firstFrame gate as setRenderMode; the value goes to sensorHeight.
        String message = decode(65, 131, 9556);
        if (!mapState.firstFrame) {
            throw Helpers.newIllegalState(message);
        }
        mapState.sensorHeight = zoomMode;
    }

    @Override
    public void disableTracking() {
        // Logs, then calls WorkerGate.drainAndWait with false, the counterpart of enableTracking.
        log(decode(581, 642, 9998));
        ServiceKey key = WorkerComponent.KEY;
        WorkerGate.drainAndWait((WorkerGate) delegate.getComponent(key), false);
    }

    @Override
    public void setDrawingLimit(int mode) {
        AbstractPreviewController mapState = getMapState(this);
        // Same firstFrame gate as setRenderMode; the value goes to sensorOrientation.
        String errorMessage = decode(199, 265, 3615);
        if (!mapState.firstFrame) {
            throw Helpers.newIllegalState(errorMessage);
        }
        mapState.sensorOrientation = mode;
    }

    @Override
    public void setLocationSource(LocationSource source) {
        ServiceKey key = CameraComponent.KEY;
        AbstractPreviewController component = (AbstractPreviewController) delegate.getComponent(key);
        // Listeners on the camera device change only when the controller is ready (firstFrame
        // false, started true) and the device is connected; otherwise only the stored source
        // changes.
        if (!component.firstFrame && component.started) {
            CameraService cameraService = component.cameraDevice;
            if (cameraService.isConnected()) {
                // A non-null source registers the shared adapter. Clearing the source removes that
                // adapter only if a source was set before. The adapter is created once and reused,
                // so removal passes the same instance that was added.
                if (!(source == null)) {
                    LocationListener locationListener = component.locationListener;
                    if (locationListener == null) {
                        locationListener = new LocationSourceAdapter(component, 1);
                        component.locationListener = locationListener;
                    }
                    cameraService.addListener(locationListener);
                } else if (!(component.locationSource == null)) {
                    LocationListener locationListener = component.locationListener;
                    if (locationListener == null) {
                        locationListener = new LocationSourceAdapter(component, 1);
                        component.locationListener = locationListener;
                    }
                    cameraService.removeListener(locationListener);
                }
            }
        }
        // The new source is stored on every path, including when the controller is not ready or
        // not connected.
        component.locationSource = source;
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public void setCameraMode(int mapType) {
        ServiceKey key = CameraComponent.KEY;
        AbstractPreviewController mapState = (AbstractPreviewController) delegate.getComponent(key);
        // Mode 1 only ensures the frame listener and sends no request.
        if (mapState.mode == 1) {
            AbstractPreviewController.ensureFrameListener(mapState);
            return;
        }
        CameraRequestBuilder inFactory = new CameraRequestBuilder();
        CameraKey cameraKey = CameraKeys.controlModeKey;
        // Maps the requested type to the control mode: 0, 1 and 2 keep their value, and anything
        // else becomes 3. For example, 7 or -1 both send 3.
        if (mapType != 0) {
            if (mapType != 1) {
                if (mapType != 2) {
                    mapType = 3;
                } else {
                    mapType = 2;
                }
            } else {
                mapType = 1;
            }
        } else {
            mapType = 0;
        }
        CameraRequestBuilder.setInt(cameraKey, inFactory, mapType);
        CameraRequest request = inFactory.build();
        mapState.cameraDevice.capture(new CaptureCallback(), request);
    }

    @Override
    public void startSnapshot(LiteCameraTask task, File outFile) {
        // Same behaviour as takeSnapshot, including the null-file check and the pending-state
        // handling.
        takeSnapshot(task, outFile);
    }

    @Override
    public void setErrorListener(ErrorCallback errorCallback) {
        getMapState(this).errorListener = errorCallback;
    }

    @Override
    public int getZoomProgress() {
        ServiceKey key = CameraComponent.KEY;
        AbstractPreviewController component = (AbstractPreviewController) delegate.getComponent(key);
        // Returns 100 when there are no characteristics or zoom is not supported.
        CapabilitiesBase cameraCharacteristics = component.getCharacteristics();
        if (cameraCharacteristics != null) {
            CapabilitiesBase cameraCharacteristics2 = component.getCharacteristics();
            if (cameraCharacteristics2 != null) {
                CapabilityKey capabilityKey = CapabilitiesBase.zoomSupportedKey;
                if (CapabilityUtils.isSupported(capabilityKey, cameraCharacteristics2)) {
                    // The ratios list comes from the first characteristics fetch. The current
                    // level is read from the device only if a fresh fetch still reports zoom
                    // support, and is 0 otherwise. Helpers.indexOfValue then looks that level up
                    // in the list.
                    List zoomRatios = ListExt.getList(CapabilitiesBase.zoomRatiosKey, cameraCharacteristics);
                    CapabilitiesBase characteristics = component.getCharacteristics();
                    int i = 0;
                    if (!(characteristics == null) && CapabilityUtils.isSupported(capabilityKey, characteristics)) {
                        i = component.cameraDevice.getZoomLevel();
                    }
                    return Helpers.indexOfValue(zoomRatios, i);
                }
                return 100;
            }
            return 100;
        }
        return 100;
    }

    @Override
    public void setZoomLevelAnimated(int userZoomLevel) {
        int zoomLevel = userZoomLevel;
        AbstractPreviewController mapState = getMapState(this);
        CapabilitiesBase characteristics = mapState.getCharacteristics();
        // Calls on cameras without characteristics or zoom support are ignored. The first argument
        // to setZoomLevel is null.
        if (characteristics != null && CapabilityUtils.isSupported(CapabilitiesBase.zoomSupportedKey, characteristics)) {
            mapState.cameraDevice.setZoomLevel(null, zoomLevel);
        }
    }

    @Override
    public void setViewSize(int viewWidth, int viewHeight) {
        ServiceKey key = CameraComponent.KEY;
        AbstractPreviewController mapState = (AbstractPreviewController) delegate.getComponent(key);
        // Both sizes pass through a float array before going to the device. Ints up to 2^24
        // survive the float round trip unchanged; for example, 1080 by 1920 returns as 1080 and
        // 1920.
        float[] dimensions = new float[]{(float) viewWidth, (float) viewHeight};
        CameraService cameraService = mapState.cameraDevice;
        // The float sizes are set on the device before the integer view size.
        cameraService.setSizeFloats(dimensions);
        cameraService.setViewSize((int) dimensions[0], (int) dimensions[1]);
    }

    @Override
    public boolean isRotating() {
        // True only when the controller's rotation state matches ROTATING according to
        // Helpers.isSame.
        return Helpers.isSame(getMapState(this).rotationState, RotationState.ROTATING);
    }

    /**
     * No-op.
     */
    @Override
    public void startTracking() {}

    // XOR-decodes the slice [start, end) of ENCODED with the given key
    private static String decode(int start, int end, int key) {
        // The result has end - start chars. start greater than end raises
        // NegativeArraySizeException, and a range beyond the table raises
        // ArrayIndexOutOfBoundsException. Each table entry is XORed with the key and narrowed to a
        // char. For example, decode(0, 65, key) yields a 65-char string.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Read only through decode. The ranges passed by all call sites sit back to back from index 0
     * to 1011 with no gaps or overlap, each using its own key.
     */
    private static short[] ENCODED = {2234, 2205, 2202, 2183, 2202, 2194, 2207, 2259, 2192, 2194, 2206, 2198, 2177, 2194,
            2259, 2197, 2194, 2192, 2202, 2205, 2196, 2259, 2206, 2182, 2176, 2183, 2259, 2193, 2198, 2259, 2176, 2198,
            2183, 2259, 2193, 2198, 2197, 2204, 2177, 2198, 2259, 2202, 2205, 2202, 2183, 2202, 2194, 2207, 2202, 2185,
            2202, 2205, 2196, 2259, 2183, 2203, 2198, 2259, 2192, 2194, 2206, 2198, 2177, 2194, 2269, 9476, 9532, 9531,
            9504, 9531, 9588, 9510, 9521, 9511, 9531, 9528, 9505, 9504, 9533, 9531, 9530, 9588, 9528, 9521, 9506, 9521,
            9528, 9588, 9529, 9505, 9511, 9504, 9588, 9526, 9521, 9588, 9511, 9521, 9504, 9588, 9526, 9521, 9522, 9531,
            9510, 9521, 9588, 9533, 9530, 9533, 9504, 9533, 9525, 9528, 9533, 9518, 9533, 9530, 9523, 9588, 9504, 9532,
            9521, 9588, 9527, 9525, 9529, 9521, 9510, 9525, 9594, 1025, 1059, 1076, 1063, 1080, 1076, 1062, 1137, 1059,
            1076, 1058, 1086, 1085, 1060, 1061, 1080, 1086, 1087, 1137, 1085, 1076, 1063, 1076, 1085, 1137, 1084, 1060,
            1058, 1061, 1137, 1075, 1076, 1137, 1058, 1076, 1061, 1137, 1075, 1076, 1079, 1086, 1059, 1076, 1137, 1080,
            1087, 1080, 1061, 1080, 1072, 1085, 1080, 1067, 1080, 1087, 1078, 1137, 1061, 1081, 1076, 1137, 1074, 1072,
            1084, 1076, 1059, 1072, 1151, 3657, 3702, 3707, 3706, 3696, 3647, 3693, 3706, 3692, 3696, 3699, 3690, 3691,
            3702, 3696, 3697, 3647, 3699, 3706, 3689, 3706, 3699, 3647, 3698, 3690, 3692, 3691, 3647, 3709, 3706, 3647,
            3692, 3706, 3691, 3647, 3709, 3706, 3705, 3696, 3693, 3706, 3647, 3702, 3697, 3702, 3691, 3702, 3710, 3699,
            3702, 3685, 3702, 3697, 3704, 3647, 3691, 3703, 3706, 3647, 3708, 3710, 3698, 3706, 3693, 3710, 3633, 1574,
            1539, 1566, 1551, 1577, 1547, 1543, 1551, 1560, 1547, 1577, 1541, 1540, 1566, 1560, 1541, 1542, 1542, 1551,
            1560, 1610, 1543, 1567, 1561, 1566, 1610, 1544, 1551, 1610, 1539, 1540, 1539, 1566, 1539, 1547, 1542, 1539,
            1552, 1551, 1550, 1610, 1544, 1551, 1548, 1541, 1560, 1551, 1610, 1566, 1547, 1537, 1539, 1540, 1549, 1610,
            1564, 1539, 1550, 1551, 1541, 1604, 1345, 1388, 1399, 1387, 1315, 1388, 1398, 1399, 1395, 1398, 1399, 1349,
            1386, 1391, 1382, 1315, 1378, 1389, 1383, 1315, 1388, 1398, 1399, 1395, 1398, 1399, 1349, 1386, 1391, 1382,
            1351, 1382, 1392, 1376, 1393, 1386, 1395, 1399, 1388, 1393, 1315, 1376, 1378, 1389, 1389, 1388, 1399, 1315,
            1377, 1382, 1315, 1389, 1398, 1391, 1391, 1327, 1315, 1388, 1389, 1382, 1315, 1390, 1398, 1392, 1399, 1315,
            1376, 1388, 1389, 1399, 1378, 1386, 1389, 1315, 1378, 1315, 1397, 1378, 1391, 1386, 1383, 1315, 1397, 1378,
            1391, 1398, 1382, 6255, 6221, 6210, 6210, 6211, 6232, 6156, 6239, 6232, 6221, 6238, 6232, 6156, 6234, 6213,
            6216, 6217, 6211, 6156, 6238, 6217, 6223, 6211, 6238, 6216, 6213, 6210, 6219, 6156, 6235, 6212, 6213, 6208,
            6217, 6156, 6223, 6221, 6209, 6217, 6238, 6221, 6156, 6213, 6239, 6156, 6236, 6221, 6233, 6239, 6217, 6216,
            6146, 9823, 9853, 9842, 9842, 9843, 9832, 9788, 9839, 9832, 9853, 9838, 9832, 9788, 9834, 9845, 9848, 9849,
            9843, 9788, 9838, 9849, 9855, 9843, 9838, 9848, 9845, 9842, 9851, 9778, 9788, 9821, 9842, 9843, 9832, 9844,
            9849, 9838, 9788, 9838, 9849, 9855, 9843, 9838, 9848, 9845, 9842, 9851, 9788, 9853, 9840, 9838, 9849, 9853,
            9848, 9829, 9788, 9845, 9842, 9788, 9836, 9838, 9843, 9851, 9838, 9849, 9839, 9839, 4054, 4073, 4077, 4080,
            4090, 4047, 4080, 4093, 4092, 4086, 4058, 4088, 4073, 4077, 4076, 4075, 4092, 4058, 4086, 4086, 4075, 4093,
            4080, 4087, 4088, 4077, 4086, 4075, 5184, 5185, 5241, 5190, 5195, 5194, 5184, 5228, 5198, 5215, 5211, 5210,
            5213, 5194, 5244, 5211, 5198, 5213, 5211, 5194, 5195, 10050, 10087, 10106, 10091, 10061, 10095, 10083,
            10091, 10108, 10095, 10061, 10081, 10080, 10106, 10108, 10081, 10082, 10082, 10091, 10108, 10030, 10083,
            10107, 10109, 10106, 10030, 10092, 10091, 10030, 10087, 10080, 10087, 10106, 10087, 10095, 10082, 10087,
            10100, 10091, 10090, 10030, 10105, 10086, 10091, 10080, 10030, 10109, 10106, 10081, 10110, 10030, 10108,
            10091, 10093, 10081, 10108, 10090, 10087, 10080, 10089, 10016, 1278, 1243, 1222, 1239, 1265, 1235, 1247,
            1239, 1216, 1235, 1265, 1245, 1244, 1222, 1216, 1245, 1246, 1246, 1239, 1216, 1170, 1247, 1223, 1217, 1222,
            1170, 1232, 1239, 1170, 1243, 1244, 1243, 1222, 1243, 1235, 1246, 1243, 1224, 1239, 1238, 1170, 1221, 1242,
            1239, 1244, 1170, 1217, 1222, 1245, 1218, 1170, 1216, 1239, 1233, 1245, 1216, 1238, 1243, 1244, 1237, 1180,
            7989, 7952, 7949, 7964, 7994, 7960, 7956, 7964, 7947, 7960, 7994, 7958, 7959, 7949, 7947, 7958, 7957, 7957,
            7964, 7947, 8025, 7956, 7948, 7946, 7949, 8025, 7963, 7964, 8025, 7952, 7959, 7952, 7949, 7952, 7960, 7957,
            7952, 7939, 7964, 7965, 8025, 7963, 7964, 7967, 7958, 7947, 7964, 8025, 7949, 7960, 7954, 7952, 7959, 7966,
            8025, 7945, 7953, 7958, 7949, 7958, 8023, 621, 597, 594, 585, 594, 541, 606, 604, 593, 593, 607, 604, 606,
            598, 541, 585, 580, 589, 600, 541, 595, 594, 585, 541, 590, 584, 589, 589, 594, 591, 585, 600, 601, 519,
            541, 3332, 3388, 3387, 3360, 3387, 3351, 3381, 3364, 3360, 3361, 3366, 3377, 3351, 3387, 3386, 3360, 3366,
            3387, 3384, 3384, 3377, 3366, 3357, 3385, 3364, 3384, 8505, 8475, 8468, 8468, 8469, 8462, 8538, 8462, 8475,
            8465, 8479, 8538, 8458, 8466, 8469, 8462, 8469, 8538, 8461, 8466, 8467, 8470, 8479, 8538, 8473, 8475, 8471,
            8479, 8456, 8475, 8538, 8467, 8457, 8538, 8458, 8475, 8463, 8457, 8479, 8478, 8532, 8368, 8328, 8335, 8340,
            8335, 8355, 8321, 8336, 8340, 8341, 8338, 8325, 8355, 8335, 8334, 8340, 8338, 8335, 8332, 8332, 8325, 8338,
            8361, 8333, 8336, 8332, 8853, 8834, 8847, 8842, 8839, 8834, 8855, 8838, 8881, 8838, 8834, 8839, 8858, 8887,
            8844, 8887, 8834, 8840, 8838, 8883, 8843, 8844, 8855, 8844, 8899, 8837, 8834, 8842, 8847, 8838, 8839, 4597,
            4605, 4604, 4593, 4589, 4597, 6468, 6507, 6506, 6513, 6509, 6496, 6519, 6437, 6517, 6509, 6506, 6513, 6506,
            6437, 6502, 6500, 6517, 6513, 6512, 6519, 6496, 6437, 6508, 6507, 6437, 6517, 6519, 6506, 6498, 6519, 6496,
            6518, 6518, 6443, 9170, 9192, 9213, 9215, 9144, 9211, 9209, 9204, 9204, 9210, 9209, 9211, 9203, 9144, 9206,
            9207, 9196, 9144, 9195, 9197, 9192, 9192, 9207, 9194, 9196, 9213, 9212, 9144, 9214, 9207, 9194, 9144, 9192,
            9194, 9213, 9198, 9201, 9213, 9199, 9144, 9211, 9209, 9192, 9196, 9197, 9194, 9213, 9142};

}
