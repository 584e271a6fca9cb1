/*
 * Drives the intensity slider of the manual smooth screen. While the slider moves, each progress
 * change updates the slider's text and posts an overlay preview event, and changes made by the
 * user also send the position as a fraction of the maximum to the view model. Touch start hands
 * off to the fragment's tracking-start handler. Touch stop finishes the adjustment, posts a
 * refresh event, marks the edit as modified and stores the final position in the view model's
 * value store under a decoded key.
 */
package garteto.smooth;

import android.widget.SeekBar;

import com.beautify.studio.impl.smooth.presentation.SmoothBeautifyViewModel;
import com.beautify.studio.impl.smooth.presentation.SmoothManualFragment;
import com.picsart.studio.view.SettingsSeekBar;

import kotlin.Unit;

import garteto.databinding.SmoothControls;
import garteto.geometry2.ActionEnum;

public final class SmoothIntensityListener implements SettingsSeekBar.SeekBarChangeListener {
    private static short[] encoded = {-11167, -11151, -11146, -11152, -11157, -11172, -11152, -11158, -11143, -11162, -11172,
            -11160, -11162, -11142};
    public final SmoothControls controls;
    public final SmoothManualFragment fragment;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public SmoothIntensityListener(SmoothManualFragment smoothManualFragment, SmoothControls smoothControls) {
        this.fragment = smoothManualFragment;
        this.controls = smoothControls;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SmoothManualFragment smoothManualFragment = this.fragment;
        // The fragment's current controls are read here, not the controls field; while they are
        // null, the change is dropped entirely, text and preview included.
        SmoothControls smoothControls = smoothManualFragment.controls;
        if (smoothControls != null) {
            SettingsSeekBar settingsSeekBar = smoothControls.intensitySeekBar;
            // A change with fromUser false still updates the text and the preview but leaves the
            // intensity as it was.
            if (fromUser) {
                // Example: progress 45 with max 90 sends 0.5.
                smoothManualFragment.getViewModel().updateIntensity(((float) progress) / ((float) settingsSeekBar.getMax()));
            }
            settingsSeekBar.setValue(String.valueOf(progress));
            smoothManualFragment.getViewModel().postPreviewEvent(ActionEnum.ViewEventOverlay.INSTANCE);
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        SmoothManualFragment.handleTrackingStart(this.fragment);
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        // reading the static field triggers the fragment class's initialization
        int classInit = SmoothManualFragment.y;
        SmoothManualFragment smoothManualFragment = this.fragment;
        // These four steps run in this order on every stop, whether or not the progress changed
        // during the drag.
        smoothManualFragment.getViewModel().finishAdjustment();
        smoothManualFragment.getViewModel().postEvent(ActionEnum.ViewEventRefresh.INSTANCE);
        smoothManualFragment.getViewModel().setModified(true);
        SmoothBeautifyViewModel viewModel = smoothManualFragment.getViewModel();
        // The progress is read from the controls given to the constructor, while onProgressChanged
        // uses the fragment's controls field.
        viewModel.valueStore.put(Integer.valueOf(this.controls.intensitySeekBar.getProgress()), decode(0, 14, -11261));
    }
}
