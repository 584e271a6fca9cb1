package app.media;

/** Which codecs an export lists: all of them, or the profiles only. */
public enum ListMode {
    ALL,
    PROFILES_ONLY
}
