package app.common;

import android.os.Bundle;

/**
 * Keeps the state restored for a screen until each component that saved a part of it takes its
 * part back by key.
 */
public final class StateRegistry {
    /** Gives the state to keep for one component when the screen saves. */
    public interface StateProvider {
        Bundle saveState();
    }

    private Bundle restoredState;

    public StateRegistry(Bundle restoredState) {
        this.restoredState = restoredState;
    }

    /**
     * Hands back the bundle saved under key and forgets it, so a second call gives null. Null too
     * when nothing was restored.
     */
    public Bundle consumeRestoredState(String key) {
        if (restoredState == null) {
            return null;
        }
        Bundle state = restoredState.getBundle(key);
        restoredState.remove(key);
        if (restoredState.isEmpty()) {
            restoredState = null;
        }
        return state;
    }
}
