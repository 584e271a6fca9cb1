package app.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The catalog category screen's list: one row a group (the items), and under each the child rows that the item map
 * keeps for it.
 */
public final class CatalogGroupsAdapter extends BaseExpandableListAdapter {
    public List items = Collections.emptyList();
    public Map itemMap = Collections.emptyMap();

    private List children(int groupPosition) {
        Object rows = itemMap.get(items.get(groupPosition));
        return rows instanceof List ? (List) rows : Collections.emptyList();
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(String.valueOf(getGroup(groupPosition)), convertView, parent, 0);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(String.valueOf(getChild(groupPosition, childPosition)), convertView, parent, 48);
    }

    private static View row(String text, View convertView, ViewGroup parent, int indent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setText(text);
        view.setPadding(indent + 96, 24, 24, 24);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
