/*
 * Chooses a camera by facing, switches to the opposite facing when only that one exists, opens it
 * and returns a Payload, reporting progress through ListenerDispatcher. The constructor only
 * stores its arguments, and call() casts controller, request and capabilities by taskType, so the
 * caller must pass objects that match the branch that taskType selects. Both branches release a
 * controller's active session when it differs from the request's session, check that camera lookup
 * is ready, settle the facing, open the camera and post the result. Exceptions caught in a branch
 * are posted, the controller is torn down, and the exception is rethrown to whoever runs the task.
 */
package app.media;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs one camera-open request off the caller's thread. A taskType of 0 drives CameraController,
 * and any other value drives Camera2Controller. Both paths post message 11 at the start, 12 with
 * the result and the facing actually used on success, and 13 with the exception on failure.
 */
public class QueryTask implements Callable {
    /**
     * Must be a CameraController when taskType is 0 and a Camera2Controller otherwise; any other
     * type fails with a ClassCastException inside call().
     */
    public final Object controller;
    /**
     * Cast to CaptureRequest in both branches; its session is compared with the controller's
     * active session.
     */
    public final Object request;
    /**
     * Cast to CameraSessionFeatures in both branches.
     */
    public final Object capabilities;
    /**
     * Requested facing; call() copies it into a local, so a fallback never changes this field.
     */
    public final int facing;
    public final int rotation;
    public final int taskType;

    /**
     * Holds several encoded text segments back to back; each call site names a segment by its
     * start and end index and supplies the key that decodes it.
     */
    private static short[] stringTable = {25037, 25071, 25059, 25067, 25084, 25071, 25031, 25056, 25080, 25067, 25056, 25082, 25057, 25084, 25079, 29679, 29656, 29644, 29640, 29656, 29646, 29641, 29656, 29657, 29597, 29663, 29660, 29662, 29654, 29597, 29662, 29660, 29648, 29656, 29647, 29660, 29597, 29657, 29650, 29656, 29646, 29651, 29594, 29641, 29597, 29656, 29637, 29652, 29646, 29641, 29585, 29597, 29640, 29646, 29652, 29651, 29658, 29597, 29659, 29647, 29650, 29651, 29641, 29597, 29652, 29651, 29646, 29641, 29656, 29660, 29657, 23532, 23502, 23490, 23498, 23517, 23502, 23526, 23489, 23513, 23498, 23489, 23515, 23488, 23517, 23510, 23621, 23666, 23654, 23650, 23666, 23652, 23651, 23666, 23667, 23607, 23665, 23653, 23672, 23673, 23651, 23607, 23668, 23670, 23674, 23666, 23653, 23670, 23607, 23667, 23672, 23666, 23652, 23673, 23600, 23651, 23607, 23666, 23663, 23678, 23652, 23651, 23611, 23607, 23650, 23652, 23678, 23673, 23664, 23607, 23669, 23670, 23668, 23676, 23607, 23678, 23673, 23652, 23651, 23666, 23670, 23667, 29814, 29780, 29784, 29776, 29767, 29780, 29717, 29703, 29717, 29812, 29797, 29820, 29717, 29720, 29717, 29814, 29786, 29760, 29785, 29777, 29717, 29787, 29786, 29761, 29717, 29778, 29776, 29761, 29717, 29814, 29780, 29784, 29776, 29767, 29780, 29820, 29787, 29779, 29786, 29717, 29779, 29786, 29767, 29717, 29814, 29780, 29784, 29776, 29767, 29780, 29811, 29780, 29782, 29788, 29787, 29778, 29717, 29788, 29777, 29711, 29717, 30789, 30763, 30736, 30728, 30727, 30720, 30743, 30789, 30762, 30723, 30789, 30758, 30724, 30728, 30720, 30743, 30724, 30742, 30815, 30789, 27448, 27482, 27481, 27483, 27475, 27426, 27448, 29265, 29239, 29219, 29246, 29247, 29221, 29259, 29265, 28756, 28727, 28693, 28697, 28689, 28678, 28693, 28756, 28733, 28698, 28690, 28699, 28756, 28679, 28701, 28686, 28689, 28750, 28756, 28798, 28701, 28735, 28723, 28731, 28716, 28735, 28798, 28722, 28731, 28720, 28717, 28731, 28717, 28772, 28798, 30959, 30860, 30894, 30882, 30890, 30909, 30894, 30959, 30854, 30881, 30889, 30880, 30959, 30849, 30874, 30851, 30851, 31619, 31648, 31656, 31654, 31660, 31662, 31651, 31727, 31660, 31662, 31650, 31658, 31677, 31662, 31676, 31727, 31649, 31648, 31675, 31727, 31654, 31649, 31654, 31675, 31654, 31662, 31651, 31654, 31676, 31658, 31659, 31726, 32704, 32738, 32749, 32749, 32748, 32759, 32675, 32753, 32742, 32752, 32748, 32751, 32757, 32742, 32675, 32736, 32738, 32750, 32742, 32753, 32738, 32675, 32741, 32738, 32736, 32746, 32749, 32740, 32687, 32675, 32749, 32748, 32759, 32675, 32748, 32749, 32675, 32759, 32747, 32742, 32675, 32716, 32755, 32759, 32746, 32736, 32675, 32759, 32747, 32753, 32742, 32738, 32743, 29114, 29080, 29076, 29084, 29067, 29080, 29104, 29079, 29071, 29084, 29079, 29069, 29078, 29067, 29056, 28049, 28070, 28082, 28086, 28070, 28080, 28087, 28070, 28071, 28131, 28065, 28066, 28064, 28072, 28131, 28064, 28066, 28078, 28070, 28081, 28066, 28131, 28071, 28076, 28070, 28080, 28077, 28132, 28087, 28131, 28070, 28091, 28074, 28080, 28087, 28143, 28131, 28086, 28080, 28074, 28077, 28068, 28131, 28069, 28081, 28076, 28077, 28087, 28131, 28074, 28077, 28080, 28087, 28070, 28066, 28071, 24421, 24391, 24395, 24387, 24404, 24391, 24431, 24392, 24400, 24387, 24392, 24402, 24393, 24404, 24415, 31732, 31683, 31703, 31699, 31683, 31701, 31698, 31683, 31682, 31622, 31680, 31700, 31689, 31688, 31698, 31622, 31685, 31687, 31691, 31683, 31700, 31687, 31622, 31682, 31689, 31683, 31701, 31688, 31617, 31698, 31622, 31683, 31710, 31695, 31701, 31698, 31626, 31622, 31699, 31701, 31695, 31688, 31681, 31622, 31684, 31687, 31685, 31693, 31622, 31695, 31688, 31701, 31698, 31683, 31687, 31682, 23091, 23098, 23072, 23099, 23089, 23157, 24069, 24134, 24132, 24136, 24128, 24151, 24132, 24150, 24069, 24146, 24140, 24145, 24141, 24069, 24135, 24132, 24129, 24069, 24131, 24132, 24134, 24140, 24139, 24130, 24069, 24134, 24138, 24139, 24150, 24145, 24132, 24139, 24145, 24150, 28095, 28061, 28050, 28050, 28051, 28040, 28124, 28046, 28057, 28047, 28051, 28048, 28042, 28057, 28124, 28063, 28061, 28049, 28057, 28046, 28061, 28124, 28058, 28061, 28063, 28053, 28050, 28059, 28112, 28124, 28050, 28051, 28040, 28124, 28051, 28050, 28124, 28040, 28052, 28057, 28124, 28083, 28044, 28040, 28053, 28063, 28124, 28040, 28052, 28046, 28057, 28061, 28056};

