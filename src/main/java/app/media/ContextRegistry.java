package app.media;

import java.util.ArrayList;
import java.util.List;

/** The shared states of every EGL context that is set up and not yet released. */
public final class ContextRegistry {
    public static final ContextRegistry INSTANCE = new ContextRegistry();

    public final List<SharedState> sharedStates = new ArrayList<>();

    private ContextRegistry() {
    }
}
