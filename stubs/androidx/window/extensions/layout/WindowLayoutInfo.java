// Stand-in for the device's window extensions library: the layout of a window's display features.
package androidx.window.extensions.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * The display features (folds, hinges) that cross one window, as the device reports them.
 */
public class WindowLayoutInfo {
    private final List<DisplayFeature> displayFeatures;

    public WindowLayoutInfo(List<DisplayFeature> displayFeatures) {
        this.displayFeatures = new ArrayList<>(displayFeatures);
    }

    public List<DisplayFeature> getDisplayFeatures() {
        return new ArrayList<>(displayFeatures);
    }
}
