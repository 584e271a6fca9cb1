package garteto.render;

import android.widget.SeekBar;

import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel;
import com.beautify.studio.impl.relight.RelightFragment;
import com.beautify.studio.impl.relight.RelightViewModel;
import com.picsart.studio.view.SettingsSeekBar;

import garteto.databinding.RelightBinding;
import garteto.geometry2.ActionEnum;
import garteto.loading.LoadingState;

/**
 * Handles drags on the relight blur slider and mirrors the angle listener, with blur in place of
 * angle. A user change flags the state store, stores the blur value and swaps the model's pending
 * blur task for a BlurUpdateTask. It then asks for a repaint. The value label follows every
 * progress change. On release, the slider's final progress is stored and applyChanges commits it.
 */
public final class RelightBlurSeekListener implements SettingsSeekBar.SeekListener
{
    public final RelightFragment fragment;
    /**
     * Used only in onStopTrackingTouch; onProgressChanged reads fragment.binding instead, which
     * may be null.
     */
    public final RelightBinding binding;

    public RelightBlurSeekListener(final RelightFragment fragment, final RelightBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int blur, final boolean fromUser) {
        final RelightFragment fragment = this.fragment;
        // Only user-made changes reach the model; changes set from code skip straight to the label
        // update.
        if (fromUser) {
            final RelightViewModel viewModel = this.fragment.getViewModel();
            ((BeautifyBaseViewModel)viewModel).stateStore.set(true, decode(0, 20, 13809));
            viewModel.getSettings().blur = blur;
            // No model yet means nothing is scheduled, but the stored blur setting and the repaint
            // still take effect.
            final RelightModel model = viewModel.relightHolder.model;
            if (model != null) {
                final LoadingState blurTask = model.blurTask;
                // Dropping the pending blur task keeps at most one outstanding per model, so rapid
                // drags apply only the latest value.
                if (blurTask != null) {
                    blurTask.cancel();
                }
                final BlurUpdateTask switchTask = new BlurUpdateTask(model, blur);
                // The returned handle is kept so the next progress change can cancel this task.
                model.blurTask = model.session.schedule(switchTask);
            }
            viewModel.actions.dispatch(ActionEnum.ViewEventPaint.INSTANCE);
        }
        final RelightBinding binding = fragment.binding;
        // Guards against a null fragment binding.
        if (binding != null) {
            binding.blurSeekBar.setValue(String.valueOf(blur));
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        // Stores the slider's final position before applyChanges, so the committed blur matches
        // where the drag ended.
        this.fragment.getViewModel().getSettings().blur = binding.blurSeekBar.getProgress();
        this.fragment.getViewModel().applyChanges();
    }

    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(RelightBlurSeekListener.encoded[n + i] ^ n3);
        }
        return new String(array);
    }

    private static short[] encoded;

    static {
        RelightBlurSeekListener.encoded = new short[] {
                13698, 13716, 13701, 13701, 13720, 13727, 13718, 13698, 13742, 13714,
                13721, 13712, 13727, 13718, 13716, 13717, 13742, 13722, 13716, 13704
        };
    }
}
