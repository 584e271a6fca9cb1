package app.media;

/**
 * What keeps an app from a feature set: it is not verified, holds no permissions, lacks the permission its kind needs,
 * holds one its kind must not have, or its kind is not supported.
 */
public enum IssueType {
    NOT_VERIFIED,
    NO_PERMISSIONS,
    MISSING_PERMISSION,
    EXTRA_PERMISSION,
    UNSUPPORTED
}
