/*
 * Handles one brush result for the teeth-whiten screen. It hides the shared loading indicator and
 * removes the brush-result observers tied to the fragment's view lifecycle. Only when the right
 * drawer is in AUTO mode does it apply the result. A Success bitmap is rendered into the
 * fragment's preview and reported to the fragment and view model; any other state is reported as
 * failed and sent to analytics. The fragment, shared view model and autoApply flag are fixed at
 * construction.
 */
package garteto.teethwhiten;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.beautify.studio.impl.common.component.drawerBar.ToolMode;
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment;
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel;
import com.beautify.studio.impl.common.presentation.BrushResultState;
import com.beautify.studio.impl.teethWhiten.presentation.TeethWhitenBitmapCallback;
import com.beautify.studio.impl.teethWhiten.presentation.TeethWhitenFragment;
import com.beautify.studio.impl.teethWhiten.presentation.TeethWhitenViewModel;
import com.beautify.studio.settings.entity.BeautifyTools;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import garteto.analytics3.ErrorResult;
import garteto.imaging.ImageProcessor;
import garteto.loading.LoadingIndicator;
import garteto.util.BooleanUtils;

public final class TeethWhitenStateListener implements Function1 {
    public final TeethWhitenFragment fragment;
    public final BeautifySharedViewModel sharedViewModel;
    /**
     * Passed unchanged to TeethWhitenBitmapCallback and not read anywhere else in this listener.
     */
    public final boolean autoApply;

    public TeethWhitenStateListener(TeethWhitenFragment fragment, BeautifySharedViewModel sharedViewModel, boolean autoApply) {
        this.fragment = fragment;
        this.sharedViewModel = sharedViewModel;
        this.autoApply = autoApply;
    }

    @Override
    public final Object invoke(Object state) {
        BrushResultState brushResultState = (BrushResultState) state;
        int i = TeethWhitenFragment.STATE_FLAGS;
        TeethWhitenFragment teethWhitenFragment = this.fragment;
        // Taken from the fragment's current shared view model, which may be null, not from the one
        // given to the constructor.
        BeautifySharedViewModel sharedModel = ((BeautifyBaseFragment) teethWhitenFragment).getSharedViewModel();
        if (sharedModel != null) {
            LoadingIndicator loadingIndicator = sharedModel.loadingIndicator;
            // Hidden before the mode check, so it is hidden for every result, whether in AUTO mode
            // or not.
            if (loadingIndicator != null) {
                loadingIndicator.hide();
            }
        }
        ((MutableLiveData) this.sharedViewModel.brushResultData).removeObservers(teethWhitenFragment.getViewLifecycleOwner());
        // The observers were just removed for the fragment's view lifecycle owner, so each
        // registration is handled once; outside AUTO mode the result is dropped and Unit is
        // returned.
        ToolMode currentMode = teethWhitenFragment.getViewModel().rightDrawer.getToolMode();
        ToolMode toolMode = ToolMode.AUTO;
        Object result;
        if (currentMode != toolMode) {
            result = Unit.INSTANCE;
        } else {
            // The auto state is marked before either branch reports its result.
            teethWhitenFragment.updateAutoState(true);
            Boolean bool = null;
            // Every state other than Success takes the else branch.
            if (brushResultState instanceof BrushResultState.Success) {
                Bitmap bitmap = ((BrushResultState.Success) brushResultState).bitmap;
                // Processing runs even when the Success bitmap is null; the callback carries the
                // fragment and autoApply.
                ImageProcessor.process(bitmap, teethWhitenFragment.previewTarget, new TeethWhitenBitmapCallback(teethWhitenFragment, this.autoApply));
                // Stores whether a bitmap arrived under a fixed key, so a Success with a null
                // bitmap records false.
                teethWhitenFragment.getViewModel().stateStore.put(bitmap != null, decodeText(0, 19, 20135));
                String modeName = toolMode.getModeName();
                TeethWhitenViewModel viewModel = teethWhitenFragment.getViewModel();
                BeautifySharedViewModel sharedModel2 = ((BeautifyBaseFragment) teethWhitenFragment).getSharedViewModel();
                // Availability is asked with the subscription flag, or with null when the fragment
                // has no shared view model.
                boolean toolAvailable = viewModel.isToolAvailable(sharedModel2 != null ? Boolean.valueOf(sharedModel2.isSubscribed()) : bool);
                teethWhitenFragment.handleAutoResult(bitmap != null, modeName, true, toolAvailable);
            } else {
                String modeName2 = toolMode.getModeName();
                TeethWhitenViewModel viewModel2 = teethWhitenFragment.getViewModel();
                BeautifySharedViewModel sharedModel3 = ((BeautifyBaseFragment) teethWhitenFragment).getSharedViewModel();
                boolean toolAvailable2 = viewModel2.isToolAvailable(sharedModel3 != null ? Boolean.valueOf(sharedModel3.isSubscribed()) : null);
                // Reported as not successful, with the same mode name and availability inputs as
                // the success path.
                teethWhitenFragment.handleAutoResult(Boolean.FALSE, modeName2, true, toolAvailable2);
                TeethWhitenViewModel viewModel3 = teethWhitenFragment.getViewModel();
                BeautifySharedViewModel sharedModel4 = ((BeautifyBaseFragment) teethWhitenFragment).getSharedViewModel();
                // The possibly null subscription flag is turned into a plain boolean through
                // BooleanUtils.isTrue.
                boolean subscribed = BooleanUtils.isTrue(sharedModel4 != null ? Boolean.valueOf(sharedModel4.isSubscribed()) : bool);
                // The error event carries a fixed message, whether teeth whitening is enabled in
                // the tool settings, and the subscription flag, and is mapped through the event
                // mapper before tracking.
                viewModel3.analyticsTracker.track(viewModel3.dependencies.eventMapper.map(new ErrorResult.MessageResult.OtherMessage(decodeText(19, 24, 21800), viewModel3.dependencies.toolSettings.isEnabled(BeautifyTools.TEETH_WHITEN), subscribed)));
            }
            result = Unit.INSTANCE;
        }
        return result;
    }

    // Decodes an XOR-encoded slice of encodedChars.
    private static String decodeText(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = {(short) 20174, (short) 20180, (short) 20216, (short) 20180, (short) 20162, (short) 20160, (short) 20170, (short) 20162, (short) 20169, (short) 20179, (short) 20216, (short) 20163, (short) 20162, (short) 20179, (short) 20162, (short) 20164, (short) 20179, (short) 20162, (short) 20163, (short) 21884, (short) 21869, (short) 21869, (short) 21884, (short) 21856};
}
