/*
 * Holds a drawable list item in fields: the entries, icon, expanded flag and transform come from
 * the caller as given, with no checks. The title is decoded from a fixed table, and the size
 * bounds are fixed at 1750 and 2500.
 */
package app.media;

import android.graphics.drawable.Drawable;

import java.util.List;

public final class ListDrawableItem extends BaseLayout{
    private static short[] encodedStrings={3245,3214,3217,3210,3218,3223,3225,3222,3210,3251,3227,3226,3223,3231,3255,3210,3227,3219,3261,3217,3219,3214,3217,3216,3227,3216,3210};
    public final List entries;
    public final String title;
    public final Drawable icon;
    public final boolean expanded;
    public final int minSize;
    public final int maxSize;
    public final Transform config;
    public ListDrawableItem(Drawable drawableIcon,Transform transform,List entries,boolean expanded){
        super(0);
        this.entries=entries;
        // Decoded from all 27 table entries with key 3326 on every construction.
        this.title=decodeString(0, 27, 3326);
        this.icon=drawableIcon;
        this.expanded=expanded;
        this.minSize=1750;
        this.maxSize=2500;
        this.config=transform;
    }
    private static String decodeString(int start, int end, int xor) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char)(encodedStrings[start + i] ^ xor);
        }
        return new String(chars);
    }
}