    /**
     * Builds a string of end - start chars; for example, start 517 and end 523 yield 6 chars,
     * taken from stringTable[517] through stringTable[522].
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // XOR with the key is applied to each entry, then narrowed to a char.
            chars[index] = (char) (stringTable[start + index] ^ key);
        }
        return new String(chars);
    }


    /**
     * The argument order (controller, capabilities, request) differs from the field order, so
     * callers must pass capabilities second and request third.
     */
    public QueryTask(Object controller, Object capabilities, Object request, int facing, int rotation, int taskType) {
        this.taskType = taskType;
        this.controller = controller;
        this.request = request;
        this.capabilities = capabilities;
        this.facing = facing;
        this.rotation = rotation;
    }

    @Override
    public final Object call() {
        // Only 0 selects the first branch; every other value, negative ones included, falls to
        // default.
        switch (this.taskType) {
            case 0: {
                CameraController cameraController = (CameraController) this.controller;
                CaptureRequest captureRequest = (CaptureRequest) this.request;
                int facing = this.facing;
                CameraSessionFeatures cameraSessionFeatures = (CameraSessionFeatures) this.capabilities;
                int rotation = this.rotation;
                try {
                    // Message 11 is posted before any check, so listeners see a start even when
                    // the open then fails.
                    ListenerDispatcher.postMessage(null, 11, 0);
                    // A session that differs from the request's is released with its own token and
                    // dropped; a matching session is kept as it is.
                    if (cameraController.activeSession != null && cameraController.activeSession != captureRequest.session) {
                        cameraController.activeSession.release(cameraController.activeSession.getToken());
                        cameraController.activeSession = null;
                    }
                    CameraHelper cameraHelper = cameraController.cameraHelper;
                    // When the executor is not ready, the camera is not looked up and the catch
                    // below tears the controller down.
                    if (!cameraHelper.executor.isReady()) {
                        throw ArrayFactory2.newException(decodeString(557, 610, 28156));
                    }
                    // A result of -1 means the requested facing was not found, so the branches
                    // below either pick the other facing or throw.
                    if (CameraHelper.findCameraId(cameraHelper, facing) == -1) {
                        if (cameraHelper.getCameraCount() <= 0) {
                            throw new DefaultNamedException();
                        } else if (facing == 0) {
                            if (!cameraHelper.hasCamera(1)) {
                                StringBuilder newBuilder = SharedHelpers.create().append(decodeString(517, 523, 23125)).append(CameraHelper.cameraCount);
                                throw ExceptionFactory.newException(decodeString(523, 557, 24101), newBuilder);
                            }
                            ListenerDispatcher.logWarning(decodeString(375, 390, 29177), decodeString(390, 446, 28099));
                            facing = 1;
                        } else if (facing != 1 || !cameraHelper.hasCamera(0)) {
                            StringBuilder newBuilder = SharedHelpers.create().append(decodeString(517, 523, 23125)).append(CameraHelper.cameraCount);
                            throw ExceptionFactory.newException(decodeString(523, 557, 24101), newBuilder);
                        } else {
                            ListenerDispatcher.logWarning(decodeString(446, 461, 24358), decodeString(461, 517, 31654));
                            facing = 0;
                        }
                    }
                    // Applied only after the facing is settled, so a fallback reaches the
                    // controller.
                    CameraController.applyFacing(cameraController, facing);
                    Payload capture = CameraController.capture(cameraController, cameraSessionFeatures, captureRequest, rotation);
                    // The facing sent with message 12 is read from cameraController.cameraFacing
                    // after capture, not taken from the local variable.
                    ListenerDispatcher.postMessage(capture, 12, cameraController.cameraFacing);
                    return capture;
                } catch (Exception e) {
                    // The failure is posted before teardown, so listeners hear of it even if a
                    // release step throws next.
                    ListenerDispatcher.postMessage(e, 13, 0);
                    FocusState focusState = cameraController.focusState;
                    ArrayFiller.clear(focusState.state);
                    ArrayFiller.clear(focusState.state);
                    // After the focus state arrays are cleared, the state is reset to 0.
                    focusState.setState(0);
                    ResourceHolders resourceHolders = cameraController.holders;
                    resourceHolders.previewHolder.release();
                    resourceHolders.captureHolder.release();
                    cameraController.setCallback(null);
                    cameraController.imageSource.reader.release();
                    cameraController.cameraManager.release();
                    cameraController.release();
                    // Rethrowing after teardown lets a Future or other caller observe the original
                    // exception.
                    throw e;
                }
            }
            default: {
                // In this branch message 11 is posted before the controller cast, so a wrong
                // controller type still produces a start message.
                ListenerDispatcher.postMessage(null, 11, 0);
                Camera2Controller camera2Controller = (Camera2Controller) this.controller;
                // Unlike the first branch, the request's session is then stored as active whether
                // or not the old one was released.
                if (camera2Controller.activeSession != null && camera2Controller.activeSession != ((CaptureRequest) this.request).session) {
                    camera2Controller.activeSession.release(camera2Controller.activeSession.getToken());
                }
                camera2Controller.activeSession = ((CaptureRequest) this.request).session;
                // A session without this option falls back to OptionValue.DEFAULT, so optionValue
                // is never left null here.
                OptionValue optionValue = (OptionValue) camera2Controller.activeSession.getOption(OptionValue.KEY);
                if (optionValue == null) {
                    optionValue = OptionValue.DEFAULT;
                }
                camera2Controller.optionValue = optionValue;
                camera2Controller.cameraSize = (CaptureRequest) this.request;
                camera2Controller.cameraFeatures = (CameraSessionFeatures) this.capabilities;
                // An empty map leaves the manager's previous cameraIdMap in place; a non-empty one
                // replaces it, and the ids are refreshed only when the resolver is ready.
                Map map = (Map) camera2Controller.cameraFeatures.get(CameraSessionFeatures.KEY_MAP);
                if (!map.isEmpty()) {
                    CameraIdManager cameraIdManager = camera2Controller.cameraIdManager;
                    if (!map.isEmpty()) {
                        cameraIdManager.cameraIdMap = map;
                        if (cameraIdManager.resolver.isReady()) {
                            CameraIdManager.refresh(cameraIdManager);
                        }
                    }
                }
                camera2Controller.displayRotation = this.rotation;
                // Metering regions come from the capabilities under KEY_METERING and are stored
                // before the camera is chosen.
                camera2Controller.meteringRegions = ArrayFiller.fill(CameraSessionFeatures.KEY_METERING, (CameraSessionFeatures) this.capabilities);
                int facing = this.facing;
                CameraIdManager cameraIdManager2 = camera2Controller.cameraIdManager;
                // Only steps from here on post message 13 and close the camera on failure; the
                // session and option setup above run outside this try.
                try {
                if (!cameraIdManager2.resolver.isReady()) {
                    throw ArrayFactory2.newException(decodeString(322, 375, 32643));
                }
                // Prepared before supports() and entries are read below.
                CameraIdManager.prepare(cameraIdManager2);
                // Any facing other than 1 maps to 0 as its opposite; for example facing 2 gives 1.
                int oppositeFacing = facing == 1 ? 0 : 1;
                // When supports fails, a null entries array and an empty one are told apart before
                // any fallback is tried.
                if (!cameraIdManager2.supports(facing)) {
                    if (cameraIdManager2.entries == null) {
                        throw ArrayFactory2.newException(decodeString(290, 322, 31695));
                    } else if (cameraIdManager2.entries.length == 0) {
                        throw new DefaultNamedException();
                    } else if (facing == 0 && cameraIdManager2.supports(oppositeFacing)) {
                        ListenerDispatcher.logWarning(decodeString(0, 15, 24974), decodeString(15, 71, 29629));
                        facing = 1;
                    } else if (facing != 1 || !cameraIdManager2.supports(oppositeFacing)) {
                        // The message records the requested facing, the manager's default id and
                        // found flag, and then the entry count with each entry id followed by a
                        // separator.
                        StringBuilder newBuilder2 = ExceptionFactory2.newBuilder(decodeString(142, 203, 29749));
                        newBuilder2.append(facing);
                        newBuilder2.append(decodeString(203, 223, 30821));
                        newBuilder2.append(CameraIdManager.defaultId);
                        newBuilder2.append(decodeString(223, 230, 27416));
                        newBuilder2.append(CameraIdManager.defaultFound);
                        newBuilder2.append(decodeString(230, 238, 29297));
                        newBuilder2.append(CameraIdManager.defaultFound);
                        CameraEntry[] cameraEntryArr = cameraIdManager2.entries;
                        // Entries are null-checked again here.
                        if (cameraEntryArr != null) {
                            newBuilder2.append(decodeString(238, 257, 28788));
                            int length = cameraEntryArr.length;
                            newBuilder2.append(length);
                            newBuilder2.append(decodeString(257, 273, 28766));
                            for (int index = 0; index < length; index++) {
                                newBuilder2.append(cameraEntryArr[index].id);
                                ExceptionFactory2.appendSeparator(newBuilder2);
                            }
                        } else {
                            newBuilder2.append(decodeString(273, 290, 30927));
                        }
                        // After a failed check on the resolver or the entries, the exception
                        // reaches the catch below, which posts 13 and calls closeCamera.
                        throw ArrayBuilder.buildException(newBuilder2);
                    } else {
                        ListenerDispatcher.logWarning(decodeString(71, 86, 23471), decodeString(86, 142, 23575));
                        facing = 0;
                    }
                }
                // A fresh SessionHandler is set before the camera is opened, replacing any earlier
                // one.
                camera2Controller.meteringHolder = new SessionHandler();
                // The id is looked up with the facing after any fallback.
                String cameraIdAt = cameraIdManager2.cameraIdAt(facing);
                    // The order matters: open the camera, build capture parameters for the same
                    // id, configure the session, then start the preview, before the Payload is
                    // made.
                    Camera2Controller.openCamera(camera2Controller, cameraIdAt);
                    camera2Controller.buildCaptureParameters(cameraIdAt);
                    Camera2Controller.configureSession(camera2Controller);
                    Camera2Controller.startPreviewSession(camera2Controller, null, cameraIdAt);
                    Payload create = Payload.create(camera2Controller);
                    // As in the first branch, the facing posted is the controller's cameraFacing
                    // after the camera is started.
                    ListenerDispatcher.postMessage(create, 12, camera2Controller.cameraFacing);
                    return create;
                } catch (Exception e) {
                    ListenerDispatcher.postMessage(e, 13, 0);
                    // closeCamera is called with null here.
                    camera2Controller.closeCamera(null);
                    throw e;
                }
            }
        }
    }
}
