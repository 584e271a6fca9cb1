/*
 * Binds a view tree that is already inflated and keeps seven of its views together with the
 * ConstraintLayout root. bind walks nine ids in a fixed order and stores the id being checked in i
 * before each lookup, so whichever lookup fails, one of the two throws can report that id's
 * resource name after a decoded prefix. Three of the views only have to exist: they are found and
 * then dropped. getRoot returns the very view that was passed to bind.
 */
package garteto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.beautify.studio.impl.common.OverlayDrawerView;
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.beautify.uicomponents.progressview.OverlayLottieProgressBar;
import com.ds.picsart.view.loader.PicsartLoader;
import com.picsart.editor.ui.nux.NuxApplyCancelToolbar;
import com.picsart.studio.view.SettingsSeekBar;
import com.picsart.studio.view.SettingsSeekBarContainer;

import garteto.viewbinding.ViewBinding;

public final class LottieOverlayBinding implements ViewBinding {

    /**
     * Decoded only when a lookup fails; both throws read the full 31-entry table with the same
     * key.
     */
    private static short[] encodedNames = {7370, 7406, 7412, 7412, 7406, 7401, 7392, 7335, 7413, 7394, 7414, 7410, 7406, 7413, 7394, 7395, 7335, 7409, 7406, 7394, 7408, 7335, 7408, 7406, 7411, 7407, 7335, 7374, 7363, 7357, 7335};

    // XOR-decodes the table entries from start (inclusive) to end (exclusive) with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedNames[start + i] ^ key);
        }
        return new String(chars);
    }

    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final OverlayDrawerView drawer;
    @NonNull
    public final OverlayLottieProgressBar progressBar;
    /**
     * The view given to bind, cast once the first lookup has succeeded.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SettingsSeekBar seekBar;
    @NonNull
    public final TopNavigationView navigation;

    /**
     * Parameter order (root, animation, container, seek bar, drawer, progress bar, navigation)
     * differs from the field declaration order; bind passes its arguments in exactly this order.
     */
    public LottieOverlayBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView animationView, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull SettingsSeekBar settingsSeekBar, @NonNull OverlayDrawerView overlayDrawerView, @NonNull OverlayLottieProgressBar overlayLottieProgressBar, @NonNull TopNavigationView topNavigationView) {
        this.rootView = constraintLayout;
        this.animation = animationView;
        this.container = linearLayoutCompat;
        this.seekBar = settingsSeekBar;
        this.drawer = overlayDrawerView;
        this.progressBar = overlayLottieProgressBar;
        this.navigation = topNavigationView;
    }

    @NonNull
    public static LottieOverlayBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress. For example, if the seek bar is
        // missing, i is 2131364152 when control reaches the throw.
        int i = 2131362212;
        LottieAnimationView animationView = (LottieAnimationView) view.findViewById(2131362212);
        if (animationView != null) {
            // The cast runs only after the animation is found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException instead of the usual
            // NullPointerException.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;

            i = 2131362473;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view.findViewById(2131362473);
            if (linearLayoutCompat != null) {
                i = 2131364152;
                SettingsSeekBar settingsSeekBar = (SettingsSeekBar) view.findViewById(2131364152);
                if (settingsSeekBar != null) {
                    i = 2131365858;
                    OverlayDrawerView overlayDrawerView = (OverlayDrawerView) view.findViewById(2131365858);

                    if (overlayDrawerView != null) {
                        i = 2131365859;
                        // The loader has to be present, but it is not stored; if it is missing,
                        // the bind aborts just as it would for a kept view.
                        PicsartLoader picsartLoader = (PicsartLoader) view.findViewById(2131365859);

                        if (picsartLoader != null) {
                            i = 2131365860;
                            OverlayLottieProgressBar overlayLottieProgressBar = (OverlayLottieProgressBar) view.findViewById(2131365860);

                            if (overlayLottieProgressBar != null) {
                                i = 2131366769;
                                // Checked for presence only, like the toolbar looked up next;
                                // neither one reaches the constructor.
                                SettingsSeekBarContainer settingsSeekBarContainer = (SettingsSeekBarContainer) view.findViewById(2131366769);

                                if (settingsSeekBarContainer != null) {
                                    i = 2131367724;
                                    NuxApplyCancelToolbar nuxApplyCancelToolbar = (NuxApplyCancelToolbar) view.findViewById(2131367724);

                                    if (nuxApplyCancelToolbar != null) {
                                        i = 2131367780;
                                        TopNavigationView topNavigationView = (TopNavigationView) view.findViewById(2131367780);

                                        if (topNavigationView != null) {
                                            return new LottieOverlayBinding(constraintLayout, animationView, linearLayoutCompat, settingsSeekBar, overlayDrawerView, overlayLottieProgressBar, topNavigationView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Every failure after the first lookup drops out of the nested ifs to here, with i
            // naming the id that was missing.
            throw new NullPointerException(decodeString(0, 31, 7303).concat(view.getResources().getResourceName(i)));
        }
        // Reached only when the animation lookup fails, so i still holds its initial value.
        throw new NullPointerException(decodeString(0, 31, 7303).concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
