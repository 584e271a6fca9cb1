// Stand-in for the device window extensions' activity embedding rule, which the device provides and no registry serves: a plain rule with its builder.
package androidx.window.extensions.embedding;

/** A rule for how an activity is embedded in a split; this host's device has no embedding support. */
public class ActivityRule {
    /** Builds an ActivityRule. */
    public static final class Builder {
    }
}
