/*
 * Builds the camera service and target pair that the rest of the program drives, choosing between
 * a legacy controller and a Camera2 controller by the requested CameraType. createController wraps
 * the chosen service, its cameraTarget and a caller's Handler in a ControllerBinding, and
 * initDevice returns the bare service after setting a flag on it. Both methods accept only LEGACY
 * and CAMERA2 and throw a runtime exception for any other type. Text for logs and exceptions comes
 * from decodeString over this class's static table.
 */
package app.media;

import android.content.Context;
import android.os.Handler;

public abstract class CameraControllerFactory {

    /**
     * Returns the chars for table positions start up to but not including end, each the stored
     * short XORed with decKey and narrowed to a char; end must not be below start.
     */
    private static String decodeString(int start, int end, int decKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[i + start] ^ decKey);
        }
        return new String(chars);
    }

    /**
     * Source for decodeString; each message is a slice picked by its start and end positions.
     */
    private static short[] encodedStrings = {
            -5622, -5592, -5596, -5588, -5573, -5592, -5606, -5588, -5573, -5569, -5600, -5590,
            -5588, -5617, -5592, -5590, -5571, -5594, -5573, -5584, -2661, -2646, -2627, -2631, -2644, -2639, -2634,
            -2625, -2568, -2631, -2568, -2629, -2631, -2635, -2627, -2646, -2631, -2568, -2645, -2627, -2646, -2642,
            -2639, -2629, -2627, -2568, -2630, -2631, -2629, -2637, -2627, -2628, -2568, -2630, -2655, -2568, -2644,
            -2640, -2627, -2568, -2663, -2634, -2628, -2646, -2633, -2639, -2628, -2568, -2661, -2631, -2635, -2627,
            -2646, -2631, -1810, -7013, -6918, -6933, -6926, -5094, -6693, -6665, -6666, -6676, -6659, -6688, -6676,
            -6728, -6667, -6675, -6677, -6676, -6728, -6662, -6659, -6728, -6680, -6678, -6665, -6674, -6671, -6660,
            -6659, -6660, -6728, -6658, -6665, -6678, -6728, -6693, -6663, -6667, -6659, -6678, -6663, -6742, -6730,
            -8592, -8617, -8625, -8616, -8619, -8624, -8611, -8679, -8582, -8616, -8620, -8612, -8629, -8616, -8679,
            -8584, -8599, -8592, -8701, -8679, -4246, -4275, -4267, -4286, -4273, -4278, -4281, -4349, -4256, -4286,
            -4274, -4282, -4271, -4286, -4349, -4254, -4237, -4246, -4327, -4349
    };

    /**
     * With singleInstance false the Camera2 controller comes from Camera2Controller.getInstance;
     * with it true the shared Camera2Controller.instance field is filled here if still null.
     */
    public static ControllerBinding createController(Context context, Handler handler, CameraType cameraType, boolean singleInstance) {
        // The middle part of the debug message differs for LEGACY and for every other type, so it
        // is logged before the type is checked.
        ListenerDispatcher.logDebug(decodeString(0, 20, -5559), decodeString(20, 74, -2600) + (cameraType == CameraType.LEGACY ? decodeString(74, 75, -1825) : decodeString(79, 80, -5080)) + decodeString(75, 79, -6981));
        CameraService cameraService;
        CameraTarget cameraTarget;
        if (cameraType == CameraType.LEGACY) {
            CameraController legacyController = CameraController.getInstance(context);
            cameraService = legacyController;
            cameraTarget = legacyController.cameraTarget;
        } else {
            // Only the Camera2 branch checks the context for null; the legacy branch passes it
            // straight to CameraController.getInstance.
            if (cameraType != CameraType.CAMERA2) {
                throw AndroidUtils.newRuntimeException(cameraType, decodeString(117, 137, -8647), new StringBuilder());
            }
            if(context == null) {
                throw SharedHelpers.newIllegalStateException(decodeString(80, 117, -6760));
            }
            Camera2Controller modernController;
            if (!singleInstance) {
                modernController = Camera2Controller.getInstance(context);
            } else {
                // Double-checked locking: the unlocked check skips the lock once the instance
                // exists, and the check inside the lock stops two threads from each creating one.
                if(Camera2Controller.instance == null) {
                    synchronized (Camera2Controller.class) {
                        if(Camera2Controller.instance == null) {
                            Camera2Controller.instance = new Camera2Controller(context);
                        }
                    }
                }
                modernController = Camera2Controller.instance;
            }
            cameraService = modernController;
            cameraTarget = modernController.cameraTarget;
        }
        // The handler is passed through unchanged, and the target always comes from the same
        // controller as the service.
        return new ControllerBinding(handler, cameraService, cameraTarget);
    }

    public static CameraService initDevice(Context context, CameraType cameraType) {
        if (cameraType == CameraType.LEGACY) {
            CameraController legacyController = CameraController.getInstance(context);
            // Only the flag differs by type: pendingOpen for the legacy controller,
            // hasRecorderListener for the Camera2 controller.
            legacyController.pendingOpen = true;
            return legacyController;
        }
        // Same rejection as in createController, using a different slice of the table for its
        // message.
        if (cameraType != CameraType.CAMERA2) {
            throw AndroidUtils.newRuntimeException(cameraType, decodeString(137, 157, -4317), new StringBuilder());
        }
        Camera2Controller modernController = Camera2Controller.getInstance(context);
        modernController.hasRecorderListener = true;
        return modernController;
    }
}
