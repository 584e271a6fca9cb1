package app.media;

import android.content.Context;

/**
 * A component host that another host delegates to: its context, components, providers and options under their keys,
 * the listener adapters registered on it, and its teardown and release.
 */
public abstract class BaseHost {
    public abstract Context getContext();

    public abstract ComponentLifecycle getComponent(ExportConfig key);

    public abstract boolean hasComponent(ExportConfig key);

    public abstract ServiceProvider getProvider(ServiceKeyHolder key);

    public abstract boolean hasProvider(ServiceKeyHolder key);

    public abstract Object getOption(FeatureFlagKey key);

    /** Registers the adapter; the host hands its events to the adapter's listeners. */
    public abstract void register(ListenerAdapter adapter);

    /** Undoes what resume set up; the host can resume again. */
    public abstract void teardown();

    /** Frees the host for good. */
    public abstract void release();
}
