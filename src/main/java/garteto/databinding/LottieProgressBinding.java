/*
 * Inflates a progress layout, adds it to the supplied container, and then collects its views into
 * a binding whose root is a ConstraintLayout. Lookups run in a fixed order, and i tracks the id
 * being checked so that one throw can report whichever view is missing. The container view must be
 * found but is not kept. getRoot returns the inflated root.
 */
package garteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ds.clean.viewGroup.container.LinearLayout;

import garteto.viewbinding.ViewBinding;

public final class LottieProgressBinding implements ViewBinding {

    /**
     * Only decoded when a lookup fails; both throws read all 31 entries with the same key.
     */
    private static short[] encodedNames = {5842, 5878, 5868, 5868, 5878, 5873, 5880, 5823, 5869, 5882, 5870, 5866, 5878, 5869, 5882, 5883, 5823, 5865, 5878, 5882, 5864, 5823, 5864, 5878, 5867, 5879, 5823, 5846, 5851, 5797, 5823};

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
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * The constructor takes the top divider before the bottom one and the animation after both,
     * which differs from the field order; two Views and two TextViews share types, so a swapped
     * argument would still compile.
     */
    public LottieProgressBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = constraintLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.animation = lottieAnimationView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static LottieProgressBinding inflate(@NonNull LayoutInflater layoutInflater, LinearLayout linearLayout) {

        // The view is inflated unattached and then added explicitly, so linearLayout must not be
        // null because addView is called on it.
        View view = layoutInflater.inflate(2131559340, linearLayout, false);
        // addView runs before any lookup, so if a lookup fails, the view is already inside the
        // parent when the exception propagates.
        linearLayout.addView(view);

        // i is updated before each lookup so the throw below names the id that was not found.
        int i = 2131362210;
        View dividerTop = view.findViewById(2131362210);
        if (dividerTop != null) {
            i = 2131363169;
            View dividerBottom = view.findViewById(2131363169);

            if (dividerBottom != null) {
                i = 2131365256;
                // The fully qualified name is needed because the imported LinearLayout is a
                // different class; the view only has to exist and is not stored.
                android.widget.LinearLayout container = (android.widget.LinearLayout) view.findViewById(2131365256);

                if (container != null) {
                    i = 2131365328;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(2131365328);
                    if (lottieAnimationView != null) {
                        i = 2131366117;
                        TextView title = (TextView) view.findViewById(2131366117);
                        if (title != null) {
                            i = 2131366668;
                            TextView subtitle = (TextView) view.findViewById(2131366668);

                            if (subtitle != null) {
                                // The root cast requires the layout's top element to be a
                                // ConstraintLayout.
                                return new LottieProgressBinding((ConstraintLayout) view, dividerTop, dividerBottom, lottieAnimationView, title, subtitle);
                            }

                        }
                    }
                }
            }

            // Covers every failure after the first divider lookup, with i holding the missing id.
            throw new NullPointerException(decodeString(0, 31, 5791).concat(view.getResources().getResourceName(i)));
        }
        // Reached only when the top divider is missing, so i still holds its initial id.
        throw new NullPointerException(decodeString(0, 31, 5791).concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
