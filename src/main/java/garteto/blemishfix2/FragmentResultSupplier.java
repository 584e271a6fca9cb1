/*
 * Produces a result for one of two fragment types, chosen by the mode fixed at construction. Mode
 * 0 treats the host as a blemish-fix holder and returns a two-entry bundle with the shared view
 * model's identifier and a parcelable copied from the host's arguments. Any other mode treats the
 * host as an upload-requirements screen, records a cancel action and returns Unit. The caller must
 * pair each mode with the matching fragment type, or the cast throws ClassCastException.
 */
package garteto.blemishfix2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.beautify.studio.impl.blemishFix.presentation.BlemishFixHolderFragment;
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel;
import com.picsart.editor.aiavatar.analytics.events.AiInstructionActionEvent;
import com.picsart.editor.aiavatar.requirement.ui.UploadRequirementsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentResultSupplier implements Function0 {
    /**
     * XOR-masked text for the two bundle keys, decoded by slice with separate keys.
     */
    private static short[] encoded = {19704, 19702, 19711, 19703, 19699, 19689, 19698, 19653, 19708, 19699, 19682, 19653,
            19696, 19689, 19701, 19700, 19653, 19697, 19711, 19683, 19287, 19269, 19282, 19265, 19302, 19281, 19280,
            19280, 19275, 19274, 19316, 19269, 19286, 19269, 19273, 19265, 19280, 19265, 19286, 19287};
    public final int mode;
    public final Fragment host;

    // Decodes the entries from start (inclusive) to end (exclusive) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public FragmentResultSupplier(Fragment fragment, int mode) {
        this.mode = mode;
        this.host = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.host;
        switch (this.mode) {
            case 0:
                int stable = BlemishFixHolderFragment.stable;
                // The capacity of 2 matches the two entries put below.
                Bundle bundle = new Bundle(2);
                BeautifySharedViewModel sharedViewModel = ((BlemishFixHolderFragment) fragment).getSharedViewModel();
                // A missing shared view model stores a null identifier under the key instead of
                // omitting the entry.
                bundle.putString(decode(0, 20, 19610), sharedViewModel != null ? sharedViewModel.identifier : null);
                Bundle arguments = ((BlemishFixHolderFragment) fragment).getArguments();
                // One decoded key both reads the host's argument and names the copied entry.
                String str = decode(20, 40, 19236);
                bundle.putParcelable(str, arguments != null ? arguments.getParcelable(str) : null);
                return bundle;
            // Every mode other than 0 takes this branch.
            default:
                UploadRequirementsFragment.Companion companion = UploadRequirementsFragment.Companion;
                ((UploadRequirementsFragment) fragment).trackAction(AiInstructionActionEvent.Action.CANCEL);
                return Unit.INSTANCE;
        }
    }
}
