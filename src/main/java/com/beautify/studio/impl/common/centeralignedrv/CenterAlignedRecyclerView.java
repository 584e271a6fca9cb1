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

    /** Told which item has come to the centre. */
    public interface OnCenterItemSelectedListener {
        void onCenterItemSelected(int position);
    }

    private OnCenterItemSelectedListener onCenterItemSelectedListener;

    public void setOnCenterItemSelectedListener(OnCenterItemSelectedListener listener) {
        onCenterItemSelectedListener = listener;
    }

    /** Brings the item at position to the centre and tells the listener. */
    public void setSelectedPosition(int position) {
        scrollToPosition(position);
        if (onCenterItemSelectedListener != null) {
            onCenterItemSelectedListener.onCenterItemSelected(position);
        }
    }
}
