package garteto.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.beautify.studio.impl.common.OverlayDrawerView;
import com.beautify.studio.impl.common.component.drawerBar.DrawerBarView;
import com.picsart.studio.view.SettingsSeekBar;

import garteto.viewbinding.ViewBinding;

/**
 * The hair colour tool's views: the colours that fold away, the drawer bar, the intensity slider that shows its
 * value, and the view drawn over the photo.
 */
public class HairColorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final View collapsibleView;
    @NonNull
    public final DrawerBarView drawerBar;
    @NonNull
    public final SettingsSeekBar valueView;
    @NonNull
    public final OverlayDrawerView drawerView;

    public HairColorBinding(@NonNull LinearLayout rootView, @NonNull View collapsibleView, @NonNull DrawerBarView drawerBar,
                            @NonNull SettingsSeekBar valueView, @NonNull OverlayDrawerView drawerView) {
        this.rootView = rootView;
        this.collapsibleView = collapsibleView;
        this.drawerBar = drawerBar;
        this.valueView = valueView;
        this.drawerView = drawerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
