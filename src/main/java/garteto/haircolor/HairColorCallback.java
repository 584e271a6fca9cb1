/*
 * Implements Function0 to carry two unrelated actions on a HairColorFragment, chosen by the kind
 * given at construction. Kind 0 switches the drawer bar to brush mode and updates the brush state,
 * then returns Unit. Any other kind returns a new Bundle holding the shared view model's session
 * id and a parcelable copied from the fragment's arguments.
 */
package garteto.haircolor;

import android.os.Bundle;
import android.os.Parcelable;

import com.beautify.studio.impl.common.component.drawerBar.ToolMode;
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel;
import com.beautify.studio.impl.hairColor.presentor.HairColorFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import garteto.databinding.HairColorBinding;

public final class HairColorCallback implements Function0 {
    /**
     * Only 0 selects the brush action; every other value, negative ones included, takes the
     * default branch.
     */
    public final int kind;
    public final HairColorFragment fragment;

    public HairColorCallback(HairColorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = HairColorFragment.FLAGS;
                HairColorFragment brushFragment = this.fragment;
                HairColorBinding hairColorBinding = brushFragment.binding;
                // The binding is null-checked, so the drawer selection is skipped when it is
                // absent, while updateBrushState(false) still runs.
                if (hairColorBinding != null) {
                    hairColorBinding.drawerBar.setSelectionView(ToolMode.BRUSH);
                }
                brushFragment.updateBrushState(false);
                return Unit.INSTANCE;
            default:
                int flags = HairColorFragment.FLAGS;
                HairColorFragment hostFragment = this.fragment;
                // The capacity of 2 matches the two entries put below.
                Bundle bundle = new Bundle(2);
                BeautifySharedViewModel sharedViewModel = hostFragment.getSharedViewModel();
                Parcelable parcelable = null;
                String sessionId;
                // Without a shared view model, a null session id is still stored under its key
                // rather than left out.
                if (sharedViewModel != null) {
                    sessionId = sharedViewModel.sessionId;
                } else {
                    sessionId = null;
                }
                bundle.putString(decode(0, 19, 20841), sessionId);
                // The same decoded key is used to read from the arguments and to write into the
                // new bundle, so the value passes through under an unchanged key, or as null when
                // there are no arguments.
                String key = decode(19, 39, 26255);
                Bundle arguments = hostFragment.getArguments();
                if (arguments != null) {
                    parcelable = arguments.getParcelable(key);
                }
                bundle.putParcelable(key, parcelable);
                // This branch returns a Bundle while case 0 returns Unit, so callers must know
                // which kind they built before using the result.
                return bundle;
        }
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int magicalInt) {
        char[] charArray = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedStrings[start + i] ^ magicalInt);
        }
        return new String(charArray);
    }

    private static short[] encodedStrings = {20737, 20744, 20736, 20763, 20790, 20746, 20742, 20741, 20742, 20763, 20790, 20739, 20762, 20742, 20743, 20790, 20738, 20748, 20752, 26364, 26350, 26361, 26346, 26317, 26362, 26363, 26363, 26336, 26337, 26335, 26350, 26365, 26350, 26338, 26346, 26363, 26346, 26365, 26364};
}
