/*
 * Turns moves of the retouch intensity slider into view model updates. On each progress change it
 * divides the position by the slider's maximum, stores the raw position in the view model's value
 * store under a decoded key, passes the fraction to the view model and shows the raw position as
 * the slider's text. The view model is fetched from the fragment on every call. Touch start and
 * stop do nothing.
 */
package garteto.retouch;

import android.widget.SeekBar;

import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment;
import com.beautify.studio.impl.glow.presentation.RetouchEffectViewModel;
import com.picsart.studio.view.SettingsSeekBar;

import garteto.databinding.RetouchControls;

public final class RetouchIntensityListener implements SettingsSeekBar.SeekBarChangeListener {
    /**
     * Read only through decode; the single call uses the slice 0 to 18, which is the whole table.
     */
    private static short[] encoded = {2847, 2831, 2824, 2830, 2837, 2850, 2837, 2844, 2831, 2841, 2835, 2840, 2830, 2830,
            2850, 2838, 2840, 2820};
    public final RetouchControls controls;
    public final RetouchEffectFragment fragment;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        // The output length is end minus start, and each char is the matching table entry XORed
        // with key, cut to 16 bits by the cast.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public RetouchIntensityListener(RetouchEffectFragment retouchEffectFragment, RetouchControls retouchControls) {
        this.fragment = retouchEffectFragment;
        this.controls = retouchControls;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // reading the static field triggers the fragment class's initialization
        int classInit = RetouchEffectFragment.F;
        RetouchEffectViewModel viewModel = this.fragment.getViewModel();
        RetouchControls retouchControls = this.controls;
        // Example: progress 30 on a bar whose max is 100 gives 0.3; a max of 0 gives NaN or
        // infinity, because float division does not throw.
        float max = ((float) progress) / ((float) retouchControls.intensitySeekBar.getMax());
        // The value is stored for every change, whether or not fromUser is set, and before the
        // view model sees the fraction.
        viewModel.valueStore.put(Integer.valueOf(progress), decode(0, 18, 2941));
        viewModel.updateIntensity(max);
        // The slider text shows the integer position, not the fraction.
        retouchControls.intensitySeekBar.setValue(String.valueOf(progress));
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
