package com.beautify.uicomponents.progressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The progress shown over a tool's canvas while the tool works, an animation in a frame.
 */
public class OverlayLottieProgressBar extends FrameLayout {
    public OverlayLottieProgressBar(Context context) {
        this(context, null);
    }

    public OverlayLottieProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
