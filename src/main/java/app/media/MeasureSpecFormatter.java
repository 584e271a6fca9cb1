/*
 * Turns an Android MeasureSpec int into readable text: -1 gets a fixed string, and any other spec
 * is split into mode and size and written as a mode label followed by the size.
 */
package app.media;

import android.view.View;

public abstract class MeasureSpecFormatter {
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public static final String describeMeasureSpec(int spec) {
        // -1 has every bit set, so its mode bits hold the one pattern that is none of the three
        // named modes; it is answered before splitting.
        if (spec == -1) {
            return decode(0, 4, -6312);
        }
        // For example, a spec made from size 100 and EXACTLY yields mode EXACTLY and size 100,
        // which picks the EXACTLY label.
        int mode = View.MeasureSpec.getMode(spec);
        int size = View.MeasureSpec.getSize(spec);
        StringBuilder sb = SharedHelpers.newStringBuilder();
        String modeName;
        // Any mode but the AT_MOST, UNSPECIFIED and EXACTLY MeasureSpec
        // modes has its raw number written first, followed by a one-character
        // label and the size.
        if (mode != View.MeasureSpec.AT_MOST) {
            if (mode != View.MeasureSpec.UNSPECIFIED) {
                if (mode != View.MeasureSpec.EXACTLY) {
                    sb.append(mode);
                    modeName = decode(4, 5, -7032);
                } else {
                    modeName = decode(5, 13, -65);
                }
            } else {
                modeName = decode(13, 25, -7635);
            }
        } else {
            modeName = decode(25, 33, -6025);
        }
        return SharedHelpers.appendIntToString(modeName, sb, size);
    }

    private static short[] encoded = {-6378, -6377, -6378, -6371, -7000, -6, -25, -2, -4, -21, -13, -26, -97, -7560, -7581, -7554, -7555, -7576, -7570, -7580, -7573, -7580, -7576, -7575, -7667, -6090, -6109, -6104, -6086, -6088, -6108, -6109, -6057};
}
