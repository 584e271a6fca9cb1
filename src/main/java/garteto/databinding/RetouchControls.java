package garteto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.picsart.studio.view.SettingsSeekBar;

import garteto.viewbinding.ViewBinding;

/**
 * The retouch tool's views: the preview of the photo and its intensity and brush size sliders.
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

    public RetouchControls(@NonNull LinearLayout rootView, @NonNull ImageView previewView, @NonNull SettingsSeekBar intensitySeekBar,
                           @NonNull SettingsSeekBar sizeSeekBar) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.intensitySeekBar = intensitySeekBar;
        this.sizeSeekBar = sizeSeekBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
