package app.media;

import android.graphics.Rect;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;

/**
 * The accessibility node of a virtual view, as the helper fills it in.
 */
public final class AccessibilityNode {
    public final AccessibilityNodeInfoCompat info;

    public AccessibilityNode(AccessibilityNodeInfoCompat info) {
        this.info = info;
    }

    public void setClassName(String className) {
        info.setClassName(className);
    }

    public void addAction(AccessibilityActionCompat action) {
        info.addAction(action);
    }

    public void setContentDescription(String description) {
        info.setContentDescription(description);
    }

    public void setBoundsInParent(Rect bounds) {
        info.setBoundsInParent(bounds);
    }
}
