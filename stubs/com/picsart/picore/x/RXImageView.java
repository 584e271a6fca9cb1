// Stand-in for the native image engine's GL image view (a renderer): a plain FrameLayout with its transform; it renders nothing.
package com.picsart.picore.x;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.FrameLayout;

public class RXImageView extends FrameLayout {
    private final Matrix transform = new Matrix();

    public RXImageView(Context context) {
        super(context);
    }

    /** The transform from image to view coordinates. */
    public Matrix getTransform() {
        return transform;
    }
}
