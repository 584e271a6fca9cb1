package app.media;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

/**
 * The accessibility actions that a virtual view offers.
 */
public final class NodeAction {
    public static final AccessibilityActionCompat CLICK = AccessibilityActionCompat.ACTION_CLICK;

    private NodeAction() {
    }
}
