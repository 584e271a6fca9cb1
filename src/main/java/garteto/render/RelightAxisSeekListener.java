/*
 * Handles drags on the relight angle slider. A user change records a flag in the view model's
 * state store and stores the new angle. It then replaces any pending angle update on the model's
 * session with a new one and dispatches a repaint event. Every progress change, user-made or not,
 * also refreshes the slider's value label. When the drag ends, the final progress is written again
 * and applyChanges commits it.
 */
package garteto.render;

import android.widget.SeekBar;

import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel;
import com.beautify.studio.impl.relight.RelightFragment;
import com.beautify.studio.impl.relight.RelightViewModel;
import com.picsart.studio.view.SettingsSeekBar;

import garteto.databinding.RelightBinding;
import garteto.geometry2.ActionEnum;
import garteto.loading.LoadingState;

public final class RelightAxisSeekListener implements SettingsSeekBar.SeekListener
{
    public final RelightFragment fragment;
    /**
     * Binding captured at construction; onStopTrackingTouch reads from this one, while
     * onProgressChanged reads the fragment's current binding.
     */
    public final RelightBinding binding;

    public RelightAxisSeekListener(final RelightFragment fragment, final RelightBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int angle, final boolean fromUser) {
        final RelightFragment fragment = this.fragment;
        // Programmatic progress changes skip the model update and only refresh the label below.
        if (fromUser) {
            final RelightViewModel viewModel = this.fragment.getViewModel();
            ((BeautifyBaseViewModel)viewModel).stateStore.set(true, decode(0, 20, 3426));
            viewModel.getSettings().angle = angle;
            final RelightModel model = viewModel.relightHolder.model;
            if (model != null) {
                final LoadingState angleTask = model.angleTask;
                // Cancelling the previous task first means only the newest angle is applied when
                // the user drags quickly; older values are dropped rather than queued.
                if (angleTask != null) {
                    angleTask.cancel();
                }
                // Captures the angle value now; the model receives it only when the session runs
                // the task.
                final Runnable switchTask = () -> model.setAngle(angle);
                model.angleTask = model.session.schedule(switchTask);
            }
            viewModel.actions.dispatch(ActionEnum.ViewEventPaint.INSTANCE);
        }
        final RelightBinding binding = fragment.binding;
        // The fragment's binding can be null, so the label update is skipped in that case.
        if (binding != null) {
            binding.angleSeekBar.setValue(String.valueOf(angle));
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        // Re-reads progress so the committed angle is the slider's final position even if the last
        // change event was not from the user.
        this.fragment.getViewModel().getSettings().angle = binding.angleSeekBar.getProgress();
        this.fragment.getViewModel().applyChanges();
    }

    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(RelightAxisSeekListener.encoded[n + i] ^ n3);
        }
        return new String(array);
    }

    private static short[] encoded;

    static {
        RelightAxisSeekListener.encoded = new short[] {
                3345, 3335, 3350, 3350, 3339, 3340, 3333, 3345, 3389, 3329,
                3338, 3331, 3340, 3333, 3335, 3334, 3389, 3337, 3335, 3355
        };
    }
}
