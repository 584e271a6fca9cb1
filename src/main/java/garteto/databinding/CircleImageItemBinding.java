/*
 * Inflates a one-view layout with a LinearLayout root and holds the root plus the CircleImageView
 * found inside it. inflate builds the tree unattached, looks the avatar up by id, and on a miss
 * throws a NullPointerException naming that id's resource after a decoded prefix. getRoot returns
 * the root for the caller to add to a parent.
 */
package garteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.beautify.studio.impl.common.component.bottomBar.customView.CircleImageView;

import garteto.viewbinding.ViewBinding;

public final class CircleImageItemBinding implements ViewBinding {
    /**
     * Decoded only when the avatar lookup fails; the single call reads all 31 entries.
     */
    private static short[] encodedChars = {9331, 9303, 9293, 9293, 9303, 9296, 9305, 9246, 9292, 9307, 9295, 9291, 9303, 9292, 9307, 9306, 9246, 9288, 9303, 9307, 9289, 9246, 9289, 9303, 9290, 9302, 9246, 9335, 9338, 9220, 9246};
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final LinearLayout rootView;

    // XOR-decodes the table entries from start (inclusive) to end (exclusive) with the given key.
    private static String decodeString(int start, int end, int key) {
        // The output length is end minus start: for (0, 31) the array gets 31 chars and i runs
        // from 0 to 30. An end below start makes the size negative and throws.
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(CircleImageItemBinding.encodedChars[start + i] ^ key);
        }
        return new String(array);
    }

    public CircleImageItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar) {
        this.rootView = rootView;
        this.avatar = avatar;
    }

    @NonNull
    public static CircleImageItemBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // The parent only contributes layout parameters because attachToRoot is false; the
        // returned view is the layout root and still has to be added by the caller.
        final View inflate = layoutInflater.inflate(2131559597, viewGroup, false);
        final CircleImageView circleImageView = (CircleImageView)inflate.findViewById(2131364736);
        if (circleImageView == null) {
            throw new NullPointerException(CircleImageItemBinding.decodeString(0, 31, 9278).concat(inflate.getResources().getResourceName(2131364736)));
        }
        // This cast only succeeds when the layout's root element is a LinearLayout.
        return new CircleImageItemBinding((LinearLayout)inflate, circleImageView);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
