package com.beautify.studio.impl.common.component.topNavigationBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import garteto.databinding.TopNavigationBinding;

/**
 * The beautify tools' top navigation bar, which holds the screen's back, undo, redo and apply buttons.
 */
public class TopNavigationView extends ConstraintLayout {
    public final TopNavigationBinding binding;

    public TopNavigationView(Context context) {
        this(context, null);
    }

    public TopNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = new TopNavigationBinding(this, new ImageButton(context));
        addView(binding.undoButton);
    }

    /** Shows [button] or takes it out of the bar. */
    public void setButtonVisible(View button, boolean visible) {
        button.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Lays the bar out again with its buttons as they are now. */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
