package garteto.services;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Looks up the activity manager service.
 */
public final class ActivityManagers {
    private ActivityManagers() {
    }

    // The context's activity manager, or null when the service is missing or of another type.
    public static ActivityManager get(Context context) {
        Object service = context.getSystemService(Context.ACTIVITY_SERVICE);
        return service instanceof ActivityManager ? (ActivityManager) service : null;
    }
}
