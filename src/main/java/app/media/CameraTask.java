/*
 * Runs one camera, focus, renderer or virtual-camera operation as a Callable. The operation is
 * picked by an integer type and applied to a target object with a single argument. call() casts
 * target and argument to the types its branch expects, so a mismatched pair fails with
 * ClassCastException before any work is done. The branches cover the legacy
 * android.hardware.Camera API (listeners, focus and metering areas, autoFocus, release) and
 * camera2 (exposure and AF regions, connection teardown, and settings updates that may tear down
 * and rebuild the capture session). Most branches return null; a few return a commit result, the
 * current settings, the executed action or a delegate's value. Log tags and messages are produced
 * by decodeString from slices of one static table.
 */
package app.media;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.util.Log;

import com.whatsapp.calling.camera.VoipCamera;
import com.whatsapp.calling.camera.VoipPhysicalCamera;
import com.whatsapp.voipcalling.VideoPort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Immutable value object: all three fields are final and set once, so the same instance gives the
 * same dispatch each time call() runs, though the effects depend on the target's state at that
 * moment.
 */
public class CameraTask implements Callable {
    /**
     * Selects the branch in call(). Values 0 through 17 each have a case, and any other value,
     * negative ones included, falls through to the virtual-camera unregister path after the
     * switch.
     */
    public final int type;

    /**
     * Object the operation acts on. Its expected class depends on type: CameraController (0–7),
     * ControllerHolder (8), CameraConnection (9–12), AudioMixDispatcher (14, used only on
     * failure), a Future yielding a Renderer (15), or VoipPhysicalCamera (16, 17 and default). In
     * case 13 it is never read.
     */
    public final Object target;

    /**
     * Per-branch input, such as a Rect in screen or preview coordinates, a CameraParams or
     * CaptureRequestData, a Camera to release, a session UUID or identifier, a Future, a
     * PendingAction, or a VideoPort or VoipCamera. In case 15 it is never read.
     */
    public final Object argument;

    /**
     * The parameter order is argument, target, type, the reverse of how call() reads them, so
     * callers must keep the first two in this order.
     */
    public CameraTask(Object argument, Object target, int type)
    {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }


