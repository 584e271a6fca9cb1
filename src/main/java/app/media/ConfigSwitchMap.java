package app.media;

import android.graphics.Bitmap;

/**
 * The case numbers of Bitmap.Config by ordinal for the switches over a config: ARGB_8888 1,
 * ALPHA_8 2, ARGB_4444 3, RGB_565 4, RGBA_F16 5, RGBA_1010102 6, HARDWARE 7; 0 for the others.
 */
public final class ConfigSwitchMap {
    public static final int[] $SwitchMap$android$graphics$Bitmap$Config;

    static {
        int[] cases = new int[Bitmap.Config.values().length];
        String[] names = {"ARGB_8888", "ALPHA_8", "ARGB_4444", "RGB_565", "RGBA_F16", "RGBA_1010102", "HARDWARE"};
        for (Bitmap.Config config : Bitmap.Config.values()) {
            for (int i = 0; i < names.length; i++) {
                if (config.name().equals(names[i])) {
                    cases[config.ordinal()] = i + 1;
                }
            }
        }
        $SwitchMap$android$graphics$Bitmap$Config = cases;
    }

    private ConfigSwitchMap() {
    }
}
