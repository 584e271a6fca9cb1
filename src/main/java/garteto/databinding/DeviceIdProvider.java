package garteto.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import garteto.viewbinding.ViewBinding;

/**
 * The sequence adding toolbar's views: its root and the add button.
 */
public final class DeviceIdProvider implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageButton addElement;

    public DeviceIdProvider(@NonNull LinearLayout rootView, @NonNull ImageButton addElement) {
        this.rootView = rootView;
        this.addElement = addElement;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
