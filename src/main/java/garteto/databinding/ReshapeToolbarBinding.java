package garteto.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import garteto.viewbinding.ViewBinding;

/**
 * The reshape toolbar's views: its root, the zoom in and zoom out buttons and the two magnet buttons.
 */
public final class ReshapeToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageButton buttonZoomIn;
    @NonNull
    public final ImageButton buttonZoomOut;
    @NonNull
    public final ImageButton reshapeMagnet;
    @NonNull
    public final ImageButton reshapeNonMagnet;

    public ReshapeToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonZoomIn, @NonNull ImageButton buttonZoomOut, @NonNull ImageButton reshapeMagnet, @NonNull ImageButton reshapeNonMagnet) {
        this.rootView = rootView;
        this.buttonZoomIn = buttonZoomIn;
        this.buttonZoomOut = buttonZoomOut;
        this.reshapeMagnet = reshapeMagnet;
        this.reshapeNonMagnet = reshapeNonMagnet;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
