/*
 * Handles one BrushResultState delivered by a SingleEventLiveData for the hair color fragment. It
 * first resets the shared asset repository, if there is one, and removes that live data's
 * observers for the view lifecycle owner. A Success applies the bitmap through ImageProcessor with
 * a BrushResultCallback, records in saved state whether a bitmap exists and refreshes the result
 * UI. A Failure refreshes the UI as disabled and dispatches a custom message action built from
 * premium flags. Any other state gets only the reset and the observer removal.
 */
package garteto.haircolor;

import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.beautify.studio.impl.common.presentation.BeautifyBaseViewModel;
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel;
import com.beautify.studio.impl.common.presentation.BrushResultState;
import com.beautify.studio.impl.hairColor.presentor.BrushResultCallback;
import com.beautify.studio.impl.hairColor.presentor.HairColorFragment;
import com.beautify.studio.impl.hairColor.presentor.HairColorViewModel;
import com.beautify.studio.settings.entity.BeautifyTools;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import garteto.beautify3.AssetRepository;
import garteto.beautify3.SingleEventLiveData;
import garteto.imaging.ImageProcessor;
import garteto.analytics3.MessageResult;
import garteto.setup.SetupDependencies;
import garteto.util.BooleanUtils;

public final class ResultObserver implements Function1 {
    /**
     * Forwarded unchanged to the BrushResultCallback on success.
     */
    public final boolean keepSelection;
    public final SingleEventLiveData observer;
    public final HairColorFragment fragment;

    public ResultObserver(HairColorFragment fragment, SingleEventLiveData observer, boolean keepSelection) {
        this.fragment = fragment;
        this.observer = observer;
        this.keepSelection = keepSelection;
    }

    public final Object invoke(Object obj) {
        AssetRepository assetRepository;
        BrushResultState brushResultState = (BrushResultState) obj;
        int i = HairColorFragment.FLAGS;
        HairColorFragment hairColorFragment = this.fragment;
        BeautifySharedViewModel sharedViewModel = hairColorFragment.getSharedViewModel();
        // The assignment inside the condition runs only when the shared view model is non-null, so
        // reset is called only when both it and its repository exist.
        if (!(sharedViewModel == null || (assetRepository = sharedViewModel.assetRepository) == null)) {
            assetRepository.reset();
        }
        SingleEventLiveData liveData = this.observer;
        LifecycleOwner viewLifecycleOwner = hairColorFragment.getViewLifecycleOwner();
        ((MutableLiveData) liveData).removeObservers(viewLifecycleOwner);
        boolean subscriber = brushResultState instanceof BrushResultState.Success;
        // The same decoded source string is passed to updateResultState in both branches.
        String source = decode(0, 4, 19239);
        boolean enabled = false;
        if (subscriber) {
            BrushResultState.Success success = (BrushResultState.Success) brushResultState;
            ImageProcessor.applyBitmap(success.bitmap, hairColorFragment.binding, (Function2) new BrushResultCallback(hairColorFragment, this.keepSelection));
            BeautifyBaseViewModel baseViewModel = hairColorFragment.getViewModel();
            Bitmap bitmap = success.bitmap;
            // The stored flag is true only for a non-null bitmap; a Success carrying a null bitmap
            // stores false and also leaves enabled false below.
            baseViewModel.savedState.set(Boolean.valueOf(bitmap != null), decode(4, 23, 17354));
            HairColorViewModel viewModel = hairColorFragment.getViewModel();
            BeautifySharedViewModel currentShared = hairColorFragment.getSharedViewModel();
            // Premium status is passed as a nullable Boolean, null when there is no shared view
            // model, and canApply decides how that counts.
            boolean canApply = viewModel.canApply(currentShared != null ? Boolean.valueOf(currentShared.isPremium()) : null);
            if (bitmap != null) {
                enabled = true;
            }
            // The first argument mirrors bitmap != null, and the third is true here as in the
            // Failure branch.
            hairColorFragment.updateResultState(enabled, source, true, canApply);
        } else if (brushResultState instanceof BrushResultState.Failure) {
            HairColorViewModel failedViewModel = hairColorFragment.getViewModel();
            BeautifySharedViewModel failedShared = hairColorFragment.getSharedViewModel();
            boolean canApply = failedViewModel.canApply(failedShared != null ? Boolean.valueOf(failedShared.isPremium()) : null);
            Boolean bool = Boolean.FALSE;
            // A Failure always reports a disabled result, while canApply is computed the same way
            // as on success.
            hairColorFragment.updateResultState(bool, source, true, canApply);
            HairColorViewModel eventViewModel = hairColorFragment.getViewModel();
            BeautifySharedViewModel eventShared = hairColorFragment.getSharedViewModel();
            // The enabled variable is reused here to hold the user's premium flag as reduced by
            // BooleanUtils.isTrue, and it feeds the message below.
            enabled = BooleanUtils.isTrue(eventShared != null ? Boolean.valueOf(eventShared.isPremium()) : null);
            SetupDependencies setupDependencies = eventViewModel.dependencies;
            // The message carries both whether the hair color tool is premium according to the
            // navigator and whether the user is premium.
            boolean premiumTool = setupDependencies.navigator.isPremiumTool(BeautifyTools.HAIR_COLOR);
            eventViewModel.dispatch(setupDependencies.resources.createAction(new MessageResult.CustomMessage(decode(23, 27, 16933), premiumTool, enabled)));
        }
        // Unit is returned whatever the state, including states that match neither branch.
        return Unit.INSTANCE;
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int magicalInt) {
        char[] charArray = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedStrings[start + i] ^ magicalInt);
        }
        return new String(charArray);
    }

    private static short[] encodedStrings = {19270, 19282, 19283, 19272, 17315, 17337, 17301, 17337, 17327, 17325, 17319, 17327, 17316, 17342, 17301, 17326, 17327, 17342, 17327, 17321, 17342, 17327, 17326, 17005, 16996, 17004, 17015};
}
