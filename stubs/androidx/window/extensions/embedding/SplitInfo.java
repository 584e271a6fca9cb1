// Stand-in for the device window extensions' split info, which the device provides and no registry serves: plain, as on a device without embedding support.
package androidx.window.extensions.embedding;

/** A split that is shown: its two activity stacks and how they are laid out. */
public class SplitInfo {
}
