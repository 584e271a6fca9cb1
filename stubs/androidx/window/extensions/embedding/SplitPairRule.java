// Stand-in for the device window extensions' split pair rule, which the device provides and no registry serves: plain, as on a device without embedding support.
package androidx.window.extensions.embedding;

/** A rule that shows two activities side by side in a split. */
public class SplitPairRule {
}
