/*
 * Builds a small layout from resources and keeps its LinearLayout root and its single
 * CircleImageView, so callers don't have to look the view up again. inflate creates the tree
 * without attaching it and then finds the avatar by id. If the avatar is missing, it throws a
 * NullPointerException whose message is a decoded prefix followed by the missing id's resource
 * name.
 */
package garteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.beautify.studio.impl.common.component.bottomBar.customView.CircleImageView;

import garteto.viewbinding.ViewBinding;

public final class CircleImageBinding implements ViewBinding {
    /**
     * Read only on the failure path; the one call decodes the whole table, since its 31 entries
     * match the range 0 to 31.
     */
    private static short[] encodedChars = {1890, 1862, 1884, 1884, 1862, 1857, 1864, 1807, 1885, 1866, 1886, 1882, 1862, 1885, 1866, 1867, 1807, 1881, 1862, 1866, 1880, 1807, 1880, 1862, 1883, 1863, 1807, 1894, 1899, 1813, 1807};
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final LinearLayout rootView;

    // XOR-decodes the table entries from start (inclusive) to end (exclusive) with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(CircleImageBinding.encodedChars[start + i] ^ key);
        }
        return new String(array);
    }

    public CircleImageBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar) {
        this.rootView = rootView;
        this.avatar = avatar;
    }

    @NonNull
    public static CircleImageBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // With attachToRoot false, the returned view is the layout's own root rather than the
        // parent; the parent, which may be null, only supplies layout parameters, and the caller
        // must attach the view.
        final View inflate = layoutInflater.inflate(2131559598, viewGroup, false);
        final CircleImageView circleImageView = (CircleImageView)inflate.findViewById(2131364736);
        if (circleImageView == null) {
            throw new NullPointerException(CircleImageBinding.decodeString(0, 31, 1839).concat(inflate.getResources().getResourceName(2131364736)));
        }
        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        return new CircleImageBinding((LinearLayout)inflate, circleImageView);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
