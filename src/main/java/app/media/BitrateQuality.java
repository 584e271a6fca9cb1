package app.media;

/**
 * Quality levels that bound the camera's output sizes and bitrates. DEFAULT leaves the choice to
 * the camera; QUALITY_02 and QUALITY_04 are the preview floors for newer and older releases.
 */
public enum BitrateQuality {
    DEFAULT,
    LOW,
    MEDIUM,
    HIGH,
    MAX,
    QUALITY_02,
    QUALITY_04,
}
