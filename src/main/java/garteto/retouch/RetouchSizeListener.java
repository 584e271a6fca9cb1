/*
 * Turns moves of the retouch size slider into view model updates. Each progress change scales the
 * position by the slider's maximum, stores the raw position in the view model's value store under
 * a decoded key, sends the fraction to updateSize and writes the position back as the slider's
 * text. It keeps no state beyond the fragment and controls passed to the constructor. Touch start
 * and stop are ignored.
 */
package garteto.retouch;

import android.widget.SeekBar;

import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment;
import com.beautify.studio.impl.glow.presentation.RetouchEffectViewModel;
import com.picsart.studio.view.SettingsSeekBar;

import garteto.databinding.RetouchControls;

public final class RetouchSizeListener implements SettingsSeekBar.SeekBarChangeListener {
    /**
     * The only call decodes the slice 0 to 17, which covers every entry.
     */
    private static short[] encoded = {2295, 2279, 2272, 2278, 2301, 2250, 2298, 2277, 2292, 2294, 2300, 2273, 2284, 2250,
            2302, 2288, 2284};
    public final RetouchControls controls;
    public final RetouchEffectFragment fragment;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        // Each char is the table entry at start plus index XORed with key; end minus start gives
        // the string length.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public RetouchSizeListener(RetouchEffectFragment retouchEffectFragment, RetouchControls retouchControls) {
        this.fragment = retouchEffectFragment;
        this.controls = retouchControls;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // reading the static field triggers the fragment class's initialization
        int classInit = RetouchEffectFragment.F;
        RetouchEffectViewModel viewModel = this.fragment.getViewModel();
        RetouchControls retouchControls = this.controls;
        // Example: progress 25 with max 50 yields 0.5; a max of 0 yields NaN or infinity rather
        // than an exception.
        float max = ((float) progress) / ((float) retouchControls.sizeSeekBar.getMax());
        // Programmatic changes are stored too, since fromUser is not checked.
        viewModel.valueStore.put(Integer.valueOf(progress), decode(0, 17, 2197));
        viewModel.updateSize(max);
        // The text is the raw position, as with the intensity slider.
        retouchControls.sizeSeekBar.setValue(String.valueOf(progress));
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
