package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.Lazy;

/**
 * The shared preferences that a store keeps its values in, opened on first use.
 */
public final class PrefsHolder {
    public final Lazy preferences;

    public PrefsHolder(Context context, String name) {
        this.preferences = LazyFactory.of(() -> context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static SharedPreferences getPreferences(PrefsHolder holder) {
        return (SharedPreferences) holder.preferences.getValue();
    }
}
