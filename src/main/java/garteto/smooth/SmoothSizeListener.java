/*
 * Drives the size slider of the manual smooth screen. Each progress change writes the position as
 * the slider's text and posts an overlay preview event, and changes made by the user also call
 * updateSize with the position divided by the slider's maximum. Touch start hands off to the
 * fragment's tracking-start handler. Touch stop finishes the adjustment, posts a refresh event,
 * sets the modified flag and stores the final position in the view model's value store under a
 * decoded key.
 */
package garteto.smooth;

import android.widget.SeekBar;

import com.beautify.studio.impl.smooth.presentation.SmoothBeautifyViewModel;
import com.beautify.studio.impl.smooth.presentation.SmoothManualFragment;
import com.picsart.studio.view.SettingsSeekBar;

import kotlin.Unit;

import garteto.databinding.SmoothControls;
import garteto.geometry2.ActionEnum;

public final class SmoothSizeListener implements SettingsSeekBar.SeekBarChangeListener {
    /**
     * Decoded whole, slice 0 to 17, with key -1466 in the only call.
     */
    private static short[] encoded = {-1500, -1484, -1485, -1483, -1490, -1511, -1495, -1482, -1497, -1499, -1489, -1486,
            -1473, -1511, -1491, -1501, -1473};
    public final SmoothControls controls;
    public final SmoothManualFragment fragment;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        // The string length is end minus start, and each char is the table entry XORed with key.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public SmoothSizeListener(SmoothManualFragment smoothManualFragment, SmoothControls smoothControls) {
        this.fragment = smoothManualFragment;
        this.controls = smoothControls;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SmoothManualFragment smoothManualFragment = this.fragment;
        // Changes are ignored while the fragment's controls field is null, so no text, size or
        // preview update happens.
        SmoothControls smoothControls = smoothManualFragment.controls;
        if (smoothControls != null) {
            SettingsSeekBar settingsSeekBar = smoothControls.sizeSeekBar;
            // A change with fromUser false updates the text and preview only; the size stays as it
            // was.
            if (fromUser) {
                // Example: progress 60 with max 120 sends 0.5; a max of 0 would send NaN or
                // infinity.
                smoothManualFragment.getViewModel().updateSize(((float) progress) / ((float) settingsSeekBar.getMax()));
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
        // These steps run on every stop in this order, even when the position did not change.
        smoothManualFragment.getViewModel().finishAdjustment();
        smoothManualFragment.getViewModel().postEvent(ActionEnum.ViewEventRefresh.INSTANCE);
        smoothManualFragment.getViewModel().setModified(true);
        SmoothBeautifyViewModel viewModel = smoothManualFragment.getViewModel();
        // The stored progress is read from the controls given to the constructor, not from the
        // fragment's controls field.
        viewModel.valueStore.put(Integer.valueOf(this.controls.sizeSeekBar.getProgress()), decode(0, 17, -1466));
    }
}
