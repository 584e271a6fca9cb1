/*
 * Binds an already-inflated panel layout and keeps eleven of its views together with the
 * ConstraintLayout root. bind performs thirteen lookups in a fixed order; each one is nested
 * inside the success branch of the one before it, and each has its own else branch that throws a
 * NullPointerException naming that id's resource after a decoded prefix. Two lookups only check
 * that a view exists and keep nothing. getRoot returns the view passed to bind.
 */
package garteto.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beautify.studio.impl.common.OverlayDrawerView;
import com.beautify.studio.impl.common.centeralignedrv.CenterAlignedRecyclerView;
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView;
import com.picsart.effect.settings.SettingsContainer;

import garteto.viewbinding.ViewBinding;

public final class NavigationPanelBinding implements ViewBinding {
    /**
     * Decoded only on a failure path; every throw reads all 31 entries with the same key, so the
     * messages differ only in the appended resource name.
     */
    private static short[] encodedChars = {9737, 9773, 9783, 9783, 9773, 9770, 9763, 9828, 9782, 9761, 9781, 9777, 9773, 9782, 9761, 9760, 9828, 9778, 9773, 9761, 9779, 9828, 9779, 9773, 9776, 9772, 9828, 9741, 9728, 9854, 9828};
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final FrameLayout bottomPanel;
    @NonNull
    public final CenterAlignedRecyclerView centerRecycler;
    /**
     * A ConstraintLayout found by id inside the root, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Looked up as a plain View, so no cast can fail for it.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final SettingsContainer footer;
    @NonNull
    public final FrameLayout leftPanel;
    @NonNull
    public final OverlayDrawerView overlay;
    @NonNull
    public final RecyclerView recycler;
    /**
     * The same object that was passed to bind.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout settings;
    @NonNull
    public final TopNavigationView topNavigation;

    // XOR-decodes the table entries from start (inclusive) to end (exclusive) with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(NavigationPanelBinding.encodedChars[start + i] ^ key);
        }
        return new String(array);
    }

    /**
     * The constructor takes the root first and then follows lookup order rather than field order;
     * several parameters share a type (three FrameLayouts, two ConstraintLayouts), so swapped
     * arguments would compile without error.
     */
    public NavigationPanelBinding(@NonNull ConstraintLayout rootView, @NonNull final Barrier barrier, @NonNull final ConstraintLayout contentLayout, @NonNull final FrameLayout leftPanel, @NonNull final RecyclerView recycler, @NonNull final View divider, @NonNull final FrameLayout bottomPanel, @NonNull final OverlayDrawerView overlay, @NonNull final CenterAlignedRecyclerView centerRecycler, @NonNull final FrameLayout settings, @NonNull final SettingsContainer footer, @NonNull final TopNavigationView topNavigation) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.contentLayout = contentLayout;
        this.leftPanel = leftPanel;
        this.recycler = recycler;
        this.divider = divider;
        this.bottomPanel = bottomPanel;
        this.overlay = overlay;
        this.centerRecycler = centerRecycler;
        this.settings = settings;
        this.footer = footer;
        this.topNavigation = topNavigation;
    }

    @NonNull
    public static NavigationPanelBinding bind(@NonNull final View view) {
        // Each if pairs with the else at the same depth, so the throws unwind in reverse lookup
        // order: the barrier's failure is the last throw in the method.
        final Barrier barrier = (Barrier)view.findViewById(2131362368);
        if (barrier != null) {
            final ConstraintLayout constraintLayout = (ConstraintLayout)view.findViewById(2131362464);
            if (constraintLayout != null) {
                final FrameLayout frameLayout = (FrameLayout)view.findViewById(2131363043);
                if (frameLayout != null) {
                    final RecyclerView recyclerView = (RecyclerView)view.findViewById(2131363039);
                    if (recyclerView != null) {
                        final View dividerView = view.findViewById(2131363169);
                        if (dividerView != null) {
                            final FrameLayout bottomFrame = (FrameLayout)view.findViewById(2131363959);
                            if (bottomFrame != null) {
                                // The root is cast only after the first six lookups succeed; a
                                // root of another type throws ClassCastException here instead of a
                                // NullPointerException.
                                final ConstraintLayout rootLayout = (ConstraintLayout)view;
                                // The loader must be present but is not kept in the binding.
                                if (view.findViewById(2131365859) != null) {
                                    final OverlayDrawerView overlayDrawerView = (OverlayDrawerView)view.findViewById(2131365861);
                                    if (overlayDrawerView != null) {
                                        final CenterAlignedRecyclerView centerAlignedRecyclerView = (CenterAlignedRecyclerView)view.findViewById(2131365974);
                                        if (centerAlignedRecyclerView != null) {
                                            final FrameLayout settingsFrame = (FrameLayout)view.findViewById(2131366193);
                                            if (settingsFrame != null) {
                                                final SettingsContainer settingsContainer = (SettingsContainer)view.findViewById(2131366767);
                                                if (settingsContainer != null) {
                                                    // Like the loader, this view only has to exist and
                                                    // is not kept in the binding.
                                                    if (view.findViewById(2131367724) != null) {
                                                        final TopNavigationView topNavigationView = (TopNavigationView)view.findViewById(2131367780);
                                                        if (topNavigationView != null) {
                                                            // Arguments follow the constructor's parameter
                                                            // order, not the lookup order; the root comes first
                                                            // even though it was cast in the middle of the
                                                            // chain.
                                                            return new NavigationPanelBinding(rootLayout, barrier, constraintLayout, frameLayout, recyclerView, dividerView, bottomFrame, overlayDrawerView, centerAlignedRecyclerView, settingsFrame, settingsContainer, topNavigationView);
                                                        }
                                                        // Reached when every earlier lookup succeeded and
                                                        // only the top navigation is missing; each throw
                                                        // names exactly the id that failed, so the message
                                                        // points to the first missing view in lookup order.
                                                        throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131367780)));
                                                    }
                                                    else {
                                                        throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131367724)));
                                                    }
                                                }
                                                else {
                                                    throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131366767)));
                                                }
                                            }
                                            else {
                                                throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131366193)));
                                            }
                                        }
                                        else {
                                            throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131365974)));
                                        }
                                    }
                                    else {
                                        throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131365861)));
                                    }
                                }
                                else {
                                    // The loader is checked before the overlay, so if both are
                                    // missing, only the loader's id is reported.
                                    throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131365859)));
                                }
                            }
                            else {
                                throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131363959)));
                            }
                        }
                        else {
                            throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131363169)));
                        }
                    }
                    else {
                        throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131363039)));
                    }
                }
                else {
                    throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131363043)));
                }
            }
            else {
                throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131362464)));
            }
        }
        else {
            // The outermost failure: the barrier is checked first, so nothing else has been looked
            // up yet.
            throw new NullPointerException(decodeString(0, 31, 9796).concat(view.getResources().getResourceName(2131362368)));
        }
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
