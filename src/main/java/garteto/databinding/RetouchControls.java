package garteto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.picsart.studio.view.SettingsSeekBar;

import garteto.viewbinding.ViewBinding;

/**
 * The retouch tool's views: the preview of the photo, its intensity and brush size sliders and its top navigation bar.
 */
public class RetouchControls implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView previewView;
    @NonNull
    public final SettingsSeekBar intensitySeekBar;
    @NonNull
    public final SettingsSeekBar sizeSeekBar;
    /** The slider that the retouch's seek listener follows: the intensity slider. */
    @NonNull
    public final SettingsSeekBar seekBar;
    @NonNull
    public final TopNavigationView topNavigation;

    public RetouchControls(@NonNull LinearLayout rootView, @NonNull ImageView previewView, @NonNull SettingsSeekBar intensitySeekBar,
                           @NonNull SettingsSeekBar sizeSeekBar, @NonNull TopNavigationView topNavigation) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.intensitySeekBar = intensitySeekBar;
        this.sizeSeekBar = sizeSeekBar;
        this.seekBar = intensitySeekBar;
        this.topNavigation = topNavigation;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
