package app.media;

/**
 * The design tokens that the declarative UI code styles its rows with: sizes, and the colour roles that a
 * palette resolves.
 */
public enum Dimension {
    NONE,
    XSMALL,
    SMALL,
    MEDIUM,
    LARGE,
    DEFAULT_NORMAL,
    ACCENT,
    BACKGROUND,
    BADGE_TINT,
    BUTTON_BACKGROUND,
    ICON_ACTIVE,
    ICON_INACTIVE,
    LINK_CONTENT,
    PRIMARY_CONTENT,
    SECONDARY_CONTENT,
    TEXT_PRIMARY,
    TEXT_SECONDARY
}
