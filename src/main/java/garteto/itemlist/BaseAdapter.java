package garteto.itemlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Makes the view holders of an item list by view type, and hands each the list's config and
 * foreground (a drawable resource id, or null for none).
 */
public abstract class BaseAdapter {
    public ItemConfig config;
    public Integer foregroundRes;

    public BaseAdapter() {
    }

    public BaseAdapter(ItemConfig config) {
        this.config = config;
    }

    public abstract BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType);
}
