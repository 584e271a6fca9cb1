package garteto.appcontext;

import android.app.Application;
import android.content.Context;

/**
 * The application's context. An instance holds a context; the static methods give the running
 * application, which the process's activity thread knows once the app has started.
 */
public class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }

    /** The running application. */
    public static Application application() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (application == null) {
                throw new IllegalStateException("The application has not started");
            }
            return (Application) application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The application is not reachable", e);
        }
    }

    public static Context context() {
        return application();
    }

    public static Context get() {
        return application();
    }

    public static Context appContext() {
        return application();
    }
}
