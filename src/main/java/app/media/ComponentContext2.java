package app.media;

import android.content.Context;

/**
 * The host that components run in: its Android context, its components under their keys, and its values.
 */
public interface ComponentContext2 {
    Context getContext();

    ComponentLifecycle getComponent(ExportConfig key);

    boolean hasComponent(ExportConfig key);

    Object getBindable(ExportConfig key);

    /** The host's value under {@code key}. */
    Object getValue(ValueKey key);
}
