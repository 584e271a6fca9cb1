package app.media;

/**
 * How a render unit's mount content is kept between mounts (ContentPolicies).
 */
public final class ContentPolicy {
}
