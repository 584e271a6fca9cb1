package com.picsart.effect.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The footer of an effect's screen that holds the effect's settings.
 */
public class SettingsContainer extends FrameLayout {
    public SettingsContainer(Context context) {
        this(context, null);
    }

    public SettingsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
