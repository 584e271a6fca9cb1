// Stand-in for the device's window extensions library: the component that reports an activity's window layout.
package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.function.Consumer;

/**
 * Reports the display features (folds, hinges) across an activity's window as they change.
 */
public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> consumer);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer);
}
