package com.picsart.studio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds a tool setting's slider.
 */
public class SettingsSeekBarContainer extends FrameLayout {
    public SettingsSeekBarContainer(Context context) {
        this(context, null);
    }

    public SettingsSeekBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
