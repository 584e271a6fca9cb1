package app.common;

import java.util.Map;

/**
 * Owns the models that live as long as a screen, each kept under its key.
 */
public interface ModelStoreOwner {
    Map<String, Object> getModelStore();
}
