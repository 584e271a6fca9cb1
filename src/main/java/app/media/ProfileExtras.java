package app.media;

/**
 * The per-minute, per-hour and daily hit limits of a gate; a missing one sets no limit.
 */
public final class ProfileExtras {
    public final ImageInfo minute;
    public final ImageInfo hour;
    public final ImageInfo daily;

    public ProfileExtras(ImageInfo minute, ImageInfo hour, ImageInfo daily) {
        this.minute = minute;
        this.hour = hour;
        this.daily = daily;
    }
}
