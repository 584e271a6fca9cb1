/*
 * Turns a WindowLayoutInfo into a FoldingFeatureList for the given context. It first picks a
 * window-bounds source by SDK level, throwing on unsupported setups. It then walks the display
 * features and keeps only FoldingFeature instances whose type and state map to known enum values.
 * A kept feature must also have bounds that span the window's full width or height without
 * covering the whole window. Each survivor is wrapped with its bounds, state flavor and type into
 * a WindowFoldingFeature; every other feature is silently skipped.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import androidx.window.extensions.layout.DisplayFeature;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FoldingFeatureExtractor {
    private static short[] ENCODED = {-3094, -3129, -3107, -3106, -3134, -3121, -3113, -3186, -3096, -3125, -3121, -3110, -3109, -3108, -3125, -3107, -3186, -3121, -3108, -3125, -3186, -3135, -3136, -3134, -3113, -3186, -3107, -3109, -3106, -3106, -3135, -3108, -3110, -3125, -3126, -3186, -3121, -3128, -3110, -3125, -3108, -3186, -3073, -3200, -3186, -3094, -3129, -3107, -3106, -3134, -3121, -3113, -3186, -3128, -3125, -3121, -3110, -3109, -3108, -3125, -3107, -3186, -3128, -3135, -3108, -3186, -3136, -3135, -3136, -3197, -3089, -3123, -3110, -3129, -3112, -3129, -3110, -3113, -3186, -3123, -3135, -3136, -3110, -3125, -3114, -3110, -3107, -3186, -3121, -3108, -3125, -3186, -3136, -3135, -3110, -3186, -3125, -3114, -3106, -3125, -3123, -3110, -3125, -3126, -3186, -3110, -3135, -3186, -3124, -3125, -3186, -3108, -3125, -3106, -3135, -3108, -3110, -3125, -3126, -3186, -3135, -3136, -3186, -3126, -3125, -3112, -3129, -3123, -3125, -3107, -3186, -3108, -3109, -3136, -3136, -3129, -3136, -3127, -3186, -3073, -3200};
    public static final FoldingFeatureExtractor INSTANCE = new FoldingFeatureExtractor(0);

    // Decodes an obfuscated string from the encoded table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public FoldingFeatureExtractor() {
    }

    public FoldingFeatureExtractor(int i) {
    }

    /**
     * On R and above, the bounds come from the context. On Q, they come only from an Activity.
     * Anything else throws before any feature is read. The returned list may be empty.
     */
    public final FoldingFeatureList computeFoldingFeatures(Context context, WindowLayoutInfo windowLayoutInfo) {
        WindowBoundsProvider windowBoundsProvider;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowBoundsProvider = WindowMetricsCalculator.INSTANCE.forContext(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !(context instanceof Activity)) {
            throw Errors.unsupported(decode(0, 141, -3154));
        } else {
            windowBoundsProvider = WindowMetricsCalculator.INSTANCE.forActivity((Activity) context);
        }
        ArrayList newList = SharedHelpers.newList();
        List displayFeatures = windowLayoutInfo.getDisplayFeatures();
        SharedChecks.checkNotNull(displayFeatures);
        Iterator it = displayFeatures.iterator();
        while (true) {
            // Reset on every pass so that a type found for the previous feature never carries over
            // to the next one.
            FoldingFeatureType foldingFeatureType = null;
            if (!it.hasNext()) {
                return new FoldingFeatureList(newList);
            }
            DisplayFeature next = (DisplayFeature) it.next();
            if (next instanceof FoldingFeature) {
                SharedChecks.checkNotNullValue(next);
                FoldingFeature foldingFeature = (FoldingFeature) next;
                SharedChecks.checkElement(foldingFeature, 1);
                // Any type but TYPE_FOLD and TYPE_HINGE leaves foldingFeatureType null
                // and the feature is dropped.
                int type = foldingFeature.getType();
                // TYPE_FOLD maps to FIRST and TYPE_HINGE maps to SECOND.
                if (type != FoldingFeature.TYPE_FOLD) {
                    if (type == FoldingFeature.TYPE_HINGE) {
                        foldingFeatureType = FoldingFeatureType.SECOND;
                    }
                } else {
                    foldingFeatureType = FoldingFeatureType.FIRST;
                }
                if (foldingFeatureType != null) {
                    Flavor flavor = null;
                    // Any state but STATE_FLAT and STATE_HALF_OPENED drops the feature.
                    int state = foldingFeature.getState();
                    // STATE_FLAT maps to Flavor.FIRST and STATE_HALF_OPENED maps to Flavor.SECOND.
                    if (state != FoldingFeature.STATE_FLAT) {
                        if (state == FoldingFeature.STATE_HALF_OPENED) {
                            flavor = Flavor.SECOND;
                        }
                    } else {
                        flavor = Flavor.FIRST;
                    }
                    if (flavor != null) {
                        Rect bounds = foldingFeature.getBounds();
                        SharedChecks.checkNotNull(bounds);
                        RectBounds rectBounds = new RectBounds(bounds);
                        // Re-read for each feature, so a window resize during the loop is
                        // reflected in later checks.
                        Rect windowBounds = windowBoundsProvider.getWindowBounds();
                        int height = rectBounds.bottom - rectBounds.top;
                        // A feature is skipped only when both height and width are zero. A line
                        // such as (0,1000,1080,1000), with height 0 and width 1080, still goes on
                        // to the span test.
                        if (height != 0 || rectBounds.right - rectBounds.left != 0) {
                            int width = rectBounds.right - rectBounds.left;
                            // Keep only features spanning the full width or height of the window, but not the whole window.
                            if ((width == windowBounds.width() || height == windowBounds.height()) && (width >= windowBounds.width() || height >= windowBounds.height()) && (width != windowBounds.width() || height != windowBounds.height())) {
                                // Bounds are read and wrapped again instead of reusing rectBounds,
                                // so the stored feature gets its own RectBounds instance.
                                Rect bounds2 = foldingFeature.getBounds();
                                SharedChecks.checkNotNull(bounds2);
                                RectBounds rectBounds2 = new RectBounds(bounds2);
                                newList.add(new WindowFoldingFeature(rectBounds2, flavor, foldingFeatureType));
                            }
                        }
                    }
                }
            }
        }
    }
}
