package com.gbwhatsapp;

import android.content.Context;
import android.widget.ImageView;

/**
 * The app's image view.
 */
public class WaImageView extends ImageView {
    public WaImageView(Context context) {
        super(context);
    }
}
