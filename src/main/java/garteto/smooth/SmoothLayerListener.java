/*
 * Drives the layer slider of the manual smooth screen and switches the preview view's rendering
 * layer around each drag. Progress changes refresh the slider text and post an overlay preview
 * event, and user changes also pass the position, as a fraction of the slider's maximum, to
 * updateLayer. Touch start sets the software layer and then calls the fragment's tracking-start
 * handler. Touch stop sets the hardware layer, then finishes the adjustment, posts a refresh
 * event, marks the edit as modified and stores the final position in the value store under a
 * decoded key.
 */
package garteto.smooth;

import android.view.View;
import android.widget.SeekBar;

import com.beautify.studio.impl.smooth.presentation.SmoothBeautifyViewModel;
import com.beautify.studio.impl.smooth.presentation.SmoothManualFragment;
import com.picsart.studio.view.SettingsSeekBar;

import kotlin.Unit;

import garteto.databinding.SmoothControls;
import garteto.geometry2.ActionEnum;

public final class SmoothLayerListener implements SettingsSeekBar.SeekBarChangeListener {
    /**
     * The only call decodes the whole table, slice 0 to 18, with key -2628.
     */
    private static short[] encoded = {-2594, -2610, -2615, -2609, -2604, -2589, -2604, -2595, -2610, -2600, -2606, -2599,
            -2609, -2609, -2589, -2601, -2599, -2619};
    public final SmoothControls controls;
    public final SmoothManualFragment fragment;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        // Each char is the entry XORed with key; negative entries and keys still give a 16-bit
        // char through the cast.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public SmoothLayerListener(SmoothManualFragment smoothManualFragment, SmoothControls smoothControls) {
        this.controls = smoothControls;
        this.fragment = smoothManualFragment;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SmoothManualFragment smoothManualFragment = this.fragment;
        // When the fragment's controls field is null, nothing happens: no text update, no layer
        // update, no preview event.
        SmoothControls smoothControls = smoothManualFragment.controls;
        if (smoothControls != null) {
            SettingsSeekBar settingsSeekBar = smoothControls.layerSeekBar;
            // Programmatic changes refresh the text and preview without touching the layer value.
            if (fromUser) {
                // Example: progress 20 with max 80 sends 0.25.
                smoothManualFragment.getViewModel().updateLayer(((float) progress) / ((float) settingsSeekBar.getMax()));
            }
            settingsSeekBar.setValue(String.valueOf(progress));
            smoothManualFragment.getViewModel().postPreviewEvent(ActionEnum.ViewEventOverlay.INSTANCE);
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The preview uses a software layer for the whole drag.
        this.controls.previewView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The layer type is changed before the fragment's handler runs.
        SmoothManualFragment.handleTrackingStart(this.fragment);
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Stopping always switches to a hardware layer, whatever the layer type was before the
        // drag. This happens before the adjustment is committed.
        this.controls.previewView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // reading the static field triggers the fragment class's initialization
        int classInit = SmoothManualFragment.y;
        SmoothManualFragment smoothManualFragment = this.fragment;
        // Finish, refresh event, modified flag and value store write always follow in this order.
        smoothManualFragment.getViewModel().finishAdjustment();
        smoothManualFragment.getViewModel().postEvent(ActionEnum.ViewEventRefresh.INSTANCE);
        smoothManualFragment.getViewModel().setModified(true);
        SmoothBeautifyViewModel viewModel = smoothManualFragment.getViewModel();
        // Progress comes from the constructor's controls, not from the fragment's controls field
        // used during the drag.
        viewModel.valueStore.put(Integer.valueOf(this.controls.layerSeekBar.getProgress()), decode(0, 18, -2628));
    }
}
