/*
 * Adapts a camera2 CameraExtensionSession to the app's CameraCaptureSession interface. Single and
 * repeating captures go through the stored executor, with each callback wrapped in a
 * CaptureCallbackAdapter that also references this wrapper. The static createSession turns each
 * OutputConfig surface into an OutputConfiguration and asks the CameraDevice for an extension
 * session in the given mode. The platform reports that session asynchronously to a
 * SessionStateCallback built around the request queue, so nothing is returned here. Errors from
 * the platform calls resurface unchecked via sneakyThrow, except in close, which only logs a
 * CameraAccessException.
 */
package app.media;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraExtensionSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.ExtensionSessionConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ExtensionSessionWrapper implements CameraCaptureSession {
    private static short[] encoded = {-356, -322, -334, -326, -339, -322, -275, -358, -345, -341, -326, -335, -340, -330,
            -336, -335, -372, -326, -340, -340, -330, -336, -335, -12958, -12992, -12980, -12988, -12973, -12992,
            -12960, -12990, -12990, -12988, -12974, -12974, -12956, -12967, -12990, -12988, -12975, -12971, -12984,
            -12978, -12977, -13055, -12978, -12977, -13055, -12990, -12979, -12978, -12974, -12988, -13047, -13048,
            -13056};
    /**
     * Both fields are set once in the constructor; every capture and repeating request reuses the
     * same executor.
     */
    public final CameraExtensionSession session;
    public final Executor executor;

    /**
     * Builds a string by XOR-ing each entry of encoded in [start, end) with key, giving end -
     * start characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ExtensionSessionWrapper(CameraExtensionSession session, Executor executor) {
        this.session = session;
        this.executor = executor;
    }

    public static CameraExtensionSession getSession(ExtensionSessionWrapper wrapper) {
        return wrapper.session;
    }

    public static void createSession(CameraDevice captureDevice, RequestQueue requestQueue, List outputConfigs, Executor executor, int mode) {
        try {
            // One OutputConfiguration per OutputConfig, in the same order as outputConfigs.
            ArrayList configs = SharedHelpers.newArrayList();
            int count = outputConfigs.size();

            for (int index = 0; index < count; index++) {
                OutputConfig config = (OutputConfig) outputConfigs.get(index);
                Surface surface = config.surface;
                configs.add(new OutputConfiguration(surface));
            }

            // The created session is delivered to this callback by the platform, so callers must
            // rely on it rather than on a return value.
            SessionStateCallback sessionStateCallback = new SessionStateCallback(requestQueue, executor);

            captureDevice.createExtensionSession(new ExtensionSessionConfiguration(mode, configs, executor, sessionStateCallback));
        } catch (Throwable thrown) {
            // Catches everything, including the checked CameraAccessException, and rethrows it
            // unchanged; the throw keyword is never reached because sneakyThrow throws itself.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onReady() {
    }

    @Override
    public void capture(CaptureRequest request, CaptureCallback2 captureCallback) {
        try {
            Executor executor = this.executor;
            // The adapter receives this wrapper so callbacks can be tied back to the app-level
            // session rather than the platform one.
            session.capture(request, executor, new CaptureCallbackAdapter(captureCallback, this));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isReusable() {
        return true;
    }

    @Override
    public void startRepeating(CaptureRequest request, CaptureCallback2 captureCallback) {
        try {
            session.setRepeatingRequest(request, executor, new CaptureCallbackAdapter(captureCallback, this));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void close() {
        try {
            // A CameraAccessException on close is logged with a decoded tag and message and
            // swallowed, unlike capture paths, which propagate errors.
            session.close();
        } catch (CameraAccessException e) {
            ListenerDispatcher.logError(decode(0, 23, -289), decode(23, 56, -13023));
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the compiler does not require callers to
        // declare the checked type; callers write throw sneakyThrow(...) so the compiler treats
        // the call site as terminating.
        throw (T) thrown;
    }

}
