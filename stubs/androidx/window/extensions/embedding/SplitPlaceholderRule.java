// Stand-in for the device window extensions' split placeholder rule, which the device provides and no registry serves: plain, as on a device without embedding support.
package androidx.window.extensions.embedding;

/** A rule that shows a placeholder activity beside the primary one in a split. */
public class SplitPlaceholderRule {
}
