package app.media;

/**
 * How a piece of a screen's text or icon is laid out and styled: the alignment of a text, the
 * primary or secondary style of a title, a link, and the icons of a list item (active, inactive,
 * badge, close).
 */
public enum TextAlignment {
    CENTER,
    PRIMARY,
    SECONDARY,
    LINK,
    DEFAULT_PRIMARY,
    DEFAULT_SETTING,
    ACTIVE_ICON,
    INACTIVE_ICON,
    BADGE_ICON,
    CLOSE_ICON
}
