// Stand-in for the device's window extensions library: the layout of a window's display features.
package androidx.window.extensions.layout;

/**
 * The display features (folds, hinges) that cross one window, as the device reports them.
 */
public class WindowLayoutInfo {
}
