package app.media;

import android.content.Context;

import java.util.List;

import kotlin.Lazy;

/**
 * The state of a debugging session of the media code: the context it runs in.
 */
public final class DebugState {
    public final Context context;
    /** While true, errors are not reported. */
    public boolean quiet;
    /** Told of each error that is reported, by its kind. */
    public Reporter reporter;
    /** The session the state is shown in, if any, with the key it is attached under and the config of its mode. */
    public DebugSession session;
    public String sessionKey;
    public Config config;
    /** Opens the debug screen, with the title that titleSource gives. */
    public Router router;
    public Lazy titleSource;
    /** Started once the debug screen is open. */
    public Observer observer;
    /** Set once the first layout has finished the setup (LayoutChangeListener). */
    public boolean ready;
    /** How many states have finished their setup in this process. */
    public static int instanceCount;

    /** The debug mode a session is attached in. */
    public static final class Config {
        public final int debugMode;

        public Config(int debugMode) {
            this.debugMode = debugMode;
        }
    }

    /** Opens a screen by its title, with its arguments. */
    public interface Router {
        void navigate(String title, List arguments);
    }

    /** Watches the state once started. */
    public interface Observer {
        void start();
    }

    /** Takes the errors that a debugging session reports. */
    public interface Reporter {
        void report(int kind);
    }

    public DebugState(Context context) {
        this.context = context;
    }
}
