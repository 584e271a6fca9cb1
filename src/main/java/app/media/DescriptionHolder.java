package app.media;

/**
 * Holds the text that describes an effect's settings (ShadowEffect.java).
 */
public final class DescriptionHolder {
    public final String description;

    public DescriptionHolder(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return this.description;
    }
}
