package app.media;

import android.content.Context;

/**
 * The host that components run in: its Android context, and its components under their keys.
 */
public interface ComponentContext2 {
    Context getContext();

    ComponentLifecycle getComponent(ExportConfig key);

    boolean hasComponent(ExportConfig key);

    Object getBindable(ExportConfig key);
}
