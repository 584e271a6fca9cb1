package app.media;

import android.content.Context;

/**
 * The host that components run in: its Android context, its components under their keys, and its values.
 */
public interface ComponentHostContext {
    Context getContext();

    ComponentLifecycle getComponent(ExportConfig key);

    boolean hasComponent(ExportConfig key);

    /** The component under {@code key}, by its other name. */
    default ComponentLifecycle getBindable(ExportConfig key) {
        return getComponent(key);
    }

    /** The host's value under {@code key}. */
    Object getValue(ValueKey key);

    /** The service provided under {@code key}. */
    ServiceProvider getProvider(ServiceKeyHolder key);

    boolean hasProvider(ServiceKeyHolder key);

    /** The host's option under {@code key}, or null when it is not set. */
    Object getOption(FeatureFlagKey key);

    /** The host's option under {@code key}, by its other name. */
    default Object getProperty(FeatureFlagKey key) {
        return getOption(key);
    }
}
