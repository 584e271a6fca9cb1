/*
 * Runs one of two deferred jobs picked by kind. Kind 0 creates a camera capture session on the
 * owner SessionController's device, choosing a high-speed, constrained or default creator from the
 * flags, and returns the controller's session callback. Any other kind rebuilds a call
 * notification through CallNotifier. The three booleans serve as session flags for kind 0 and are
 * forwarded as plain arguments to updateNotification otherwise.
 */
package app.media;

import android.app.Notification;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.Callable;

public class SessionCreateTask implements Callable {

    public final int kind;

    public SessionCreateTask(Object payload, Object owner, int kind, boolean constrained, boolean highSpeed, boolean strict) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.constrained = constrained;
        this.highSpeed = highSpeed;
        this.strict = strict;
    }

    public final Object payload;

    public final Object owner;

    public final boolean constrained;

    public final boolean highSpeed;

    public final boolean strict;

    @Override
    public Object call() {
        if (kind != 0) {
            return callForOutputSession();
        }
        return callForBaseSession();
    }

    public Object callForBaseSession() {
        SessionController sessionController = (SessionController) this.owner;
        String deviceMessage = decodeString(0, 57, 26870);
        // Both checks run before any creator, with messages from the string table, so a missing
        // device or capture helper fails before a session is requested.
        Checks.requireNonNull(sessionController.cameraDevice, deviceMessage);
        String helperMessage = decodeString(57, 123, 29766);
        Checks.requireNonNull(sessionController.captureHelper, helperMessage);
        Handler handler = sessionController.cameraThread.handler;
        // Wraps the camera thread's handler, which is handed to the session creator.
        HandlerExecutor executor = new HandlerExecutor(handler);
        CameraDevice device = sessionController.cameraDevice;
        SessionStateCallback stateCallback = sessionController.sessionCallback;
        // highSpeed wins over constrained; both use ModeSessionCreator with a boxed 1 or 0, and
        // only the default path uses strict. payload must be a List here or the cast throws.
        if (highSpeed) {
            ModeSessionCreator.createSession(device, stateCallback, (List) this.payload, executor, CommonHelpers.boxInt(1));
        } else if (constrained) {
            ModeSessionCreator.createSession(device, stateCallback, (List) this.payload, executor, CommonHelpers.boxInt(0));
        } else {
            DefaultSessionCreator.createSession(device, stateCallback, (List) this.payload, executor, strict);
        }
        // The caller gets the controller's own callback rather than a session object.
        return stateCallback;
    }

    public Object callForOutputSession() {
        CallNotifier notifier = (CallNotifier) owner;
        Notification notification = (Notification) payload;
        // owner must be a CallNotifier and payload a Notification; the call info is read when
        // call() runs.
        return CallNotifier.updateNotification(notification, notifier, notifier.callManager.getCallInfo(), constrained, highSpeed, strict);
    }

    private static String decodeString(int start, int end, int key) {
        char[] str = new char[end - start];

        for (int i = 0; i < end - start; i++) {
            str[i] = (char) ((encodedStrings[start + i]) ^ key);
        }

        return new String(str);
    }

    private static short[] encodedStrings = {
            26805, 26775, 26779, 26771, 26756, 26775, 26802, 26771, 26752, 26783, 26773, 26771,
            26838, 26757, 26782, 26777, 26755, 26778, 26770, 26838, 26776, 26777, 26754, 26838, 26772, 26771, 26838,
            26776, 26755, 26778, 26778, 26838, 26768, 26777, 26756, 26838, 26773, 26756, 26771, 26775, 26754, 26771,
            26805, 26775, 26758, 26754, 26755, 26756, 26771, 26789, 26771, 26757, 26757, 26783, 26777, 26776, 26839,
            29739, 29718, 29748, 29731, 29744, 29743, 29731, 29745, 29717, 29731, 29746, 29747, 29750, 29698, 29731,
            29738, 29731, 29729, 29735, 29746, 29731, 29798, 29749, 29742, 29737, 29747, 29738, 29730, 29798, 29736,
            29737, 29746, 29798, 29732, 29731, 29798, 29736, 29747, 29738, 29738, 29798, 29728, 29737, 29748, 29798,
            29733, 29748, 29731, 29735, 29746, 29731, 29701, 29735, 29750, 29746, 29747, 29748, 29731, 29717, 29731,
            29749, 29749, 29743, 29737, 29736, 29799
    };

}
