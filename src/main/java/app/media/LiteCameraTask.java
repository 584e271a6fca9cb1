/*
 * Updates a shared LiteCameraView for three camera events: start, stop and error. Each method
 * writes the view's public flags directly and notifies its CameraStateListener if one is set. stop
 * and handleError also cancel the view's pending UI and background runnables and clear those
 * fields. handleError also logs and reports the exception, and notifies the listener only when the
 * view was not released.
 */
package app.media;

import com.gbwhatsapp.camera.litecamera.LiteCameraView;

public class LiteCameraTask {
    private static short[] encodedChars = {-5180, -5151, -5124, -5139, -5173, -5143, -5147, -5139, -5126, -5143, -5154, -5151, -5139, -5121, -5209, -5145, -5146, -5158, -5139, -5141, -5145, -5126, -5140, -5151, -5146, -5137, -5171, -5126, -5126, -5145, -5126, -5198, -5208, -6238, -6174, -6173, -6177, -6168, -6162, -6174, -6145, -6167, -6172, -6173, -6166, -6200, -6145, -6145, -6174, -6145, -6238};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1) {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public LiteCameraTask(LiteCameraView view) {
        this.view = view;
    }

    public void stop() {
        LiteCameraView litecameraview = view;
        // The feature flag is cleared before the listener is called, so onCameraStopped sees it as
        // false.
        litecameraview.featureEnabled = false;
        CameraStateListener listener = litecameraview.listener;
        if (listener != null)
            listener.onCameraStopped();
        litecameraview.previewActive = false;
        litecameraview.capturing = false;
        // Each pending runnable is removed from its scheduler and its field is nulled, so a later
        // stop or handleError finds nothing left to cancel.
        Runnable runnable = litecameraview.pendingUiRunnable;
        if (runnable != null) {
            litecameraview.uiScheduler.removeCallbacks(runnable);
            litecameraview.pendingUiRunnable = null;
        }
        runnable = litecameraview.pendingBackgroundRunnable;
        if (runnable != null) {
            litecameraview.backgroundScheduler.cancel(runnable);
            litecameraview.pendingBackgroundRunnable = null;
        }
    }

    public void start() {
        LiteCameraView litecameraview = view;
        AccountState accountState = litecameraview.accountState;
        // The flag is read from ConfigReader for the view's account state on every start and is
        // not cached.
        boolean flag = ConfigReader.isEnabled(ConfigKeys.DEFAULT, accountState, 13830);
        litecameraview.featureEnabled = flag;
        // The listener is called after the flag is written, so onCameraStarted sees the new value.
        CameraStateListener listener = litecameraview.listener;
        if (listener != null)
            listener.onCameraStarted();
    }

    public void handleError(Exception exception) {
        LiteCameraView litecameraview = view;
        litecameraview.featureEnabled = false;
        litecameraview.previewActive = false;
        // isReleased is sampled after previewActive is cleared but before capturing is cleared and
        // the runnables are cancelled. Its result decides at the end whether the listener hears
        // about the error.
        boolean flag = litecameraview.isReleased();
        litecameraview.capturing = false;
        Runnable runnable = litecameraview.pendingUiRunnable;
        if (runnable != null) {
            litecameraview.uiScheduler.removeCallbacks(runnable);
            litecameraview.pendingUiRunnable = null;
        }
        runnable = litecameraview.pendingBackgroundRunnable;
        if (runnable != null) {
            litecameraview.backgroundScheduler.cancel(runnable);
            litecameraview.pendingBackgroundRunnable = null;
        }
        StringBuilder stringbuilder = SharedHelpers.newBuilder();
        // The exception is logged with a message decoded from slice 0 to 32, then reported on the
        // view with a second message from slice 33 to 50.
        ValueUtil.appendAndLog(exception, dt(0, 33, -5240), stringbuilder);
        LiteCameraView.reportError(litecameraview, exception, dt(33, 51, -6259));
        // A released view gets no onCameraError callback; otherwise the listener, if present,
        // receives code 4 and the exception.
        if (!flag) {
            CameraStateListener listener = litecameraview.listener;
            if (listener != null)
                listener.onCameraError(4, exception);
        }
    }

    public final LiteCameraView view;
}
