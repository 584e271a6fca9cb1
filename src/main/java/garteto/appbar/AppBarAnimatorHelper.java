/*
 * Builds a StateListAnimator for an AppBarLayout that animates one float property, whose name is
 * decoded at call time, between zero and the supplied elevation according to the view's drawable
 * state. The three entries are checked in the order they are added, so the first entry whose state
 * set matches wins.
 */
package garteto.appbar;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.homebutton.tton.easytouci.R;

public final class AppBarAnimatorHelper {
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {16843848};

    public static void applyStateAnimator(@NonNull AppBarLayout appBarLayout, float elevation) {
        // The duration comes from an integer resource and is used by both enabled entries. The
        // catch-all entry uses zero instead, so it jumps straight to its value.
        int shortAnimTime = appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        String propertyName = decode(0, 9, 8935);
        // This entry must stay above the plain enabled entry, because StateListAnimator picks the
        // first matching spec. It also requires one more attribute to be present and another to be
        // absent (the negative value); if the order were swapped, the zero target here would never
        // be reached.
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled, 2130970050, -2130970051}, ObjectAnimator.ofFloat(appBarLayout, propertyName, new float[]{0.0f}).setDuration((long) shortAnimTime));
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled}, ObjectAnimator.ofFloat(appBarLayout, propertyName, new float[]{elevation}).setDuration((long) shortAnimTime));
        // An empty state array matches any state, so a disabled bar falls through to here and
        // drops to zero at once.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, propertyName, new float[]{0.0f}).setDuration(0));
        appBarLayout.setStateListAnimator(stateListAnimator);
    }

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int magicalInt) {
        char[] charArray = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (encodedStrings[start + i] ^ magicalInt);
        }
        return new String(charArray);
    }

    private static short[] encodedStrings = {8834, 8843, 8834, 8849, 8838, 8851, 8846, 8840, 8841};
}
