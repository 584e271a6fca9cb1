package app.media;

import android.graphics.ColorSpace;
import android.util.Half;

/** Shared constants and value formatting. */
public final class Constants {
    private Constants() {
    }

    /** The seed that the packed-colour holders read before hashing; hashing does not use it. */
    public static final long hashSeed = 0L;

    /**
     * Formats a packed color: its red, green, blue and alpha components and the name of its color
     * space. The low 6 bits hold the color space id; sRGB (id 0) packs an ARGB int in the high 32
     * bits, the others pack red, green and blue as half floats and alpha in 10 bits.
     */
    public static String colorToString(long color) {
        int spaceId = (int) (color & 0x3fL);
        float red;
        float green;
        float blue;
        float alpha;
        if (spaceId == 0) {
            int argb = (int) (color >>> 32);
            alpha = ((argb >>> 24) & 0xff) / 255.0f;
            red = ((argb >>> 16) & 0xff) / 255.0f;
            green = ((argb >>> 8) & 0xff) / 255.0f;
            blue = (argb & 0xff) / 255.0f;
        } else {
            red = Half.toFloat((short) ((color >>> 48) & 0xffffL));
            green = Half.toFloat((short) ((color >>> 32) & 0xffffL));
            blue = Half.toFloat((short) ((color >>> 16) & 0xffffL));
            alpha = ((color >>> 6) & 0x3ffL) / 1023.0f;
        }
        String spaceName = ColorSpace.get(ColorSpace.Named.values()[spaceId]).getName();
        return "Color(" + red + ", " + green + ", " + blue + ", " + alpha + ", " + spaceName + ")";
    }
}
