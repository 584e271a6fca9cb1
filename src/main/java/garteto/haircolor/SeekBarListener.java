/*
 * Pushes seek bar progress into the hair color editing state and refreshes the preview. On each
 * change it updates the HairColor held in the view model's saved state, marks and notifies the
 * view model, sets the settings progress, redraws the overlay and shows the number in the value
 * view. Start-tracking and stop-tracking events do nothing.
 */
package garteto.haircolor;

import android.widget.SeekBar;

import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel;
import com.beautify.studio.impl.hairColor.presentor.HairColor;
import com.beautify.studio.impl.hairColor.presentor.HairColorFragment;
import com.beautify.studio.impl.hairColor.presentor.HairColorViewModel;
import com.picsart.studio.view.SettingsSeekBar;

import garteto.databinding.HairColorBinding;
import garteto.preview.MatrixListener;

public final class SeekBarListener implements SettingsSeekBar.OnSeekBarChangeListener {
    public final HairColorBinding binding;
    public final HairColorFragment fragment;

    public SeekBarListener(HairColorFragment fragment, HairColorBinding hairColorBinding) {
        this.fragment = fragment;
        this.binding = hairColorBinding;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int i = HairColorFragment.FLAGS;
        HairColorFragment hairColorFragment = this.fragment;
        HairColorViewModel viewModel = hairColorFragment.getViewModel();
        // The saved-state entry may be absent; then only the settings copy of the progress is
        // updated.
        HairColor hairColor = (HairColor) ((BeautifyBaseViewModel) viewModel).savedState.get(decode(0, 14, 15881));
        if (hairColor != null) {
            hairColor.progress = progress;
        }
        // This runs whether or not fromUser is set, so setting the progress in code also marks the
        // edit as changed.
        viewModel.markChanged(true);
        viewModel.settings.setProgress(progress);
        ((BeautifyBaseViewModel) viewModel).notifyChanged(true);
        // Without an overlay the redraw is skipped, but the value text below still updates.
        MatrixListener view = hairColorFragment.drawController.overlay;
        if (view != null) {
            view.invalidate();
        }
        // Shows the raw integer, so a progress of 42 displays "42".
        this.binding.valueView.setValue(String.valueOf(progress));
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int magicalInt) {
        char[] charArray = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedStrings[start + i] ^ magicalInt);
        }
        return new String(charArray);
    }

    private static short[] encodedStrings = {15969, 15976, 15968, 15995, 15958, 15978, 15974, 15973, 15974, 15995, 15958, 15970, 15980, 15984};
}