    /**
     * Performs the branch chosen by type synchronously on the calling thread. Exceptions from the
     * target's methods propagate to the caller, except where a branch catches and logs them.
     */
    @Override
    public final Object call() throws Exception
    {
        switch (this.type)
        {
            // Adds the argument as a listener on the controller's callback listener collection,
            // with no connection check.
            case 0:
                ((CameraController) this.target).callbacks.listeners.addListener(this.argument);
                return null;
            // Applies a preview size and zoom index from the given CameraParams to the
            // controller's current camera through its dispatcher. The zoom index comes from
            // AspectRatios.evaluateInt using the ZOOM_INDEX key.
            case 1:
                CameraController cCController           = (CameraController) this.target;
                CameraParams     cameraSettingsOverride = (CameraParams) this.argument;

                // If the controller is not connected, the task does nothing, so settings sent
                // while disconnected are dropped rather than queued.
                if (!cCController.isConnected()) {
                    return null;
                }

                cCController.dispatcher.apply(
                    cCController.cameraId,
                    (Size) cameraSettingsOverride.get(CameraParams.PREVIEW_SIZE),
                    AspectRatios.evaluateInt(CameraParams.ZOOM_INDEX, cameraSettingsOverride)
                );

                return null;
            // Tap-to-focus on the legacy Camera API. It sets focus areas, optionally metering
            // areas, forces AF mode 1, cancels any running autoFocus and starts a new one whose
            // callback goes to a FocusResultHandler.
            case 2:
                CameraController cCController_4 = (CameraController) this.target;
                Rect             rect           = (Rect) this.argument;

                if (!cCController_4.isConnected()) {
                    return null;
                }

                // prepareFocus runs before focusController is read, so the focus controller is in
                // whatever state it sets up before enabled and its profile are inspected.
                CameraController.prepareFocus(cCController_4);

                FocusController  focusController  = cCController_4.focusController;
                // The handler is created with this controller and the value 2, and is used only as
                // the receiver of the autoFocus callback below.
                FocusResultHandler focusResultHandler = new FocusResultHandler(cCController_4, 2);

                focusController.logger.debug(CameraTask.decodeString(0, 44, 22636));

                // If focus is disabled, nothing is changed; the same flag is read again after the
                // first commit below.
                if (!focusController.enabled) {
                    return null;
                }

                ProfileProvider adjustmentStateObserver = focusController.profileProvider;
                CameraCapabilities      cameraCapabilities          = adjustmentStateObserver.capabilities(focusController.key);
                CapabilityKey capabilityKey           = CameraCapabilities.FOCUS_SUPPORTED;

                // Focus areas are written to the profile and committed only when FOCUS_SUPPORTED
                // holds. Without it, the task still goes on to the region and AF-mode checks.
                if (ArgIntPusher.supports(capabilityKey, cameraCapabilities)) {
                    ProfileSetting  profile = adjustmentStateObserver.profile(focusController.key);
                    ArrayList          proceed = CameraAreaParser.toFocusAreas(rect);
                    ((MutableProfile)profile).params.set(CameraParams.FOCUS_AREAS, proceed);
                    profile.commit();
                }

                // enabled is re-read after the commit; if it is false at this point, no autoFocus
                // is started even though focus areas may already have been committed.
                if (!focusController.enabled) {
                    return null;
                }

                CameraCapabilities  capabilities    = adjustmentStateObserver.capabilities(focusController.key);
                CapabilityKey capabilityKey_2 = CameraCapabilities.FOCUS_REGIONS_SUPPORTED;

                // Continues only if the camera supports focus regions or the AF mode; if neither
                // holds, no autoFocus is started.
                if (!ArgIntPusher.supports(capabilityKey_2, capabilities) && !ArgIntPusher.supports(CameraCapabilities.AF_MODE_SUPPORTED, capabilities)) {
                    return null;
                }

                // A running autoFocus is cancelled before the new one. The camera must be non-null
                // here, otherwise checkNotNull throws before any flags change.
                if (focusController.focusing)
                {
                    Camera localCamera = focusController.camera;
                    Checks.checkNotNull(localCamera);
                    localCamera.cancelAutoFocus();
                }

                // Flags are reset before autoFocus is called: cancelRequested is cleared, focusing
                // becomes true and meteringPending is cleared, so a late callback from the
                // cancelled scan sees the new state.
                focusController.cancelRequested = false;
                focusController.focusing = true;
                focusController.meteringPending = false;

                ProfileSetting  profile_2        = adjustmentStateObserver.profile(focusController.key);
                Point         point;

                // With focus-region support, metering areas are set from the same rect and the
                // focus point is its centre. For example, Rect(100, 200, 300, 400) gives
                // Point(200, 300). Without support the point is (0, 0).
                if (ArgIntPusher.supports(capabilityKey_2, adjustmentStateObserver.capabilities(focusController.key))) {
                    ArrayList proceed_2 = CameraAreaParser.toFocusAreas(rect);
                    ((MutableProfile) profile_2).params.set(CameraParams.METERING_AREAS, proceed_2);

                    int centerX = rect.centerX();
                    int centerY = rect.centerY();

                    point = new Point(centerX, centerY);
                } else {
                    point = new Point(0, 0);
                }

                // AF mode 1 is written and committed before autoFocus is called, so the camera
                // parameters already carry the mode when the scan starts.
                ParamSetter.setParam(CameraParams.AF_MODE, profile_2, 1);
                profile_2.commit();

                // NO_ID is passed as the rotation argument of setFocusPoint together with the
                // chosen point and the controller's own result handler.
                Integer   rotation = SharedConstants.NO_ID;
                FocusController.setFocusPoint(point, focusController.resultHandler, focusController, rotation);

                Camera localCamera2 = focusController.camera;
                Checks.checkNotNull(localCamera2);
                // The adapter receives the point, the new handler and the focus controller, so the
                // autoFocus result can be routed back with the tapped position.
                localCamera2.autoFocus(new FocusCallbackAdapter(point, focusResultHandler, focusController));

                return null;
            // Applies a CaptureRequestData to the profile of the controller's current camera
            // index, then commits all profiles for that index. This is the only legacy branch that
            // returns a value: the result of commitAll.
            case 3:
                CameraController cCController_2 = (CameraController) this.target;
                CaptureRequestData   sizeSelector    = (CaptureRequestData) this.argument;

                // Logs a trace entry with a tag from decodeString before the profile is changed.
                cCController_2.trace(CameraTask.decodeString(200, 222, 24772));

                int localCameraIndex = cCController_2.cameraIndex;
                ProfileProvider  profileProvider5Factory = cCController_2.profiles;
                profileProvider5Factory.profile(localCameraIndex).apply(sizeSelector);

                return profileProvider5Factory.commitAll(cCController_2.cameraIndex);
            // Sets only the focus areas for the controller's current camera index and commits
            // them. Unlike case 2, it triggers no autoFocus and sets no metering areas or AF mode.
            case 4:
                CameraController cCController_3 = (CameraController) this.target;
                Rect             rect_2           = (Rect) this.argument;

                if (!cCController_3.isConnected()) {
                    return null;
                }

                CameraCapabilities cameraCapabilities_2 = cCController_3.getCapabilities();
                CapabilityKey capabilityKey_3          = CameraCapabilities.FOCUS_SUPPORTED;

                // Cameras without FOCUS_SUPPORTED are left untouched; the capability set is read
                // from the controller, not from the focus controller used in case 2.
                if (!ArgIntPusher.supports(capabilityKey_3, cameraCapabilities_2)) {
                    return null;
                }

                int localCameraIndex_2 = cCController_3.cameraIndex;
                ProfileSetting profile_3 = cCController_3.profiles.profile(localCameraIndex_2);
                ArrayList          proceed_4 = CameraAreaParser.toFocusAreas(rect_2);
                ((MutableProfile)profile_3).params.set(CameraParams.FOCUS_AREAS, proceed_4);
                profile_3.commit();

                return null;
            // Removes the argument from the same listener collection case 0 adds to.
            case 5:
                ((CameraController) this.target).callbacks.listeners.removeListener(this.argument);
                return null;
            // Restarts the controller and brackets the restart with three events: 24 before, 26 on
            // failure and 25 afterwards.
            case 6:
                CameraController localCCController = (CameraController) this.target;
                Object identifier = this.argument;

                try
                {
                    // The flag is 1 when the given identifier differs from the current session id
                    // and 0 when it matches, so the events record whether the restart targets a
                    // session that is no longer current. The session id is read fresh for each
                    // event.
                    Log2.postMessage(null, 24, !Equality2.areEqual(identifier, localCCController.session.getId()) ? 1 : 0);
                    localCCController.restart();
                }
                catch (Exception e)
                {
                    // The exception is logged with event 26 and rethrown unchanged, so callers
                    // still see the failure. The finally block then posts event 25 as well.
                    Log2.postMessage(e, 26, !Equality2.areEqual(identifier, localCCController.session.getId()) ? 1 : 0);
                    throw e;
                }
                finally
                {
                    Log2.postMessage(null, 25, !Equality2.areEqual(identifier, localCCController.session.getId()) ? 1 : 0);
                }

                return null;
            // Releases a legacy Camera. Callbacks are detached from it first, then its preview
            // texture is cleared, then the dispatcher and the camera itself are released, and
            // listeners are notified last on the main thread.
            case 7:
                CameraController cCController_5 = (CameraController) this.target;
                cCController_5.callbacks.detach(true, (Camera)this.argument);

                // An IOException from clearing the preview texture is only logged, so the camera
                // is still released even if detaching the texture fails.
                try {
                    ((Camera)this.argument).setPreviewTexture(null);
                } catch (IOException e) {
                    Log.e(decodeString(44, 57, 27533), decodeString(57, 100, 32688), e);
                }

                cCController_5.dispatcher.release((Camera)this.argument);
                ((Camera)this.argument).release();

                // The notification is skipped when there is no listener set or it is empty. The
                // session tag is read before the emptiness check.
                ListenerSet listenerSet = cCController_5.listenerSet;
                if (listenerSet == null) {
                    return null;
                }

                String session = cCController_5.session.getTag();

                if (listenerSet.listeners.isEmpty()) {
                    return null;
                }

                // Posts a NotifyTask of kind 5 carrying the session tag and listener set to the
                // main thread, so listeners are called there rather than on this task's thread.
                TaskRunner.runOnMainThread(new NotifyTask(5, session, listenerSet));

                return null;
            // Handles a ControllerHolder whose controller is a CameraController. The ENABLED flag
            // comes from the BooleanEvaluator argument.
            case 8:
                ControllerHolder controllerHolder = (ControllerHolder) this.target;
                BooleanEvaluator booleanEvaluator = (BooleanEvaluator) this.argument;

                CameraController   cCController_7 = (CameraController) controllerHolder.controller;
                boolean            enabled        = AspectRatios.evaluateBooleanWith(BooleanEvaluator.ENABLED, booleanEvaluator);

                // Asserts that this branch is not running on the main thread; the message comes
                // from decodeString.
                TaskRunner.assertNotOnMainThread(decodeString(222, 264, 30603));

                // While connected, the preview is restarted only when ENABLED is true, but the
                // scheduler is set to state 0 in both cases. When not connected, neither happens.
                if (cCController_7.isConnected() == true) {
                    if (enabled) {
                        CameraController.restartPreview(cCController_7);
                    }

                    cCController_7.scheduler.setState(0);
                }

                return null;
            // camera2 exposure metering: maps the rect into sensor coordinates and installs it as
            // the single AE region of the repeating preview request.
            case 9:
                CameraConnection adjustmentStateObserver_8 = (CameraConnection) this.target;
                Rect             rect_8                      = (Rect) this.argument;

                if (!adjustmentStateObserver_8.isConnected()) {
                    return null;
                }

                CameraSession cameraSession = adjustmentStateObserver_8.videoSessionController;
                StateLogger   traceLogger   = cameraSession.traceLogger;

                String stateTag = decodeString(100, 150, 29564);
                // checkActive is called with a decoded tag, and the task continues only when the
                // logger's closed flag is true afterwards.
                traceLogger.checkActive(stateTag);

                if (!traceLogger.closed) {
                    return null;
                }

                SensorController  meteringHolder        = adjustmentStateObserver_8.meteringHolder;
                if (meteringHolder == null) {
                    return null;
                }

                // One MeteringRectangle is built from the rect mapped by meteringHolder, with
                // weight 1000, the highest weight camera2 accepts.
                MeteringRectangle[] meteringRectangleArr = new MeteringRectangle[1];
                Rect                rect3                = meteringHolder.mapRect(rect_8);
                meteringRectangleArr[0] = new MeteringRectangle(rect3, 1000);

                // The logger is checked again after the mapping, with a second tag and then the
                // first tag again, and the task stops unless closed is still true.
                traceLogger.checkActive(decodeString(150, 200, 23269));
                traceLogger.checkActive(stateTag);

                if (!traceLogger.closed) {
                    return null;
                }

                // The session must be started and must have a request builder, a capture session
                // and a feature set. Any missing piece ends the task without touching the request.
                if (!cameraSession.started) {
                    return null;
                }

                if (cameraSession.requestBuilder == null)  {
                    return null;
                }

                if (cameraSession.captureSession == null)  {
                    return null;
                }

                CameraCapabilities startTimedRecording = cameraSession.features;

                if (startTimedRecording == null) {
                    return null;
                }

                // Only sessions whose features report FOCUS_SUPPORTED get AE regions.
                CapabilityKey capabilityKey_12 = CameraCapabilities.FOCUS_SUPPORTED;
                if (!ArgIntPusher.supports(capabilityKey_12, startTimedRecording)) {
                    return null;
                }

                // sessionConfig must be present even though this branch does not use it;
                // checkNotNull throws if it is null.
                Checks.checkNotNull(cameraSession.sessionConfig);
                cameraSession.requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, meteringRectangleArr);

                // Replaces the repeating request with one carrying the new AE region. No capture
                // callback is attached, so no per-frame results reach this code.
                cameraSession.captureSession.setRepeating(cameraSession.requestBuilder.build(), null);
                return null;
            // camera2 tap-to-focus. It cancels the previous AF scan, records the tapped point,
            // installs an AfLockListener and sends a cancel, idle and start sequence of AF
            // triggers. A timeout is then scheduled.
            case 10:
                CameraConnection adjustmentStateObserver_7 = (CameraConnection) this.target;
                Rect             rect_7             = (Rect) this.argument;

                // The tap point starts as the centre of the rect in float coordinates and is held
                // in a two-element array that setFocus and AfLockListener both receive.
                float[] floatArray = new float[2];
                float x = rect_7.centerX();
                float y = rect_7.centerY();
                floatArray[0] = x;
                floatArray[1] = y;

                // When a display matrix exists, the point is mapped through its inverse. If the
                // matrix scales by 2, a centre of (400, 300) becomes (200, 150). Without a matrix,
                // the point stays in the rect's coordinates.
                if (adjustmentStateObserver_7.displayMatrix != null) {
                    Matrix invertedMatrix = ArgLongWriter.newMatrix();
                    adjustmentStateObserver_7.displayMatrix.invert(invertedMatrix);
                    invertedMatrix.mapPoints(floatArray);
                }

                StillCaptureController  sensor         = adjustmentStateObserver_7.stillCaptureController;
                boolean                longExposure   = adjustmentStateObserver_7.slowAf;
                CaptureRequest.Builder builder        = adjustmentStateObserver_7.previewRequestBuilder;
                OptionValue      imageReader    = adjustmentStateObserver_7.imageReaderCallback;
                CaptureCallback            captureCallback         = adjustmentStateObserver_7.captureRequestWrapper;

                // The still-capture logger is checked with two decoded tags, and the task
                // continues only when closed is true afterwards.
                StateLogger localTraceLogger = sensor.stateLogger;
                String firstStateTag  = decodeString(440, 482, 25377);

                localTraceLogger.checkActive(firstStateTag);

                String secondStateTag = decodeString(482, 532, 26509);
                localTraceLogger.checkActive(secondStateTag);

                if (!localTraceLogger.closed) {
                    return null;
                }

                // connRef must be set; a null value throws rather than returning, whereas a
                // disconnected connection simply ends the task.
                ConnectionRef localConnRef  = sensor.connRef;
                Checks.checkNotNull(localConnRef);

                if (!localConnRef.connection.isConnected()) {
                    return null;
                }

                // The following checks need a started session, a preview builder, a capture
                // callback, focus-region support, an image reader callback, a sensor mapper, AF
                // enabled and a capture session handle. The first one that fails ends the task
                // with no request sent.
                CameraSession localSession = sensor.session;

                if (localSession == null) {
                    return null;
                }

                if (!localSession.started) {
                    return null;
                }

                if ((builder == null)) {
                    return null;
                }

                if (captureCallback == null) {
                    return null;
                }

                CameraCapabilities sensorCapabilities = sensor.capabilities;
                // Capabilities must be non-null; unlike the other checks, this one throws instead
                // of returning.
                Checks.checkNotNull(sensorCapabilities);

                CapabilityKey localCapabilityKey = CameraCapabilities.FOCUS_REGIONS_SUPPORTED;
                if (ArgIntPusher.supports(localCapabilityKey, sensorCapabilities) == false) {
                    return null;
                }

                if ((imageReader == null)) {
                    return null;
                }

                if (sensor.sensor == null) {
                    return null;
                }

                if (!sensor.afEnabled) {
                    return null;
                }

                CaptureSessionHandle sessionCaptureSession = sensor.session.captureSession;
                if (sessionCaptureSession == null) {
                    return null;
                }
                // Any previous AF scan or pending timeout held by the controller is cancelled
                // before the new scan starts.
                sensor.cancelPrevious();

                sensor.setFocus(SharedConstants.NO_ID, floatArray);

                // The AF region comes from the original rect mapped through the sensor mapper, not
                // from the display-mapped point, which only goes to setFocus and the listener.
                MeteringRectangle[] afRegions = new MeteringRectangle[1];
                Rect                sensorMappedRect     = sensor.sensor.mapRect(rect_7);

                afRegions[0] = new MeteringRectangle(sensorMappedRect, 1000);
                // The capture sequencer is cleared and the focus listener replaced, so AF results
                // from the captures below go to the new AfLockListener. slowAf is carried into
                // that listener.
                captureCallback.captureSequencer = null;
                captureCallback.focusListener = new AfLockListener(builder, sensor, captureCallback, floatArray, longExposure);

                // AF mode 1 is AUTO in camera2, the mode in which CONTROL_AF_TRIGGER starts and
                // cancels scans.
                CaptureRequest.Key  controlAfMode     = CaptureRequest.CONTROL_AF_MODE;
                Integer controlAfModeAuto = 1;

                builder.set(controlAfMode, controlAfModeAuto);
                builder.set(CaptureRequest.CONTROL_AF_REGIONS, afRegions);
                // lockPending is set before any request is sent, so a result arriving from the
                // first capture already sees a lock in progress.
                sensor.lockPending = true;

                // camera2 defines AF trigger 2 as CANCEL. This single capture first clears any
                // earlier AF state for the new regions.
                CaptureRequest.Key  controlAfTrigger              = CaptureRequest.CONTROL_AF_TRIGGER;
                Integer controlAfTriggerStart = 2;
                ArrayAppender.setRequestValue(builder, controlAfTrigger, controlAfTriggerStart);

                sessionCaptureSession.capture(builder.build(), captureCallback);

                // The repeating request is reset to trigger 0 (IDLE), so the per-frame preview
                // does not resend a trigger on every frame.
                Integer controlAfTriggerIdle = 0;

                ArrayAppender.setRequestValue(builder, controlAfTrigger, controlAfTriggerIdle);

                sessionCaptureSession.setRepeating(builder.build(), captureCallback);

                CaptureRequest.Key  controlAfTrigger_4           = CaptureRequest.CONTROL_AF_TRIGGER;
                // Trigger 1 is START in camera2; this last single capture begins the scan, and its
                // results go to captureCallback.
                Integer controlAfTriggerAuto = 1;

                builder.set(controlAfTrigger_4, controlAfTriggerAuto);
                sessionCaptureSession.capture(builder.build(), captureCallback);

                // The timeout is 6000 ms when slowAf is set and 4000 ms otherwise; it is scheduled
                // with the same builder and callback.
                long timeoutDelay = longExposure ? 6000L : 4000L;
                sensor.scheduleTimeout(builder, captureCallback, timeoutDelay);
                return null;
            // Tears down a camera2 connection, bracketed by the same 24, 26 and 25 events as case
            // 6, with the flag showing whether the UUID differs from the connection's current
            // session id.
            case 11:
                UUID uuid = (UUID) this.argument;
                CameraConnection localCameraConnection = (CameraConnection) this.target;

                try
                {
                    SessionInfo localSessionInfo = localCameraConnection.sessionInfo;
                    Log2.postMessage(null, 24, !Equality2.areEqual(uuid, localSessionInfo.getId()) ? 1 : 0);
                    // The camera is released first. If a media session exists, it is stopped on
                    // its own surface and cleared together with the image reader callback.
                    CameraConnection.releaseCamera(localCameraConnection);

                    if (localCameraConnection.mediaSession != null)
                    {
                        localCameraConnection.mediaSession.stop(localCameraConnection.mediaSession.getSurface());

                        localCameraConnection.mediaSession = null;
                        localCameraConnection.imageReaderCallback = null;
                    }

                    // Size, features and fastMode are reset only when no exception occurs; on
                    // failure the exception is logged and rethrown, and event 25 is still posted.
                    localCameraConnection.cameraSize = null;
                    localCameraConnection.cameraFeatures = null;
                    localCameraConnection.fastMode = false;
                }
                catch (Exception e)
                {
                    Log2.postMessage(e, 26, !Equality2.areEqual(uuid, localCameraConnection.sessionInfo.getId()) ? 1 : 0);
                    throw e;
                }
                finally
                {
                    Log2.postMessage(null, 25, !Equality2.areEqual(uuid, localCameraConnection.sessionInfo.getId()) ? 1 : 0);
                }

                return null;
            // Applies a new CaptureRequestData to a live camera2 connection. It updates the
            // preview request in place, or tears down and restarts the session when torch extras,
            // stabilization, scene mode or zoom mode change. Every path that does not throw
            // returns the connection's current settings.
            case 12:
                CameraConnection cameraConnection_1 = (CameraConnection) this.target;

                // Settings, preview builder, camera device and characteristics must all exist;
                // otherwise IllegalStateException is thrown with the same decoded message.
                if (cameraConnection_1.cameraSettings == null || cameraConnection_1.previewRequestBuilder == null || cameraConnection_1.cameraDevice == null) {
                    throw StringBuilders.illegalState(decodeString(270, 312, 31266));
                }

                if (cameraConnection_1.cameraCharacteristicsWrapper == null) {
                    throw StringBuilders.illegalState(decodeString(270, 312, 31266));
                }

                // Stabilization, scene mode, zoom, torch and extras are read before accepts is
                // called, so later code can compare them with values read from the same settings
                // afterwards.
                CaptureSink localCaptureSink = cameraConnection_1.cameraSettings;
                CaptureConfig localKey = CameraParams.STABILIZATION;
                boolean isStabilizationEnabled = AspectRatios.evaluateBoolean(localKey, localCaptureSink);

                CameraParams       sceneSettings          = cameraConnection_1.cameraSettings;
                CaptureConfig      sceneModeKey           = CameraParams.SCENE_MODE;
                boolean            isSceneMode            = false;

                if (sceneSettings != null) {
                    Number  sceneMode               = (Number) sceneSettings.get(sceneModeKey);

                    if (sceneMode != null) {
                        // Scene mode counts as on only when the stored number equals 1; a missing
                        // key or a null settings object leaves it off.
                        isSceneMode = (sceneMode.intValue() == 1);
                    }
                }

                CaptureSink param  = cameraConnection_1.cameraSettings;
                CaptureConfig  localKey_2 = CameraParams.ZOOM_ENABLED;
                boolean           isZoomEnabled        = AspectRatios.evaluateBoolean(localKey_2, param);

                CaptureSink rawInputObserver = cameraConnection_1.cameraSettings;
                CaptureConfig  localKey_3 = CameraParams.TORCH;
                boolean            isTorchOn            = AspectRatios.evaluateBoolean(localKey_3, rawInputObserver);

                CameraParams         cameraParams         = cameraConnection_1.cameraSettings;
                CaptureConfig cameraSettings3      = CameraParams.EXTRAS;
                // Extras are copied into a new HashMap, or a new empty map is used when absent, so
                // the snapshot keeps its entries even if the stored map is replaced or changed
                // later.
                HashMap  rawInputObserver_2     = (HashMap) cameraParams.get(cameraSettings3);
                HashMap  oldExtras = null;

                if (rawInputObserver_2 != null) {
                    oldExtras = new HashMap(rawInputObserver_2);
                } else {
                    oldExtras = CollectionUtils.newMap();
                }

                CaptureSink  captureSessionKey  = cameraConnection_1.cameraSettings;
                CaptureRequestData newCaptureRequest = (CaptureRequestData) this.argument;

                // If the settings reject the request, nothing else runs and the current settings
                // are returned.
                if (!captureSessionKey.accepts(newCaptureRequest)) {
                    return cameraConnection_1.cameraSettings;
                }

                CameraSession captureSession = cameraConnection_1.videoSessionController;

                // Settings accepted while the session is not started are returned without touching
                // the preview request.
                if (!captureSession.started) {
                    return cameraConnection_1.cameraSettings;
                }

                // This block runs only when an image reader callback is present; without one,
                // torch and extras changes are not compared.
                OptionValue imageReaderCallback = cameraConnection_1.imageReaderCallback;
                if (imageReaderCallback != null) {
                    CaptureSink  candidateSessionKey = cameraConnection_1.cameraSettings;
                    CaptureConfig  otherKey_2 = CameraParams.TORCH;
                    boolean            isNewTorchOn        = AspectRatios.evaluateBoolean(otherKey_2, candidateSessionKey);

                    CameraParams       newCameraParams = cameraConnection_1.cameraSettings;
                    CaptureConfig otherKey_3 = CameraParams.EXTRAS;
                    HashMap rawInputObserver_3    = (HashMap) newCameraParams.get(otherKey_3);
                    HashMap newExtras = null;

                    if (rawInputObserver_3 != null) {
                        newExtras = new HashMap(rawInputObserver_3);
                    } else {
                        newExtras = CollectionUtils.newMap();
                    }

                    // A change in torch state ends the task here with no request update and no
                    // restart.
                    if (isTorchOn != isNewTorchOn) {
                        return cameraConnection_1.cameraSettings;
                    }

                    // With torch on before and after but different extras, the session is closed
                    // and a preview session started again with no zoom override, instead of the
                    // controls being patched in place.
                    if (isTorchOn && isNewTorchOn && !newExtras.equals(oldExtras)) {
                        CameraConnection.closeSession(cameraConnection_1, true);
                        CameraConnection.startPreviewSession(cameraConnection_1, null, cameraConnection_1.cameraDevice.getId());

                        return cameraConnection_1.cameraSettings;
                    }
                }

                // paused follows the VIDEO_MODE setting after acceptance.
                CaptureSink setSession    = cameraConnection_1.cameraSettings;
                cameraConnection_1.paused = AspectRatios.evaluateBoolean(CameraParams.VIDEO_MODE, setSession);

                CaptureSink  afSessionKey      = cameraConnection_1.cameraSettings;
                CaptureConfig  afResetKey        = CameraParams.RESET_AF;
                boolean            shouldResetAf     = AspectRatios.evaluateBoolean(afResetKey, afSessionKey);

                // When RESET_AF is set and a capture callback exists, the still-capture controller
                // resets focus through that callback.
                if (shouldResetAf) {
                    CaptureCallback captureCallbackInstance = cameraConnection_1.captureRequestWrapper;
                    if (captureCallbackInstance != null) {
                        cameraConnection_1.stillCaptureController.resetFocus(captureCallbackInstance);
                    }
                }

                // Session flags are updated before the controls are copied into the preview
                // builder.
                captureSession.updateFlags();

                // Apply each request control (0..15) from the current settings
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 0);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 1);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 2);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 3);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 4);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 5);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 6);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 7);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 8);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 9);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 10);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 11);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 12);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 13);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 14);
                RequestApplier.applyControl(cameraConnection_1.previewRequestBuilder, cameraConnection_1.cameraSettings, cameraConnection_1.cameraCharacteristicsWrapper, 15);

                // Focus mode is applied twice with the camera manager and device id, with selector
                // 0 and then 1, after all general controls have been applied.
                CameraManager   cameraManager  = cameraConnection_1.cameraManager;
                String param_2 = cameraConnection_1.cameraDevice.getId();

                RequestApplier.applyFocusMode(
                    cameraManager,
                    cameraConnection_1.previewRequestBuilder,
                    cameraConnection_1.cameraSettings,
                    cameraConnection_1.cameraCharacteristicsWrapper,
                    param_2,
                    0
                );

                String cameraId = cameraConnection_1.cameraDevice.getId();

                RequestApplier.applyFocusMode(
                    cameraManager,
                    cameraConnection_1.previewRequestBuilder,
                    cameraConnection_1.cameraSettings,
                    cameraConnection_1.cameraCharacteristicsWrapper,
                    cameraId,
                    1
                );

                CameraCapabilities stabilizationSupported = cameraConnection_1.cameraCharacteristicsWrapper;
                CapabilityKey capabilityKey_5 = CameraCapabilities.STABILIZATION_SUPPORTED;

                if (ArgIntPusher.supports(capabilityKey_5, stabilizationSupported)) {
                    cameraConnection_1.cameraSettings.get(CameraParams.ORIENTATION);
                }

                // The capture state's readExposure comes from the session's own settings, not from
                // the connection's settings, and is skipped when either of them is absent.
                CaptureSink batch = captureSession.settings;

                if (batch != null) {
                    CaptureCallback instanceLocalCaptureState = captureSession.captureState;

                    if (instanceLocalCaptureState != null) {
                        instanceLocalCaptureState.readExposure = AspectRatios.evaluateBoolean(CameraParams.EXPOSURE_READ, batch);
                    }
                }

                // Stabilization is read again with the same key as the earlier snapshot. A change
                // forces a full session restart with no zoom override, and pendingFlag records the
                // new value.
                boolean depthEnabled = AspectRatios.evaluateBoolean(localKey, cameraConnection_1.cameraSettings);

                if (depthEnabled != isStabilizationEnabled) {
                    CameraConnection.closeSession(cameraConnection_1, true);
                    CameraConnection.startPreviewSession(cameraConnection_1, null, cameraConnection_1.cameraDevice.getId());
                    cameraConnection_1.pendingFlag = depthEnabled;

                    return cameraConnection_1.cameraSettings;
                }

                // Scene mode is read again with the same rule as before: on only when the value
                // equals 1.
                CaptureSink sessionSettings = cameraConnection_1.cameraSettings;
                boolean isNewSceneMode = false;

                if (sessionSettings != null) {
                    Number sceneMode2 = (Number) sessionSettings.get(sceneModeKey);

                    if (sceneMode2 != null) {
                        isNewSceneMode = (sceneMode2.intValue() == 1);
                    }
                }

                // A scene-mode change triggers a full reconfiguration only when the
                // characteristics are ZoomCapabilities, the preview target is not ready and no
                // recording is running. Otherwise the task goes on to the zoom check.
                if (cameraConnection_1.cameraCharacteristicsWrapper instanceof ZoomCapabilities
                        && !cameraConnection_1.previewSurfaceTarget.isReady()
                        && !cameraConnection_1.videoRecorder.recording
                        && isNewSceneMode != isSceneMode) {

                    // portraitZoomScale defaults to 1.0 and zoomScale to null; both stay that way
                    // when there is no metering holder.
                    Float portraitZoomScale = 1.0F;
                    Float zoomScale = null;
                    SensorController sensor2 = cameraConnection_1.meteringHolder;

                    if (sensor2 != null) {
                        // For example, a zoom ratio of 2.0 on a matching brand becomes 2.26 when
                        // entering scene mode and about 1.77 when leaving it; other brands keep
                        // 2.0.
                        float zoomRatio = sensor2.getZoomRatio();
                        portraitZoomScale = zoomRatio;

                        // Brand-specific zoom correction when switching scene mode
                        zoomScale = zoomRatio * (decodeString(264, 270, 25985).equalsIgnoreCase(Build.BRAND)
                                ? (isNewSceneMode ? 1.13F : (1.0F / 1.13F)) : 1.0F);
                    }

                    // The session is closed before the zoom selection changes. Zoom 4 is set when
                    // entering scene mode and -1 when leaving; then capture parameters are rebuilt
                    // and the session reconfigured.
                    CameraConnection.closeSession(cameraConnection_1, true);

                    int zoom = 4;
                    ZoomCapabilities adjustmentStateObserver9 = (ZoomCapabilities) cameraConnection_1.cameraCharacteristicsWrapper;

                    if (!isNewSceneMode) {
                        zoom = -1;
                    }

                    adjustmentStateObserver9.setZoom(zoom);
                    cameraConnection_1.buildCaptureParameters(cameraConnection_1.cameraDevice.getId());
                    CameraConnection.configureSession(cameraConnection_1);
                    String mediaCodecWrapperConfig = cameraConnection_1.cameraDevice.getId();

                    // When the capabilities report non-smooth zoom, the brand-corrected zoomScale
                    // is used, which may be null. Otherwise the raw zoom ratio is passed to the
                    // new preview session.
                    boolean isPreZoom = !((ZoomCapabilities) cameraConnection_1.cameraCharacteristicsWrapper).isSmooth();

                    CameraConnection.startPreviewSession(cameraConnection_1, isPreZoom ? zoomScale : portraitZoomScale, mediaCodecWrapperConfig);

                    return cameraConnection_1.cameraSettings;
                }

                // ZOOM_ENABLED is read again. If the characteristics are not ZoomCapabilities or
                // the value did not change, the session only stops repeating and the settings are
                // returned.
                boolean isZoomEnabledRaw = AspectRatios.evaluateBoolean(localKey_2, cameraConnection_1.cameraSettings);

                if (!(cameraConnection_1.cameraCharacteristicsWrapper instanceof ZoomCapabilities) || isZoomEnabled == isZoomEnabledRaw) {
                    captureSession.stopRepeating();

                    return cameraConnection_1.cameraSettings;
                }

                // A zoom-mode change rebuilds the session: zoom 2 when zoom is now enabled, -1
                // otherwise, followed by the same rebuild, configure and start sequence with no
                // zoom override.
                CameraConnection.closeSession(cameraConnection_1, true);

                int zoom_2 = -1;
                ZoomCapabilities newCameraSettings = (ZoomCapabilities) cameraConnection_1.cameraCharacteristicsWrapper;

                if (isZoomEnabledRaw) {
                    zoom_2 = 2;
                }

                newCameraSettings.setZoom(zoom_2);
                cameraConnection_1.buildCaptureParameters(cameraConnection_1.cameraDevice.getId());
                CameraConnection.configureSession(cameraConnection_1);
                CameraConnection.startPreviewSession(cameraConnection_1, null, cameraConnection_1.cameraDevice.getId());

                return cameraConnection_1.cameraSettings;
            // Runs the pending action's stored action and returns the PendingAction itself; any
            // exception from execute propagates.
            case 13:
                PendingAction pendingAction = (PendingAction) this.argument;
                pendingAction.action.execute();
                return pendingAction;
            // Future.get blocks until the renderer is available. A null renderer is skipped, and
            // any Throwable, including one from get, is reported with code 7 through the
            // dispatcher's handler reference instead of being thrown.
            case 14:
                try
                {
                    Future sessionId = (Future) this.argument;
                    Renderer renderer = (Renderer) sessionId.get();

                    if (renderer != null) {
                        renderer.release();
                    }
                }
                catch (Throwable t)
                {
                    AudioMixDispatcher dispatcher = (AudioMixDispatcher) this.target;
                    ArrayAppender.reportError(dispatcher.handlerRef, t, 7);
                }

                return null;
            // Here the Future is the target. get runs outside the try, so its exceptions reach the
            // caller unwrapped. A failure inside release is logged and then rethrown as a
            // CodecException that wraps it.
            case 15:
                Future sessionIdCarrier = (Future) this.target;
                Renderer carrier = (Renderer) sessionIdCarrier.get();
                try
                {
                    FrameScheduler.logDebug(CameraTask.decodeString(312, 373, 23256));
                    carrier.release();
                }
                catch (Throwable t)
                {
                    Object[] logArgs = ArrayAppender.wrapArgs(t);
                    FrameScheduler.logDebug(CameraTask.decodeString(373, 420, 24664), logArgs);
                    throw new CodecException(CameraTask.decodeString(420, 440, 29638), t);
                }

                return null;
            // Delegates to the physical camera to set the video port and returns its result.
            case 16:
                VoipPhysicalCamera cCWhatsappCallingCameraVoipPhysicalCamera = (VoipPhysicalCamera) this.target;
                VideoPort argument = (VideoPort) this.argument;

                return cCWhatsappCallingCameraVoipPhysicalCamera.setVideoPortOnCameraThread(argument);
            // Delegates virtual-camera registration to the physical camera's lambda method and
            // returns its result.
            case 17:
                VoipPhysicalCamera cCWhatsappCallingCameraVoipPhysicalCamera_2 = (VoipPhysicalCamera) this.target;
                VoipCamera camera = (VoipCamera) this.argument;

                return cCWhatsappCallingCameraVoipPhysicalCamera_2._lambda$registerVirtualCamera$5$com_whatsapp_calling_camera_VoipPhysicalCamera(camera);
        }


        // Reached for any type without a case; unregisters the given virtual camera and returns
        // the delegate's result.
        VoipPhysicalCamera adjustmentStateObserver = (VoipPhysicalCamera) this.target;
        VoipCamera startTimedRecording = (VoipCamera) this.argument;

        return adjustmentStateObserver._lambda$unregisterVirtualCamera$6$com_whatsapp_calling_camera_VoipPhysicalCamera(startTimedRecording);
    }

    /**
     * Builds a string from the table entries in [start, end), XOR-ing each with key and keeping
     * the low 16 bits as a char. start equal to end gives an empty string. A start above end, or a
     * range outside the table, throws at runtime.
     */
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (stringTable[start + i] ^ key);
        }
        return new String(result);
    }

    /**
     * Shared, static and non-final, it is read only through decodeString; each caller supplies its
     * own range and key.
     */
    private static short[] stringTable = {
        22570, 22531, 22543, 22553, 22559, 22604, 22558, 22537,
        22557, 22553, 22537, 22559, 22552, 22559, 22604, 22529,
        22553, 22559, 22552, 22604, 22542, 22537, 22604, 22531,
        22530, 22604, 22552, 22532, 22537, 22604, 22563, 22556,
        22552, 22533, 22543, 22604, 22552, 22532, 22558, 22537,
        22541, 22536, 22594, 22604, 27598, 27628, 27616, 27624,
        27647, 27628, 27580, 27593, 27624, 27643, 27620, 27630,
        27624, 32741, 32734, 32721, 32722, 32732, 32725, 32656,
        32708, 32735, 32656, 32706, 32725, 32733, 32735, 32710,
        32725, 32656, 32708, 32728, 32725, 32656, 32723, 32709,
        32706, 32706, 32725, 32734, 32708, 32656, 32739, 32709,
        32706, 32726, 32721, 32723, 32725, 32740, 32725, 32712,
        32708, 32709, 32706, 32725, 29503, 29469, 29458, 29532,
        29459, 29458, 29456, 29445, 29532, 29471, 29460, 29465,
        29471, 29463, 29532, 29461, 29466, 29532, 29448, 29460,
        29465, 29532, 29452, 29454, 29465, 29452, 29469, 29454,
        29465, 29464, 29532, 29459, 29458, 29532, 29448, 29460,
        29465, 29532, 29491, 29452, 29448, 29461, 29471, 29532,
        29448, 29460, 29454, 29465, 29469, 29464, 23206, 23172,
        23179, 23237, 23178, 23179, 23177, 23196, 23237, 23189,
        23168, 23191, 23171, 23178, 23191, 23176, 23237, 23190,
        23189, 23178, 23185, 23237, 23176, 23168, 23185, 23168,
        23191, 23180, 23179, 23170, 23237, 23178, 23179, 23237,
        23185, 23181, 23168, 23237, 23210, 23189, 23185, 23180,
        23174, 23237, 23185, 23181, 23191, 23168, 23172, 23169,
        24711, 24741, 24746, 24746, 24747, 24752, 24804, 24745,
        24747, 24736, 24749, 24738, 24765, 24804, 24759, 24737,
        24752, 24752, 24749, 24746, 24739, 24759, 30683, 30702,
        30713, 30701, 30692, 30713, 30694, 30690, 30693, 30700,
        30635, 30715, 30692, 30712, 30719, 30635, 30715, 30691,
        30692, 30719, 30692, 30635, 30696, 30698, 30715, 30719,
        30718, 30713, 30702, 30635, 30692, 30693, 30635, 30686,
        30658, 30635, 30719, 30691, 30713, 30702, 30698, 30703,
        26054, 26094, 26094, 26086, 26093, 26084, 31329, 31299,
        31308, 31308, 31309, 31318, 31234, 31311, 31309, 31302,
        31307, 31300, 31323, 31234, 31313, 31303, 31318, 31318,
        31307, 31308, 31301, 31313, 31246, 31234, 31297, 31299,
        31311, 31303, 31312, 31299, 31234, 31317, 31299, 31313,
        31234, 31297, 31310, 31309, 31313, 31303, 31302, 31244,
        23211, 23227, 23216, 23229, 23228, 23213, 23220, 23229,
        23178, 23229, 23220, 23229, 23225, 23211, 23229, 23196,
        23229, 23221, 23213, 23200, 23196, 23229, 23227, 23223,
        23228, 23229, 23183, 23210, 23225, 23208, 23208, 23229,
        23210, 23266, 23288, 23228, 23229, 23221, 23213, 23200,
        23196, 23229, 23227, 23223, 23228, 23229, 23183, 23210,
        23225, 23208, 23208, 23229, 23210, 23286, 23210, 23229,
        23220, 23229, 23225, 23211, 23229, 24619, 24635, 24624,
        24637, 24636, 24621, 24628, 24637, 24586, 24637, 24628,
        24637, 24633, 24619, 24637, 24604, 24637, 24629, 24621,
        24608, 24604, 24637, 24635, 24631, 24636, 24637, 24591,
        24618, 24633, 24616, 24616, 24637, 24618, 24674, 24696,
        24588, 24624, 24618, 24631, 24623, 24633, 24634, 24628,
        24637, 24677, 24701, 24619, 29607, 29621, 29631, 29608,
        29605, 29670, 29620, 29603, 29610, 29603, 29607, 29621,
        29603, 29670, 29600, 29607, 29615, 29610, 29603, 29602,
        25442, 25408, 25423, 25423, 25422, 25429, 25345, 25425,
        25412, 25427, 25415, 25422, 25427, 25420, 25345, 25415,
        25422, 25410, 25428, 25426, 25357, 25345, 25423, 25422,
        25429, 25345, 25422, 25423, 25345, 25454, 25425, 25429,
        25416, 25410, 25345, 25429, 25417, 25427, 25412, 25408,
        25413, 25359, 26574, 26604, 26595, 26541, 26594, 26595,
        26593, 26612, 26541, 26606, 26597, 26600, 26606, 26598,
        26541, 26596, 26603, 26541, 26617, 26597, 26600, 26541,
        26621, 26623, 26600, 26621, 26604, 26623, 26600, 26601,
        26541, 26594, 26595, 26541, 26617, 26597, 26600, 26541,
        26562, 26621, 26617, 26596, 26606, 26541, 26617, 26597,
        26623, 26600, 26604, 26601};
}
