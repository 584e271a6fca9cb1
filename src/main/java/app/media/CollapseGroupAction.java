/*
 * Collapses the fragment's currently expanded group when it receives true and the fragment records
 * one, meaning expandedGroup is not -1. False or -1 leaves the list unchanged. The list view must
 * already be set by then; otherwise a field name decoded from encodedChars is reported and the
 * call throws.
 */
package app.media;

import android.widget.ExpandableListView;

import com.gbwhatsapp.catalogcategory.view.fragment.CatalogCategoryExpandableGroupsListFragment;
import kotlin.jvm.internal.Lambda;

public final class CollapseGroupAction extends Lambda implements ErrorCallback2 {
    private static short[] encodedChars = {25924, 25945, 25937, 25920, 25935, 25925, 25920, 25923, 25933, 25924, 25965, 25928, 25938, 25941, 25975, 25928, 25924, 25942};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public final CatalogCategoryExpandableGroupsListFragment owner;

    public CollapseGroupAction(CatalogCategoryExpandableGroupsListFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object event) {
        // The Boolean is unboxed in the condition below, so a null value would throw
        // NullPointerException there.
        Boolean isVisible = (Boolean) event;
        SharedChecks.checkNotNullValue(isVisible);
        // -1 marks that no group is expanded, and collapseGroup is never called with it.
        if (isVisible && this.owner.expandedGroup != -1) {
            ExpandableListView view = this.owner.listView;
            if (view != null) {
                // expandedGroup itself is left unchanged by this callback.
                view.collapseGroup(this.owner.expandedGroup);
            } else {
                SharedChecks.checkFieldInitialized(decode(0, 18, 25889));
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
