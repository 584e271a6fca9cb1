package app.media;

import android.app.Application;
import android.os.Build;

/** What the app knows about its own process, set once at start. */
public final class AppInfo {
    private static AppInfo instance;
    public final ProcessName processName;

    public AppInfo(ProcessName processName) {
        this.processName = processName;
    }

    /** Records the process that application runs in. */
    public static synchronized AppInfo init(Application application) {
        String fullName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        instance = new AppInfo(ProcessName.of(application.getPackageName(), fullName));
        return instance;
    }

    /** Null until init has run. */
    public static synchronized AppInfo getInstance() {
        return instance;
    }
}
