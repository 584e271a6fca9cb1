package garteto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Checks of the device and the activity: tablet screen, network connection, destroyed activity,
 * and the view that posts work to an activity's UI thread.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** A screen whose smallest width is 600dp or more. */
    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    /** Whether the device has a connected network. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isDestroyed(Activity activity) {
        return activity.isDestroyed();
    }

    /** The activity's window view, which runs posted work on the UI thread. */
    public static View getPostTarget(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
