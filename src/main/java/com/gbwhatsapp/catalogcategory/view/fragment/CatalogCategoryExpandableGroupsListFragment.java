package com.gbwhatsapp.catalogcategory.view.fragment;

import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

/**
 * The catalog's category screen: its groups in an expandable list, with at most one group expanded.
 */
public class CatalogCategoryExpandableGroupsListFragment extends Fragment {
    /** The list of groups; set when the screen's view is made. */
    public ExpandableListView listView;
    /** The position of the expanded group, -1 when none is. */
    public int expandedGroup = -1;
}
