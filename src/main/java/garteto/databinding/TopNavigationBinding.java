package garteto.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView;

import garteto.viewbinding.ViewBinding;

/**
 * The top navigation bar's views: the bar and its undo button.
 */
public class TopNavigationBinding implements ViewBinding {
    @NonNull
    public final TopNavigationView rootView;
    @NonNull
    public final View undoButton;

    public TopNavigationBinding(@NonNull TopNavigationView rootView, @NonNull View undoButton) {
        this.rootView = rootView;
        this.undoButton = undoButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
