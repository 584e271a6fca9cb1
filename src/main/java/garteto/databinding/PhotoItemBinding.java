/*
 * Inflates a list-item layout with a ConstraintLayout root and keeps a badge image, a title, and
 * two drawee image views for direct access. inflate checks five ids in order and nests each check
 * inside the success branch of the previous one. The first missing view produces a
 * NullPointerException with a decoded prefix and that view's resource name. One of the lookups
 * only confirms that a view exists and is not stored. getRoot returns the inflated root.
 */
package garteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import garteto.viewbinding.ViewBinding;

public final class PhotoItemBinding implements ViewBinding {
    /**
     * Only decoded when a lookup fails; every throw reads the full 31-entry table with the same
     * key.
     */
    private static short[] encodedChars = {9574, 9538, 9560, 9560, 9538, 9541, 9548, 9483, 9561, 9550, 9562, 9566, 9538, 9561, 9550, 9551, 9483, 9565, 9538, 9550, 9564, 9483, 9564, 9538, 9567, 9539, 9483, 9570, 9583, 9489, 9483};
    /**
     * Found by id during inflate; the constructor receives it as its first argument.
     */
    @NonNull
    public final ImageView badge;
    /**
     * The first view inflate looks up.
     */
    @NonNull
    public final SimpleDraweeView leftImage;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final SimpleDraweeView thumbnail;

    // XOR-decodes the table entries from start (inclusive) to end (exclusive) with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(PhotoItemBinding.encodedChars[start + i] ^ key);
        }
        return new String(array);
    }

    /**
     * The parameter order (badge, title, root, leftImage, thumbnail) matches neither the field
     * order nor the lookup order; leftImage and thumbnail are both SimpleDraweeView, so swapping
     * them would compile without error.
     */
    public PhotoItemBinding(@NonNull final ImageView badge, @NonNull final TextView title, @NonNull ConstraintLayout rootView, @NonNull final SimpleDraweeView leftImage, @NonNull final SimpleDraweeView thumbnail) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.badge = badge;
        this.title = title;
        this.thumbnail = thumbnail;
    }

    @NonNull
    public static PhotoItemBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // Inflated without attaching; the parent, which may be null, only supplies layout
        // parameters, and the caller adds the view.
        final View inflate = layoutInflater.inflate(2131559603, viewGroup, false);
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView)inflate.findViewById(2131362337);
        if (simpleDraweeView != null) {
            // The guideline must be present but is not kept in the binding.
            if (inflate.findViewById(2131363062) != null) {
                // This id is looked up only after the left image and the guideline are both found.
                final ImageView imageView = (ImageView)inflate.findViewById(2131364736);
                if (imageView != null) {
                    final TextView textView = (TextView)inflate.findViewById(2131365119);
                    if (textView != null) {
                        final SimpleDraweeView thumbnailView = (SimpleDraweeView)inflate.findViewById(2131365641);
                        if (thumbnailView != null) {
                            // The root cast requires the layout's top element to be a
                            // ConstraintLayout; the arguments follow the unusual parameter order
                            // above.
                            return new PhotoItemBinding(imageView, textView, (ConstraintLayout)inflate, simpleDraweeView, thumbnailView);
                        }
                        // Reached only when all four earlier lookups succeeded, so the thumbnail
                        // is the one missing.
                        throw new NullPointerException(decodeString(0, 31, 9515).concat(inflate.getResources().getResourceName(2131365641)));
                    }
                    else {
                        throw new NullPointerException(decodeString(0, 31, 9515).concat(inflate.getResources().getResourceName(2131365119)));
                    }
                }
                else {
                    throw new NullPointerException(decodeString(0, 31, 9515).concat(inflate.getResources().getResourceName(2131364736)));
                }
            }
            else {
                throw new NullPointerException(decodeString(0, 31, 9515).concat(inflate.getResources().getResourceName(2131363062)));
            }
        }
        else {
            // The outermost failure: the left image is checked first, so no other lookup has run
            // yet.
            throw new NullPointerException(decodeString(0, 31, 9515).concat(inflate.getResources().getResourceName(2131362337)));
        }
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
