// Stand-in for the device's window extensions library: one physical feature of a display, such as a fold.
package androidx.window.extensions.layout;

import android.graphics.Rect;

/**
 * A feature of the display that crosses the window, where it lies in window coordinates.
 */
public interface DisplayFeature {
    Rect getBounds();
}
