package garteto.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView;

import garteto.viewbinding.ViewBinding;

/**
 * The top navigation bar's views: the bar and its undo and redo buttons.
 */
public class TopNavigationBinding implements ViewBinding {
    @NonNull
    public final TopNavigationView rootView;
    @NonNull
    public final View undoButton;
    @NonNull
    public final View redoButton;

    public TopNavigationBinding(@NonNull TopNavigationView rootView, @NonNull View undoButton, @NonNull View redoButton) {
        this.rootView = rootView;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
