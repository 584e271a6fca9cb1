package app.media;

/**
 * The mount content policies: DEFAULT keeps content in a pool of its unit's class.
 */
public final class ContentPolicies {
    public static final ContentPolicy DEFAULT = new ContentPolicy();

    private ContentPolicies() {
    }
}
