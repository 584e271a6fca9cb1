package garteto.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.homebutton.tton.easytouci.R;

import garteto.viewbinding.ViewBinding;

/** Binds a beautify tool's panel layout: its panel container, content layout, item list and top navigation. */
public final class BeautifyPanelBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final FrameLayout panelContainer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TopNavigationView topNavigation;

    public BeautifyPanelBinding(@NonNull View rootView, @NonNull FrameLayout panelContainer, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull TopNavigationView topNavigation) {
        this.rootView = rootView;
        this.panelContainer = panelContainer;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.topNavigation = topNavigation;
    }

    @NonNull
    public static BeautifyPanelBinding bind(@NonNull View view) {
        int missingId = R.id.panelContainer;
        FrameLayout panelContainer = (FrameLayout) view.findViewById(missingId);
        if (panelContainer != null) {
            missingId = R.id.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) view.findViewById(missingId);
            if (contentLayout != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(missingId);
                if (recyclerView != null) {
                    missingId = R.id.topNavigation;
                    TopNavigationView topNavigation = (TopNavigationView) view.findViewById(missingId);
                    if (topNavigation != null) {
                        return new BeautifyPanelBinding(view, panelContainer, contentLayout, recyclerView, topNavigation);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
