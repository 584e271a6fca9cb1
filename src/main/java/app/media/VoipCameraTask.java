/*
 * Bundles many small operations into one Callable: the tag fixed at construction selects which
 * branch call() runs against the stored target. The branches cover camera focus reset, preview
 * detaching, front/back camera switching for both an android.hardware.Camera controller and a
 * controller built on the camera2 package, capture session scheduling and closing, layout
 * computation with cancellation checks, and GL work for a rounded texture view. Each branch casts
 * target to the type it expects, so the caller must pair each tag with a matching target or the
 * cast throws ClassCastException. Message and thread-check strings are rebuilt at run time by
 * decodeString from one shared table. Every throwable leaves call() unchanged through sneakyThrow.
 */
package app.media;

import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.opengl.GLES20;

import com.whatsapp.calling.camera.VoipLiteCamera;
import com.whatsapp.calling.camera.VoipPhysicalCamera;
import com.whatsapp.util.Log;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class VoipCameraTask implements Callable {
    /**
     * Shared table that decodeString reads in contiguous slices, each slice decoded with its own
     * key. The start and end indices written in call() must stay inside this array, and inserting
     * or removing entries shifts every later slice.
     */
    private static short[] encodedStrings = {24388, 24403, 24389, 24386, 24407, 24388, 24386, 24425, 24390, 24388, 24403, 24384, 24415, 24403, 24385, 24425, 24409, 24408, 24425, 24404, 24407, 24405, 24413, 24401, 24388, 24409, 24387, 24408, 24402, 24425, 24386, 24414, 24388, 24403, 24407, 24402, 28875, 28882, 28884, 28877, 28818, 28875, 28884, 28889, 28888, 28882, 28818, 28910, 28872, 28879, 28891, 28892, 28894, 28888, 28905, 28888, 28869, 28873, 28872, 28879, 28888, 28917, 28882, 28881, 28889, 28888, 28879, 28818, 28894, 28879, 28888, 28892, 28873, 28888, 28910, 28872, 28879, 28891, 28892, 28894, 28888, 28905, 28888, 28869, 28873, 28872, 28879, 28888, 28817, 28829, 28891, 28892, 28884, 28881, 28888, 28889, 28829, 28873, 28882, 28829, 28890, 28888, 28883, 28888, 28879, 28892, 28873, 28888, 28829, 28890, 28881, 28829, 28873, 28888, 28869, 28873, 28872, 28879, 28888, 29165, 29124, 29128, 29150, 29144, 29067, 29145, 29134, 29144, 29134, 29151, 29067, 29126, 29150, 29144, 29151, 29067, 29123, 29130, 29147, 29147, 29134, 29125, 29067, 29124, 29125, 29067, 29151, 29123, 29134, 29067, 29156, 29147, 29151, 29122, 29128, 29067, 29151, 29123, 29145, 29134, 29130, 29135, 29061, 24911, 24920, 24910, 24914, 24913, 24907, 24920, 24288, 24301, 24309, 24291, 24313, 24312, 26081, 26051, 26060, 26060, 26061, 26070, 25986, 26065, 26069, 26059, 26070, 26049, 26058, 25986, 26049, 26051, 26063, 26055, 26064, 26051, 26065, 25996, 23574, 23604, 23611, 23611, 23610, 23585, 23669, 23590, 23586, 23612, 23585, 23606, 23613, 23669, 23585, 23610, 23669, 30942, 30941, 30943, 30935, 32748, 32760, 32741, 32740, 32766, 28579, 28591, 28652, 28654, 28642, 28650, 28669, 28654, 28591, 28646, 28668, 28591, 28641, 28640, 28667, 28591, 28671, 28669, 28650, 28668, 28650, 28641, 28667, 25274, 25240, 25239, 25305, 25239, 25238, 25229, 25305, 25228, 25225, 25245, 25240, 25229, 25244, 25305, 25225, 25227, 25244, 25231, 25232, 25244, 25230, 25305, 25245, 25232, 25226, 25225, 25237, 25240, 25216, 25305, 25227, 25238, 25229, 25240, 25229, 25232, 25238, 25239, 27643, 27609, 27606, 27544, 27607, 27606, 27604, 27585, 27544, 27611, 27600, 27613, 27611, 27603, 27544, 27601, 27614, 27544, 27601, 27595, 27544, 27594, 27613, 27596, 27594, 27601, 27613, 27598, 27601, 27606, 27615, 27544, 27592, 27594, 27613, 27598, 27601, 27613, 27599, 27544, 27614, 27594, 27609, 27605, 27613, 27595, 27544, 27614, 27594, 27607, 27605, 27544, 27596, 27600, 27613, 27544, 27639, 27592, 27596, 27601, 27611, 27544, 27596, 27600, 27594, 27613, 27609, 27612, 27872, 27842, 27853, 27779, 27852, 27853, 27855, 27866, 27779, 27840, 27851, 27846, 27840, 27848, 27779, 27850, 27845, 27779, 27863, 27851, 27846, 27779, 27859, 27857, 27846, 27859, 27842, 27857, 27846, 27847, 27779, 27852, 27853, 27779, 27863, 27851, 27846, 27779, 27884, 27859, 27863, 27850, 27840, 27779, 27863, 27851, 27857, 27846, 27842, 27847, 24075, 24103, 24125, 24100, 24108, 24168, 24102, 24103, 24124, 24168, 24123, 24124, 24105, 24122, 24124, 24168, 24120, 24122, 24109, 24126, 24097, 24109, 24127, 24178, 24168, 32378, 32344, 32343, 32343, 32342, 32333, 32281, 32330, 32334, 32336, 32333, 32346, 32337, 32281, 32333, 32342, 32281, 26803, 26791, 26810, 26811, 26785, 32734, 32764, 32755, 32755, 32754, 32745, 32701, 32750, 32746, 32756, 32745, 32766, 32757, 32701, 32766, 32764, 32752, 32760, 32751, 32764, 32689, 32701, 32755, 32754, 32701, 32766, 32764, 32752, 32760, 32751, 32764, 32750, 32701, 32754, 32749, 32760, 32755, 32691, 29752, 29755, 29753, 29745, 27901, 27889, 27826, 27824, 27836, 27828, 27811, 27824, 27889, 27832, 27810, 27889, 27839, 27838, 27813, 27889, 27809, 27811, 27828, 27810, 27828, 27839, 27813, 26571, 26588, 26570, 26573, 26584, 26571, 26573, 26598, 26569, 26571, 26588, 26575, 26576, 26588, 26574, 26598, 26582, 26583, 26598, 26587, 26584, 26586, 26578, 26590, 26571, 26582, 26572, 26583, 26589, 26598, 26573, 26577, 26571, 26588, 26584, 26589, 32558, 32518, 32535, 32523, 32524, 32519, 32579, 32524, 32525, 32544, 32514, 32526, 32518, 32529, 32514, 32560, 32518, 32528, 32528, 32522, 32524, 32525, 32546, 32512, 32535, 32522, 32533, 32518, 32579, 32526, 32534, 32528, 32535, 32579, 32513, 32518, 32579, 32512, 32514, 32527, 32527, 32518, 32519, 32579, 32524, 32525, 32579, 32556, 32531, 32535, 32522, 32512, 32579, 32567, 32523, 32529, 32518, 32514, 32519, 32589, 24560, 24562, 24574, 24566, 24545, 24562, 24524, 24544, 24566, 24544, 24544, 24570, 24572, 24573, 24524, 24562, 24560, 24551, 24570, 24549, 24566, 24524, 24572, 24573, 24524, 24560, 24562, 24574, 24566, 24545, 24562, 24524, 24571, 24562, 24573, 24567, 24575, 24566, 24545, 24524, 24551, 24571, 24545, 24566, 24562, 24567};
    /**
     * Selects the branch of call(); any value without its own case makes call() return target
     * unchanged.
     */
    public final int tag;
    /**
     * Operand for the branch chosen by tag; each branch casts it to its own expected type.
     */
    public final Object target;

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(int start, int end, int key) {
        // The result length is end minus start, so decodeString(163, 170, key) gives 7 chars;
        // start equal to end gives an empty string, and end below start throws
        // NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The short is widened to int, XORed with the key, and then narrowed to char, which
            // keeps only the low 16 bits of the result.
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Both switch paths store the same target, so this overload ends with the same state as the
     * Object one; tags 9 and 10 expect a Camera2Controller.
     */
    public VoipCameraTask(Camera2Controller target, int tag) {
        this.tag = tag;
        switch (tag) {
            case 9:
            case 10:
                this.target = target;
                return;
            default:
                this.target = target;
                return;
        }
    }

    /**
     * Stores the pair unchanged; the target type is only checked when call() casts it.
     */
    public VoipCameraTask(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The catch at the end wraps all branches, so checked exceptions such as
        // CameraAccessException escape undeclared.
        try {
            switch (this.tag) {
                case 0:
                    // Tag 0 only wraps the target, with no other work.
                    return new ValueWrapper(this.target);
                case 1:
                    ComponentLayoutSpec layoutSpec = (ComponentLayoutSpec) this.target;
                    // Cancellation is checked under the spec's own monitor before the work starts
                    // and again after it, while the layout work itself runs outside the lock.
                    synchronized (layoutSpec) {
                        if (layoutSpec.cancelled) {
                            TaskStatus status = TaskStatus.CANCELLED;
                            return new TaskResult(null, null, status);
                        }
                    }
                    // The section name depends only on whether the spec is a TrackedLayoutSpec;
                    // the two names come from adjacent slices 163 to 170 and 170 to 176.
                    String sectionName = layoutSpec instanceof TrackedLayoutSpec ? decodeString(163, 170, 24893) : decodeString(170, 176, 24204);
                    new KeyEntryWriter(sectionName);
                    LayoutHooks.onLayoutStart();
                    LayoutResult layoutResult = null;
                    if (layoutSpec instanceof TrackedLayoutSpec) {
                        TrackedLayoutSpec trackedSpec = (TrackedLayoutSpec) layoutSpec;
                        LayoutListeners.onResolve();
                        try {
                            PathOrigin pathOrigin = trackedSpec.pathOrigin;
                            ComponentContext context = trackedSpec.context;
                            ComponentTree2 componentTree = trackedSpec.componentTree;
                            int heightSpec = trackedSpec.heightSpec;
                            int widthSpec = trackedSpec.widthSpec;
                            layoutResult = TrackedRunner.resolve(context, pathOrigin, trackedSpec.component, trackedSpec, componentTree, trackedSpec.treeState, heightSpec, widthSpec);
                        } catch (Throwable error) {
                            throw error;
                        }
                    } else {
                        MeasureLayoutSpec measureSpec = (MeasureLayoutSpec) layoutSpec;
                        // Width and height are packed into one long and passed to the measurer
                        // together with the separate width and height specs.
                        long packedSize = SizeSpecs.pack(measureSpec.width, measureSpec.height);
                        Set set = LayoutListeners.listeners;
                        // Measuring goes on only when the listener set is empty; if it has any
                        // element, this branch throws whatever ArrayFiller.errorForNext returns.
                        if (!set.isEmpty()) {
                            Iterator iterator = set.iterator();
                            if (iterator.hasNext()) {
                                throw ArrayFiller.errorForNext(iterator);
                            }
                        }
                        RenderInput renderInput = measureSpec.renderInput;
                        int widthSpec = measureSpec.widthSpec;
                        int heightSpec = measureSpec.heightSpec;
                        LayoutResolver resolver = measureSpec.resolver;
                        layoutResult = LayoutMeasurer.measure(measureSpec.context, resolver, renderInput, measureSpec, widthSpec, heightSpec, packedSize);
                    }
                    TaskResult result;
                    // If cancel was set while the layout ran, the computed layoutResult is dropped
                    // and CANCELLED is returned instead of COMPLETED.
                    synchronized (layoutSpec) {
                        if (layoutSpec.cancelled) {
                            TaskStatus status = TaskStatus.CANCELLED;
                            result = new TaskResult(null, null, status);
                        } else {
                            TaskStatus status = TaskStatus.COMPLETED;
                            result = new TaskResult(layoutResult, null, status);
                        }
                    }
                    return result;
                case 2:
                    DeferredTask deferredTask = (DeferredTask) this.target;
                    // Tag 2 hands the target to the static DeferredTask.execute and returns its
                    // result.
                    return DeferredTask.execute(deferredTask);
                case 3:
                    CameraController controller = (CameraController) this.target;
                    // A disconnected or suspended controller makes this a no-op that returns null.
                    if (!controller.isConnected() || controller.suspended) {
                        return null;
                    }
                    FocusController focusController = controller.focusController;
                    // The thread is asserted before any camera state is touched, so a call from
                    // the wrong thread fails here.
                    focusController.threadChecker.assertOnThread(decodeString(119, 163, 29099));
                    // The reset only happens when focus is supported and a focus operation is in
                    // progress; otherwise the branch returns null with nothing changed.
                    if (focusController.focusSupported) {
                        if (!focusController.focusing) {
                            return null;
                        }
                        focusController.focusLocked = false;
                        focusController.exposureLocked = false;
                        // Listeners get RESET after both lock flags are cleared and before
                        // autofocus is cancelled on the camera.
                        FocusController.notifyFocusState(null, focusController.focusListener, focusController, FocusStates.RESET);
                        Camera camera = focusController.camera;
                        NullChecks.checkNotNull(camera);
                        camera.cancelAutoFocus();
                        // Focus and metering areas are set to empty lists on this camera's
                        // settings, which are then applied and committed in that order.
                        ProfileSetting settings = focusController.settingsFactory.edit(focusController.cameraId);
                        CameraRequestBuilder.set(CameraKeys.FOCUS_AREAS, settings, Collections.emptyList());
                        CameraRequestBuilder.set(CameraKeys.METERING_AREAS, settings, Collections.emptyList());
                        settings.apply();
                        settings.commit();
                        return null;
                    }
                    return null;
                case 4:
                    CameraController controller2 = (CameraController) this.target;
                    boolean stateMissing = false;
                    if (controller2.isConnected()) {
                        PreviewCamera previewCamera = controller2.previewCamera;
                        // Only the null test of the preview state runs under the previewCamera
                        // monitor; detach runs outside it, and clearing the callbacks takes the
                        // monitor again.
                        synchronized (previewCamera) {
                            stateMissing = !SharedHelpers.isNotNull(previewCamera.state.value);
                        }
                        // The preview is detached only when its state value is null; a non-null
                        // state leaves the camera attached.
                        if (stateMissing) {
                            Camera camera = controller2.camera;
                            NullChecks.checkNotNull(camera);
                            previewCamera.detach(camera);
                            synchronized (previewCamera) {
                                previewCamera.callbacks.clear();
                            }
                            return null;
                        }
                        return null;
                    }
                    return null;
                case 5:
                    CameraController controller3 = (CameraController) this.target;
                    // Event codes used by both camera switch branches: 15 when the switch starts,
                    // 16 with the exception on failure, and 17 with the new facing on success.
                    ListenerDispatcher.logEvent(null, 15, controller3.cameraFacing);
                    int currentFacing;
                    try {
                        // The current camera is closed before checking whether the opposite facing
                        // exists, and the facing is read only after the close.
                        controller3.closeCamera(decodeString(176, 198, 26018));
                        currentFacing = controller3.cameraFacing;
                    } catch (Exception e) {
                        ListenerDispatcher.logEvent(e, 16, controller3.cameraFacing);
                        throw e;
                    }
                    // The switch flips the facing: a current facing of 0 asks for 1, and any other
                    // value asks for 0.
                    boolean facingIsZero = SharedHelpers.isZero(currentFacing);
                    try {
                        // Opening, the capability and config checks, and building the payload all
                        // happen only if the inventory reports a camera for the new facing.
                        if (controller3.cameraInfo.hasFacing(facingIsZero ? 1 : 0)) {
                            int newFacing = facingIsZero ? 1 : 0;
                            CameraController.openCamera(controller3, newFacing);
                            CameraSessionFeatures capabilities = controller3.capabilities;
                            NullChecks.checkNotNull(capabilities);
                            CameraConfig config = controller3.config;
                            NullChecks.checkNotNull(config);
                            Payload payload = CameraController.buildPayload(controller3, capabilities, config, controller3.previewSurface);
                            ListenerDispatcher.logEvent(null, 17, newFacing);
                            return payload;
                        }
                        // This exception is thrown inside the try, so the catch below also logs it
                        // as event 16 before rethrowing it.
                        StringBuilder message = SharedHelpers.newStringBuilder();
                        message.append(decodeString(198, 215, 23637));
                        message.append(facingIsZero ? decodeString(219, 224, 32682) : decodeString(215, 219, 30876));
                        throw new CameraUnavailableException(SharedHelpers.appendAndBuild(decodeString(224, 247, 28559), message));
                    } catch (Exception e) {
                        ListenerDispatcher.logEvent(e, 16, controller3.cameraFacing);
                        throw e;
                    }
                case 6:
                    CameraController controller4 = (CameraController) this.target;
                    if (controller4.isConnected()) {
                        FrameStateHolder frameStateHolder = controller4.frameStateHolder;
                        FrameState frameState = frameStateHolder.state;
                        // Nothing happens when bit 4 of the flags is already set.
                        if ((frameState.flags & 4) != 4) {
                            ReentrantLock lock = frameState.lock;
                            // The same ReentrantLock is taken three times in nested blocks; each
                            // lock has a matching unlock, so the hold count goes back to zero by
                            // the last finally.
                            lock.lock();
                            try {
                                // Whether markFrame reports a change decides if listeners are
                                // notified below; the flag update itself does not depend on it.
                                boolean marked = frameState.markFrame();
                                lock.lock();
                                try {
                                    if (!frameState.isReleased()) {
                                        boolean flagSet;
                                        lock.lock();
                                        try {
                                            flagSet = SharedHelpers.areEqual(frameState.flags & 4, 4);
                                        } finally {
                                            lock.unlock();
                                        }
                                        if (!flagSet) {
                                            // Sets bit 4 and clears bit 1: flags 1 become 4, and
                                            // flags 3 become 6.
                                            frameState.flags = (frameState.flags | 4) & -2;
                                        }
                                    }
                                } finally {
                                    lock.unlock();
                                }
                                // Listener notification still runs while the outermost lock hold
                                // is taken; only the list work is posted to the main thread.
                                if (marked) {
                                    ListenerDispatcher.logEvent(null, 18, 0);
                                    if (frameStateHolder.listenerSet != null) {
                                        ListenerSet listenerSet = frameStateHolder.listenerSet;
                                        if (!listenerSet.listeners.isEmpty()) {
                                            TargetCallRunnable.notifyListeners(listenerSet, 8);
                                        }
                                    }
                                    ListenerList listenerList = frameStateHolder.listenerList;
                                    if (!listenerList.listeners.isEmpty()) {
                                        List listeners = listenerList.listeners;
                                        // The listener list is handed to a TaskRunnable3 with code
                                        // 33, which runs on the main thread instead of this one.
                                        ThreadUtils.runOnMainThread(new TaskRunnable3(frameStateHolder, listeners, 33));
                                    }
                                }
                            } finally {
                                lock.unlock();
                            }
                            return null;
                        }
                        return null;
                    }
                    return null;
                case 7:
                    CameraHelper.releaseAll();
                    return null;
                case 8:
                    DeferredCall deferredCall = (DeferredCall) this.target;
                    deferredCall.invoke(deferredCall.argument);
                    return null;
                case 9:
                    Camera2Controller controller5 = (Camera2Controller) this.target;
                    // A disconnected controller throws CameraStateException here instead of
                    // returning null.
                    if (!controller5.isConnected()) {
                        throw new CameraStateException(decodeString(247, 286, 25337));
                    }
                    // State is refreshed before the rotation is read and before the payload is
                    // built.
                    controller5.refreshState();
                    if (controller5.transformer != null) {
                        TransformerAccess transformer = controller5.transformer;
                        int rotation = controller5.displayRotation;
                        int degrees = 0;
                        // Display rotation maps to degrees: 1 gives 90, 2 gives 180, 3 gives 270,
                        // and 0 or any other value gives 0.
                        if (rotation != 1) {
                            if (rotation == 2) {
                                degrees = 180;
                            } else if (rotation == 3) {
                                degrees = 270;
                            }
                        } else {
                            degrees = 90;
                        }
                        transformer.onRotationChanged(degrees);
                    }
                    // The payload is built from the controller whether or not a transformer
                    // exists.
                    return Payload.from(controller5);
                case 10:
                    Camera2Session session = ((Camera2Controller) this.target).session;
                    StateGuard stateGuard = session.stateGuard;
                    // Two separate active checks with different messages come before any session
                    // work, so a failing check throws before scheduling.
                    stateGuard.checkActive(decodeString(286, 354, 27576));
                    stateGuard.checkActive(decodeString(354, 404, 27811));
                    // A closed guard together with a started preview skips scheduling; every other
                    // combination goes on to schedule.
                    if (stateGuard.closed && session.previewStarted) {
                        return null;
                    }
                    try {
                        // The capture is scheduled with the first flag true and the second false.
                        session.scheduleCapture(true, false);
                        return null;
                    } catch (IllegalArgumentException | CameraAccessException unused) {
                        return null;
                    } catch (Exception e) {
                        StringBuilder message = SharedHelpers.newStringBuilder();
                        throw new CameraErrorInfo(MessageHelper.appendException(decodeString(404, 429, 24136), message, e));
                    }
                case 11:
                    ((SessionHolder) this.target).owner.frameProcessor.release();
                    return null;
                case 12:
                    Camera2Controller controller6 = (Camera2Controller) this.target;
                    ListenerDispatcher.logEvent(null, 15, controller6.cameraFacing);
                    try {
                        try {
                            // A missing camera manager is reported as CameraErrorInfo inside the
                            // try, so it is also logged as event 16.
                            if (controller6.cameraManager == null) {
                                throw new CameraErrorInfo(decodeString(451, 489, 32669));
                            }
                            int facing = controller6.cameraFacing;
                            // The facing flips in the same way as in tag 5: 0 gives 1, and any
                            // other value gives 0.
                            int newFacing = SharedHelpers.isZero(facing) ? 1 : 0;
                            CameraInventory inventory = controller6.cameraInventory;
                            if (inventory.hasCameraFacing(newFacing)) {
                                // switchingCamera stays true from here until the finally block,
                                // across the id change, the open, session creation and preview
                                // start.
                                controller6.switchingCamera = true;
                                String cameraId = inventory.getCameraId(newFacing);
                                // Order matters here: the id is stored, the camera is opened, a
                                // session is created on it, and then preview starts for that id.
                                Camera2Controller.setCameraId(controller6, cameraId);
                                controller6.openCamera(cameraId);
                                Camera2Controller.createSession(controller6);
                                Camera2Controller.startPreview(controller6, null, cameraId);
                                Payload payload = Payload.from(controller6);
                                ListenerDispatcher.logEvent(null, 17, newFacing);
                                return payload;
                            }
                            StringBuilder message = SharedHelpers.newStringBuilder();
                            message.append(decodeString(429, 446, 32313));
                            message.append(newFacing == 1 ? decodeString(446, 451, 26869) : decodeString(489, 493, 29818));
                            throw new CameraUnavailableException(SharedHelpers.appendAndBuild(decodeString(493, 516, 27857), message));
                        } catch (Exception e) {
                            ListenerDispatcher.logEvent(e, 16, controller6.cameraFacing);
                            throw e;
                        }
                    } finally {
                        // Runs on every exit, including the success return and each rethrown
                        // exception, so the flag never stays set.
                        controller6.switchingCamera = false;
                    }
                case 13:
                    Camera2Controller controller7 = (Camera2Controller) this.target;
                    // A controller that is closing gets no new work.
                    if (Camera2Controller.isClosing(controller7)) {
                        return null;
                    }
                    Camera2Session session2 = controller7.session;
                    if (session2.active) {
                        // An open task with both flags false is queued on the camera thread only
                        // when the session is active.
                        session2.cameraManager.submit(decodeString(516, 552, 26553), new CameraOpenTask(session2, false, false));
                        return null;
                    }
                    return null;
                case 14:
                    CameraInventory.refresh((CameraInventory) this.target);
                    return null;
                case 15:
                    Camera2Session session3 = ((CallbackDispatcher) this.target).session;
                    session3.stateGuard.checkActive(decodeString(552, 612, 32611));
                    CaptureListener captureListener = new CaptureListener();
                    session3.cameraManager.execute(decodeString(612, 658, 24467), new CameraTask(captureListener, session3, 13));
                    return null;
                case 16:
                    Camera2Session session4 = (Camera2Session) this.target;
                    // Nothing is dequeued while the session is inactive, so pending updates wait
                    // for a later call.
                    if (!session4.active) {
                        return null;
                    }
                    List pendingUpdates = session4.pendingUpdates;
                    if (pendingUpdates.isEmpty()) {
                        return null;
                    }
                    // Each call removes only the head of the list, so updates are handled first
                    // in, first out, one at a time.
                    PendingUpdate update = (PendingUpdate) pendingUpdates.remove(0);
                    // A null entry is consumed and dropped without any task being submitted.
                    if (update == null) {
                        return null;
                    }
                    boolean force = update.force;
                    boolean silent = update.silent;
                    CameraThread cameraManager = session4.cameraManager;
                    // The removed update's force and silent flags are passed to the new open task.
                    cameraManager.submit(decodeString(0, 36, 24374), new CameraOpenTask(session4, force, silent));
                    return null;
                case 17:
                    Camera2Session session5 = (Camera2Session) this.target;
                    try {
                        SessionHandle handle = session5.sessionHandle;
                        if (handle != null) {
                            // Repeating is stopped when a handle exists; with no handle the
                            // condition is opened at once so waiters are not blocked.
                            handle.stopRepeating();
                        } else {
                            session5.closeResult.condition.open();
                        }
                    } catch (Exception e) {
                        // On failure the waiter is still released.
                        session5.closeResult.condition.open();
                    }
                    // The caller gets closeResult so it can wait on its condition.
                    return session5.closeResult;
                case 18:
                    Camera2Session session6 = (Camera2Session) this.target;
                    try {
                        SessionHandle handle = session6.sessionHandle;
                        if (handle != null) {
                            // The handle is cleared only after close returns; if close throws, the
                            // field keeps the old handle.
                            handle.close();
                            session6.sessionHandle = null;
                        } else {
                            session6.closeResult.condition.open();
                        }
                    } catch (Exception e) {
                        // On failure the waiter is still released.
                        session6.closeResult.condition.open();
                    }
                    return session6.closeResult;
                case 19:
                    FrameOutput.release((FrameOutput) this.target);
                    return null;
                case 20:
                    // Tag 20 returns whatever the Producer makes, null included.
                    return ((Producer) this.target).produce();
                // Tag 21 and any tag without a case return the target as is.
                default:
                    return this.target;
                case 22:
                    // This waits at most 32000 ms (32 s). A FailedCall outcome counts as no value
                    // and yields null. Any other non-null outcome must be a TreeResponse, or the
                    // cast throws.
                    Object outcome = ((PendingResult) this.target).await(32000L, TimeUnit.MILLISECONDS);
                    Object value;
                    if (!(outcome instanceof FailedCall)) {
                        value = outcome;
                    } else {
                        value = null;
                    }
                    TreeResponse pair = (TreeResponse) value;
                    if (pair != null) {
                        // Only the first element of the response is returned.
                        return pair.getFirst();
                    }
                    return null;
                case 23:
                    IntTask intTask = (IntTask) this.target;
                    // Tag 23 returns the result of IntTask.runForResult directly.
                    return IntTask.runForResult(intTask);
                case 24:
                    VoidTask voidTask = (VoidTask) this.target;
                    VoidTask.runTask(voidTask);
                    // Tags 24, 28, 29, 31 and 33 return the boxed Integer 0 once their work is
                    // done.
                    return 0;
                case 25:
                    return VoipLiteCamera.updatePreviewOrientation$lambda$8((VoipLiteCamera) this.target);
                case 26:
                    return ((VoipPhysicalCamera) this.target).startOnCameraThread();
                case 27:
                    return VoipPhysicalCamera.$r8$lambda$M2VVltWkKN0xPIKL13r00IJpkqU((VoipPhysicalCamera) this.target);
                case 28:
                    RoundedTextureView textureView = (RoundedTextureView) this.target;
                    // Only the pending flag is cleared; nothing is drawn here.
                    textureView.renderPending = false;
                    return 0;
                case 29:
                case 33:
                    RoundedTextureView.releaseSurface((RoundedTextureView) this.target);
                    return 0;
                case 30:
                    RoundedTextureView textureView2 = (RoundedTextureView) this.target;
                    // -6 is returned when the view's context cannot be made current, before any GL
                    // call is made.
                    if (!RoundedTextureView.makeCurrent(textureView2)) {
                        return -6;
                    }
                    // The clear color comes from the shared CLEAR_COLOR array read as red, green,
                    // blue and alpha; 16384 is GL_COLOR_BUFFER_BIT, so only the color buffer is
                    // cleared.
                    float[] clearColor = RoundedTextureView.CLEAR_COLOR;
                    Preconditions4.checkNotNull(textureView2.eglContext);
                    GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
                    GLES20.glClear(16384);
                    // The branch result is whatever drawFrame returns for the view.
                    return RoundedTextureView.drawFrame(textureView2);
                case 31:
                    RoundedTextureView.releaseContext((RoundedTextureView) this.target);
                    return 0;
                case 32:
                    // Returns makeCurrent's boolean result boxed, unlike the Integer results of
                    // the other view tags.
                    return RoundedTextureView.makeCurrent((RoundedTextureView) this.target);
                case 34:
                    RoundedTextureView textureView3 = (RoundedTextureView) this.target;
                    try {
                        Object cached = textureView3.frameInfo;
                        // A cached instance is returned without creating a new one.
                        if (cached != null) {
                            return cached;
                        }
                        FrameInfo2 frameInfo = new FrameInfo2();
                        // A zero handle is treated as failed creation: it is logged and released,
                        // and null is stored.
                        if (frameInfo.handle == 0) {
                            Log.e(decodeString(36, 119, 28861));
                            frameInfo.release();
                            frameInfo = null;
                        }
                        // Because null is stored on failure, the next call tries creation again
                        // instead of returning a cached failure.
                        textureView3.frameInfo = frameInfo;
                        return frameInfo;
                    } catch (RuntimeException e) {
                        // A RuntimeException is logged and null is returned, with the cache left
                        // unchanged.
                        Log.e(e);
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; T is
        // inferred as RuntimeException at the call, so callers need no throws clause.
        throw (T) thrown;
    }
}
