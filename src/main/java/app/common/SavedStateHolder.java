package app.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The model that keeps a screen's saved-state handles by key, one per owner.
 */
public final class SavedStateHolder {
    private final Map<String, Object> handles = new LinkedHashMap<>();

    public Map<String, Object> getHandles() {
        return handles;
    }
}
