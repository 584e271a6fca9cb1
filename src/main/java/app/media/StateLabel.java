package app.media;

/**
 * The labels of a peer's media and presence state codes (MediaStateProvider, PresenceStateProvider); media codes 3 and
 * 4 share one label.
 */
public enum StateLabel {
    MEDIA_0,
    MEDIA_1,
    MEDIA_2,
    MEDIA_3_4,
    MEDIA_5,
    MEDIA_6,
    PRESENCE_0,
    PRESENCE_3,
    PRESENCE_4
}
