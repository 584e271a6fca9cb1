package com.ds.clean.viewGroup.container;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The design system's linear container.
 */
public class LinearLayout extends android.widget.LinearLayout {

    public LinearLayout(Context context) {
        this(context, null);
    }

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
