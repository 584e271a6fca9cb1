package app.media;

/** Names one camera setting; its id picks how the setting is applied to the camera. */
public final class SettingKey {
    public final int id;
    public final String name;

    public SettingKey(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
