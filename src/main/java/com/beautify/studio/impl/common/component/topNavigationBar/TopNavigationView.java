package com.beautify.studio.impl.common.component.topNavigationBar;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The beautify tools' top navigation bar, which holds the screen's back, undo, redo and apply buttons.
 */
public class TopNavigationView extends ConstraintLayout {
    public TopNavigationView(Context context) {
        this(context, null);
    }

    public TopNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
