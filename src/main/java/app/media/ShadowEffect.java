/*
 * Describes a drop shadow by blur radius, spread and color with an anti-aliased Paint, and at
 * construction builds a text description of those values into a DescriptionHolder.
 */
package app.media;

import android.graphics.Paint;

public final class ShadowEffect extends DrawingEffect {
    public final int blurRadius;
    public final float shadowSpread;
    public final int shadowColor;
    public final Paint paint;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedChars = {2512, 2509, 2506, 2512, 2502, 2504, 2513, 2518, 2462, 2512, 2509, 2506, 2512, 2457, 8973, 9029, 9046, 9043, 9054, 9026, 9028, 8970, 9087, 8993, 9002, 9010, 9003, 9014, 8998, 8996, 9001, 8992, 9080};

    public ShadowEffect() {
        // Mask 7 sets all three default bits, giving radius 20, spread 4.0 and color 335544320.
        this(0, 0, 7);
    }

    // Bits set in i3 replace the matching argument with its default value
    public ShadowEffect(int i, int i2, int i3) {
        int i4 = (i3 & 1) != 0 ? 20 : i;
        // Spread has no argument of its own: it is 4.0 when bit 2 is set and 0.0 otherwise. For
        // example, mask 1 with i = 5 and i2 = 9 gives radius 20, spread 0.0 and color 9.
        float f = (i3 & 2) != 0 ? 4.0f : 0.0f;
        int i5 = (i3 & 4) != 0 ? 335544320 : i2;
        this.blurRadius = i4;
        this.shadowSpread = f;
        this.shadowColor = i5;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String string = CoreUtils.newBuilder().append(decodeString(0, 14, 2468)).append(this.shadowColor)
                .append(decodeString(14, 22, 9015)).append(this.blurRadius)
                .append(decodeString(22, 33, 9029)).append(this.shadowSpread).toString();
        new DescriptionHolder(string);
    }
}
