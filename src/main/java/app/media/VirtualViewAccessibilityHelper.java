package app.media;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.List;

/**
 * Exposes parts of a view (regions) as virtual views to accessibility services: which region a
 * point hits, the regions shown, each region's node, and what an action on a region does.
 */
public abstract class VirtualViewAccessibilityHelper extends ExploreByTouchHelper {
    protected VirtualViewAccessibilityHelper(View host) {
        super(host);
    }

    /** The region at the point, or -1 for none. */
    public abstract int hitTestRegion(float x, float y);

    public abstract void populateVisibleRegions(List list);

    public abstract void populateNodeForRegion(AccessibilityNodeInfoCompat node, int virtualViewId);

    public abstract boolean performRegionAction(int virtualViewId, int action, Bundle arguments);

    @Override
    protected int getVirtualViewAt(float x, float y) {
        int region = hitTestRegion(x, y);
        return region == -1 ? INVALID_ID : region;
    }

    @Override
    protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        populateVisibleRegions(virtualViewIds);
    }

    @Override
    protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        populateNodeForRegion(node, virtualViewId);
    }

    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        return performRegionAction(virtualViewId, action, arguments);
    }
}
