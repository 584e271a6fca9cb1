package garteto.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import garteto.viewbinding.ViewBinding;

/**
 * The shape editing toolbar's views: its root and the info, redo and undo buttons.
 */
public final class TripleButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageButton info;
    @NonNull
    public final ImageButton redo;
    @NonNull
    public final ImageButton undo;

    public TripleButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageButton info, @NonNull ImageButton redo, @NonNull ImageButton undo) {
        this.rootView = rootView;
        this.info = info;
        this.redo = redo;
        this.undo = undo;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
