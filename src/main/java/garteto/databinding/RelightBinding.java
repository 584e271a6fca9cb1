package garteto.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.beautify.studio.impl.relight.LightHandleView;
import com.picsart.studio.view.SettingsSeekBar;

/** The relight tool's views: the photo, the light handle over it, and the angle and blur sliders. */
public final class RelightBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView previewView;
    @NonNull
    public final LightHandleView lightHandle;
    @NonNull
    public final SettingsSeekBar angleSeekBar;
    @NonNull
    public final SettingsSeekBar blurSeekBar;

    public RelightBinding(@NonNull LinearLayout rootView, @NonNull ImageView previewView, @NonNull LightHandleView lightHandle,
                          @NonNull SettingsSeekBar angleSeekBar, @NonNull SettingsSeekBar blurSeekBar) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.lightHandle = lightHandle;
        this.angleSeekBar = angleSeekBar;
        this.blurSeekBar = blurSeekBar;
    }
}
