package app.media;

import java.util.HashMap;

/** The settings that are applied to the camera now, by key, kept in step with its parameters. */
public final class CameraSettings {
    public final HashMap values = new HashMap();

    /** Stores the value that was applied for the key. */
    public void set(SettingKey key, Object value) {
        this.values.put(key, value);
    }

    /** The value applied for the key, or null when none was. */
    public Object get(SettingKey key) {
        return this.values.get(key);
    }
}
