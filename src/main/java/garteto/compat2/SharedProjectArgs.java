/*
 * Pulls three typed Parcelable argument objects out of a Bundle, each under a key rebuilt from a
 * slice of one short table with a per-slice XOR key. The getters share nothing but the read-only
 * table, so they can be called in any order and any number of times.
 */
package garteto.compat2;

import android.os.Bundle;

import com.braze.ui.contentcards.handlers.IContentCardsViewBindingHandler;
import com.picsart.userProjects.api.projectEditorActions.ProjectEditorActionsSharedViewModel;
import com.picsart.userProjects.internal.shareLink.sharedItem.SharedProjectViewFragment;

public final class SharedProjectArgs {
    /**
     * Slices [0,45), [45,87) and [87,138) hold the three keys; changing the length of one key
     * shifts the bounds used by the later getters.
     */
    private static short[] encoded = {2797, 2802, 2814, 2796, 2788, 2809, 2802, 2805, 2815, 2802, 2805, 2812, 2788, 2803,
            2810, 2805, 2815, 2807, 2814, 2793, 2788, 2792, 2810, 2797, 2814, 2815, 2788, 2802, 2805, 2792, 2799, 2810,
            2805, 2808, 2814, 2788, 2792, 2799, 2810, 2799, 2814, 2788, 2800, 2814, 2786, 3390, 3345, 3346, 3336, 3353,
            3373, 3343, 3346, 3351, 3352, 3358, 3337, 3390, 3346, 3341, 3332, 3388, 3342, 3374, 3349, 3356, 3343, 3352,
            3353, 3371, 3348, 3352, 3338, 3376, 3346, 3353, 3352, 3345, 3411, 3382, 3384, 3364, 3362, 3388, 3375, 3386,
            3374, 6133, 6094, 6087, 6100, 6083, 6082, 6134, 6100, 6089, 6092, 6083, 6085, 6098, 6128, 6095, 6083, 6097,
            6112, 6100, 6087, 6081, 6091, 6083, 6088, 6098, 6024, 6119, 6100, 6081, 6099, 6091, 6083, 6088, 6098, 6101,
            6024, 6132, 6115, 6133, 6131, 6122, 6130, 6137, 6119, 6132, 6113, 6133, 6137, 6125, 6115, 6143};

    // Rebuilds the key stored in encoded[start, end) using the given XOR key.
    private static String decode(final int start, final int end, final int key) {
        // Each char is one table entry XORed with key, giving end minus start chars; end must not
        // pass the table length or the array access throws.
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(SharedProjectArgs.encoded[start + i] ^ key);
        }
        return new String(array);
    }
    
    public static Object getContentCardsViewBindingHandler(final Bundle bundle) {
        // The class-typed getParcelable overload exists from API level 33 on and returns null when
        // the key is absent.
        return bundle.getParcelable(decode(0, 45, 2747), IContentCardsViewBindingHandler.class);
    }
    
    public static Object getSharedViewModelArguments(final Bundle bundle) {
        // The nested Arguments class is the expected type, so the key and the class must both
        // match what the caller stored.
        return bundle.getParcelable(decode(45, 87, 3453), ProjectEditorActionsSharedViewModel.Arguments.class);
    }
    
    public static Object getSharedProjectViewArguments(final Bundle bundle) {
        return bundle.getParcelable(decode(87, 138, 6054), SharedProjectViewFragment.Arguments.class);
    }
}
