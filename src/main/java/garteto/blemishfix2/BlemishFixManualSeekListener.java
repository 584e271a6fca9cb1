/*
 * Handles the brush-size seek bar of the manual blemish-fix screen, with all three callbacks
 * working through the same fragment and view holder. Touch start prepares a drawer sized to the
 * fragment's view at the current brush scale. Each user-driven progress change updates the brush
 * size, writes the progress to the saved state handle, rescales the circle and brush-stroke
 * previews and posts a brush-changed action. Touch end removes the brush preview drawer, records
 * the final progress, marks the view model edited and copies the progress into the parent view
 * model's brush state.
 */
package garteto.blemishfix2;

import android.view.View;
import android.widget.SeekBar;

import com.beautify.studio.impl.blemishFix.presentation.BlemishFixManualFragment;
import com.beautify.studio.impl.blemishFix.presentation.BlemishFixManualViewModel;
import com.beautify.studio.impl.blemishFix.presentation.BlemishFixParentViewModel;
import com.beautify.studio.impl.common.drawers.DrawerType;
import com.beautify.studio.impl.common.entity.MatrixData;
import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel;
import com.picsart.studio.view.SettingsSeekBar;

import garteto.geometry2.ActionEnum;
import garteto.databinding.BlemishOverlayViewHolder;
import garteto.layerdraw.BrushStrokeState;
import garteto.layerdraw.CircleState;
import garteto.beautify3.DrawController;

public final class BlemishFixManualSeekListener implements SettingsSeekBar.OnSeekChangeListener {
    /**
     * XOR-masked text for the two state-handle keys, decoded by slice.
     */
    private static short[] encoded = {2712, 2690, 2705, 2702, 2740, 2688, 2702, 2706, -11232, -11216, -11209, -11215, -11222,
            -11235, -11215, -11221, -11208, -11225, -11235, -11223, -11225, -11205};
    public final BlemishFixManualFragment fragment;
    public final BlemishOverlayViewHolder holder;

    // Decodes the entries from start (inclusive) to end (exclusive) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public BlemishFixManualSeekListener(BlemishFixManualFragment blemishFixManualFragment, BlemishOverlayViewHolder blemishOverlayViewHolder) {
        this.fragment = blemishFixManualFragment;
        this.holder = blemishOverlayViewHolder;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code rather than by the user are ignored, so setting the bar
        // programmatically does not feed back into the view model.
        if (fromUser) {
            // The brush size is floored at 5, so progress 2 sets size 5 and progress 40 sets 40.
            // The state handle and the preview scale still get the raw progress.
            int max = Math.max(5, progress);
            int stable = BlemishFixManualFragment.stable;
            this.fragment.getViewModel().setBrushSize(max);
            BlemishFixManualViewModel viewModel = this.fragment.getViewModel();
            Integer boxedProgress = Integer.valueOf(progress);
            // The key is decoded once and reused for both state-handle writes in this method.
            String key = decode(0, 8, 2795);
            ((BeautifyBaseViewModel) viewModel).stateHandle.h(boxedProgress, key);
            BlemishFixManualViewModel drawViewModel = this.fragment.getViewModel();
            // Float division keeps the fraction, so progress 25 on a max of 100 gives 0.25 instead
            // of an integer 0.
            float scale = ((float) progress) / ((float) this.holder.seekBar.getMax());
            DrawController drawController = drawViewModel.drawController;
            CircleState circleState = drawController.circleState;
            // Each preview state is optional, and only the ones that are present receive the new
            // scale.
            if (circleState != null) {
                circleState.scale = scale;
            }
            BrushStrokeState brushStrokeState = drawController.brushStroke;
            if (brushStrokeState != null) {
                brushStrokeState.scale = scale;
            }
            // Posted after both scales are set, so anything observing the events sees the updated
            // scale.
            drawViewModel.actionEvents.postValue(ActionEnum.BrushChanged.INSTANCE);
            // The progress is written under the same key a second time, after the action has been
            // posted.
            BlemishFixManualViewModel trackViewModel = this.fragment.getViewModel();
            Integer boxedProgress2 = Integer.valueOf(progress);
            ((BeautifyBaseViewModel) trackViewModel).stateHandle.h(boxedProgress2, key);
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        View view = this.fragment.getView();
        // The fragment may have no view, and then no drawer is prepared.
        if (view != null) {
            BlemishFixManualFragment blemishFixManualFragment = this.fragment;
            int stable = BlemishFixManualFragment.stable;
            BlemishFixManualViewModel viewModel = blemishFixManualFragment.getViewModel();
            int width = view.getWidth();
            int height = view.getHeight();
            // This scale is brush size over 100, so size 30 gives 0.3. It differs from the
            // progress-over-max scale used while dragging.
            float brushScale = ((float) viewModel.getBrushSize()) / 100.0f;
            MatrixData matrixData = viewModel.getMatrixData();
            DrawController.prepareDrawer(viewModel.drawController, width, height, brushScale, 1.0f, 1.0f, matrixData);
        }
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        int stable = BlemishFixManualFragment.stable;
        BlemishFixManualViewModel viewModel = this.fragment.getViewModel();
        // Drops the preview drawer that was prepared when tracking started.
        viewModel.drawController.removeDrawer(DrawerType.BRUSH_PREVIEW, true);
        BlemishFixManualViewModel trackViewModel = this.fragment.getViewModel();
        // The final value is read from the seek bar itself and stored under a different decoded
        // key than the one used during dragging.
        Integer progress = Integer.valueOf(this.holder.seekBar.getProgress());
        ((BeautifyBaseViewModel) trackViewModel).stateHandle.h(progress, decode(8, 22, -11198));
        this.fragment.getViewModel().setEdited(true);
        BlemishFixParentViewModel parentViewModel = this.fragment.getParentViewModel();
        // Without a parent view model, the final progress is not propagated upward.
        if (parentViewModel != null) {
            parentViewModel.getBrushState().brushProgress = this.holder.seekBar.getProgress();
        }
    }
}
