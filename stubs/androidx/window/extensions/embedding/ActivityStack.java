// Stand-in for the device window extensions' activity stack, which the device provides and no registry serves: plain, as on a device without embedding support.
package androidx.window.extensions.embedding;

/** The activities shown in one container of a split. */
public class ActivityStack {
}
