package garteto.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.picsart.studio.view.SettingsSeekBar;

/**
 * The manual smooth tool's views: those of the retouch tool (the preview of the photo and its intensity and size
 * sliders, and its top navigation bar) and its layer slider.
 */
public final class SmoothControls extends RetouchControls {
    @NonNull
    public final SettingsSeekBar layerSeekBar;

    public SmoothControls(@NonNull LinearLayout rootView, @NonNull ImageView previewView, @NonNull SettingsSeekBar intensitySeekBar,
                          @NonNull SettingsSeekBar sizeSeekBar, @NonNull SettingsSeekBar layerSeekBar,
                          @NonNull TopNavigationView topNavigation) {
        super(rootView, previewView, intensitySeekBar, sizeSeekBar, topNavigation);
        this.layerSeekBar = layerSeekBar;
    }
}
