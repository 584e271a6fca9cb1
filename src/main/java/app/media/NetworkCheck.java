package app.media;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network now, as the app's connectivity service reports it.
 */
public final class NetworkCheck {
    private NetworkCheck() {}

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) ActivityThread.currentApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Whether the media code's verbose log lines are wanted (the "media" tag loggable at debug). */
    public static boolean isEnabled() {
        return android.util.Log.isLoggable("media", android.util.Log.DEBUG);
    }
}
