/*
 * Supplies one of two no-argument actions for a face transformation fragment, chosen by the mode
 * given at construction. Mode 0 builds a two-entry Bundle with the shared view model's session id
 * and a Parcelable copied from the fragment's arguments under the same key. Any other mode tells
 * the shared view model that the face transformation action happened and returns Unit.
 */
package garteto.events;

import android.os.Bundle;

import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment;
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel;
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FaceTransformationCallback implements Function0 {

    private static short[] encoded = new short[]{20015, 20008, 20010, 20012, 19990, 20029, 20027, 20008, 20007, 20026, 20015, 20006,
            20027, 20004, 20008, 20029, 20000, 20006, 20007, 19990, 20003, 20026, 20006, 20007, 19416, 19402, 19421,
            19406, 19433, 19422, 19423, 19423, 19396, 19397, 19451, 19402, 19417, 19402, 19398, 19406, 19423, 19406,
            19417, 19416};
    /**
     * 0 selects the bundle builder; every other value selects the notification.
     */
    public final int mode;
    public final FaceTransformationFragment fragment;

    // XORs the encoded slice [start, end) with the key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public FaceTransformationCallback(FaceTransformationFragment faceTransformationFragment, int i) {
        this.mode = i;
        this.fragment = faceTransformationFragment;
    }

    @Override
    public final Object invoke() {
        FaceTransformationFragment faceTransformationFragment = this.fragment;
        switch (this.mode) {
            case 0:
                int i = FaceTransformationFragment.TOOL_ID;
                Bundle bundle = new Bundle(2);
                BeautifySharedViewModel viewModel = ((BeautifyBaseFragment) faceTransformationFragment).getSharedViewModel();
                // Without a shared view model the session id is stored as null rather than left
                // out, so the bundle always has both keys.
                String sessionId = viewModel != null ? viewModel.sessionId : null;
                bundle.putString(decode(0, 24, 20041), sessionId);
                Bundle arguments = faceTransformationFragment.getArguments();
                String argumentKey = decode(24, 44, 19371);
                // The same key is used to read the fragment argument and to write the bundle
                // entry; if there are no arguments, the entry is null.
                bundle.putParcelable(argumentKey, arguments != null ? arguments.getParcelable(argumentKey) : null);
                return bundle;
            default:
                int i2 = FaceTransformationFragment.TOOL_ID;
                BeautifySharedViewModel beautifySharedViewModel = ((BeautifyBaseFragment) faceTransformationFragment).getSharedViewModel();
                // With no shared view model, nothing is notified, but Unit is still returned.
                if (beautifySharedViewModel != null) {
                    beautifySharedViewModel.onFaceTransformationAction();
                }
                return Unit.INSTANCE;
        }
    }
}
