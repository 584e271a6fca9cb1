// Stand-in for the messenger's lite camera view: its state flags, state listener and schedulers; plain, as with no camera.
package com.gbwhatsapp.camera.litecamera;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import app.media.AccountState;
import app.media.CameraStateListener;

/**
 * The lite camera's view: whether the feature is on, the preview is running and a picture is being
 * captured, the listener told of the camera's state, and the work it has pending on the UI thread
 * and in the background.
 */
public class LiteCameraView {
    /** Schedules the view's background work. */
    public interface BackgroundScheduler {
        void cancel(Runnable task);
    }

    public boolean featureEnabled;
    public boolean previewActive;
    public boolean capturing;
    public boolean pictureInProgress;
    public boolean released;
    public int cameraFacing;
    public CameraStateListener listener;
    public AccountState accountState;
    public Runnable pendingUiRunnable;
    public Runnable pendingBackgroundRunnable;
    public Handler uiScheduler = new Handler(Looper.getMainLooper());
    public BackgroundScheduler backgroundScheduler = task -> { };

    public boolean isReleased() {
        return released;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }

    /** Logs a camera failure of the view, with where it happened. */
    public static void reportError(LiteCameraView view, Exception error, String where) {
        Log.e("LiteCameraView", where, error);
    }
}
