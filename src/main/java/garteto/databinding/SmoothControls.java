package garteto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.picsart.studio.view.SettingsSeekBar;

import garteto.viewbinding.ViewBinding;

/**
 * The manual smooth tool's views: the preview of the photo and its intensity, size and layer sliders.
 */
public final class SmoothControls implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView previewView;
    @NonNull
    public final SettingsSeekBar intensitySeekBar;
    @NonNull
    public final SettingsSeekBar sizeSeekBar;
    @NonNull
    public final SettingsSeekBar layerSeekBar;

    public SmoothControls(@NonNull LinearLayout rootView, @NonNull ImageView previewView, @NonNull SettingsSeekBar intensitySeekBar,
                          @NonNull SettingsSeekBar sizeSeekBar, @NonNull SettingsSeekBar layerSeekBar) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.intensitySeekBar = intensitySeekBar;
        this.sizeSeekBar = sizeSeekBar;
        this.layerSeekBar = layerSeekBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
