package com.beautify.studio.impl.common.centeralignedrv;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A tool panel's list of items, laid out around the centre of the panel.
 */
public class CenterAlignedRecyclerView extends RecyclerView {
    public CenterAlignedRecyclerView(Context context) {
        this(context, null);
    }

    public CenterAlignedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
