package com.beautify.studio.impl.common.component.topNavigationBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import garteto.databinding.TopNavigationBinding;

/**
 * The beautify tools' top navigation bar, which holds the screen's back, undo, redo, brush and apply buttons.
 */
public class TopNavigationView extends ConstraintLayout {
    public final TopNavigationBinding binding;

    public TopNavigationView(Context context) {
        this(context, null);
    }

    public TopNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = new TopNavigationBinding(this, new ImageButton(context), new ImageButton(context));
        addView(binding.undoButton);
        addView(binding.redoButton);
        buttonBrush = new ImageButton(context);
        addView(buttonBrush);
    }

    // The brush button, which a tool with a brush (makeup) uses.
    private final ImageButton buttonBrush;

    public ImageButton getButtonBrush() {
        return buttonBrush;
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

    // Whether the undo and the redo button can be tapped.
    public boolean undoEnabled;
    public boolean redoEnabled;

    // Sets the undo and the redo button's state; bit 1 of defaults leaves undo as it is, bit 2 redo, and a null
    // state leaves its button as it is too.
    public static void updateButtons(TopNavigationView view, Boolean undoEnabled, Boolean redoEnabled, int defaults) {
        if ((defaults & 1) == 0 && undoEnabled != null) {
            view.undoEnabled = undoEnabled;
        }
        if ((defaults & 2) == 0 && redoEnabled != null) {
            view.redoEnabled = redoEnabled;
        }
    }
}
