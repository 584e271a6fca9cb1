package garteto.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.beautify.studio.impl.common.centeralignedrv.CenterAlignedRecyclerView;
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
    /** The sliders' names in the face-based relight: the brightness is the blur, the spread the angle. */
    @NonNull
    public final SettingsSeekBar brightnessSlider;
    @NonNull
    public final SettingsSeekBar spreadSlider;
    /** The container of the tool's controls: the whole screen. */
    @NonNull
    public final LinearLayout controlsContainer;
    /** The list of the photo's faces, to pick the one that is lit. */
    @NonNull
    public final CenterAlignedRecyclerView faceSelector;

    public RelightBinding(@NonNull LinearLayout rootView, @NonNull ImageView previewView, @NonNull LightHandleView lightHandle,
                          @NonNull SettingsSeekBar angleSeekBar, @NonNull SettingsSeekBar blurSeekBar) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.lightHandle = lightHandle;
        this.angleSeekBar = angleSeekBar;
        this.blurSeekBar = blurSeekBar;
        this.brightnessSlider = blurSeekBar;
        this.spreadSlider = angleSeekBar;
        this.controlsContainer = rootView;
        this.faceSelector = new CenterAlignedRecyclerView(rootView.getContext());
    }
}
