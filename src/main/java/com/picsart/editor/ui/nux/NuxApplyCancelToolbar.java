package com.picsart.editor.ui.nux;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The toolbar of a tool's first-use guide, with its apply and cancel buttons.
 */
public class NuxApplyCancelToolbar extends FrameLayout {
    public NuxApplyCancelToolbar(Context context) {
        this(context, null);
    }

    public NuxApplyCancelToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
