/*
 * Inflates a layout with a LinearLayout root that holds an ImageView and a TextView, and keeps all
 * three so callers can reach them directly. inflate checks the icon first and looks for the label
 * only after the icon is found, so each exception names just the first missing view. The message
 * is a decoded prefix joined to that view's resource name. getRoot exposes the root for attaching.
 */
package garteto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import garteto.viewbinding.ViewBinding;

public final class IconLabelBinding2 implements ViewBinding {
    /**
     * Only decoded on a failure path; both throws read all 31 entries with the same key, so their
     * messages differ only in the appended resource name.
     */
    private static short[] encodedChars = {8818, 8790, 8780, 8780, 8790, 8785, 8792, 8735, 8781, 8794, 8782, 8778, 8790, 8781, 8794, 8795, 8735, 8777, 8790, 8794, 8776, 8735, 8776, 8790, 8779, 8791, 8735, 8822, 8827, 8709, 8735};
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    public final LinearLayout rootView;

    // XOR-decodes the table entries from start (inclusive) to end (exclusive) with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(IconLabelBinding2.encodedChars[start + i] ^ key);
        }
        return new String(array);
    }

    public IconLabelBinding2(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static IconLabelBinding2 inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // Inflated without attaching; the parent, possibly null, only supplies layout parameters.
        final View inflate = layoutInflater.inflate(2131559605, viewGroup, false);
        final ImageView imageView = (ImageView)inflate.findViewById(2131364736);
        if (imageView != null) {
            final TextView textView = (TextView)inflate.findViewById(2131365119);
            if (textView != null) {
                // The root cast assumes the layout's top element is a LinearLayout.
                return new IconLabelBinding2((LinearLayout)inflate, imageView, textView);
            }
            // Reached when the icon exists but the label doesn't, so the message carries the
            // label's id.
            throw new NullPointerException(decodeString(0, 31, 8767).concat(inflate.getResources().getResourceName(2131365119)));
        }
        else {
            // Reached when the icon is missing; the label is never looked up in that case.
            throw new NullPointerException(decodeString(0, 31, 8767).concat(inflate.getResources().getResourceName(2131364736)));
        }
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
