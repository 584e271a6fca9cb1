/*
 * Bundles a Bitmap with four Boolean flags and adds no behaviour.
 */
package garteto.actions

import android.graphics.Bitmap

public class ProcessedBitmap(
    public val bitmap: Bitmap,
    public val isCropped: Boolean,
    public val hasMask: Boolean,
    public val isTransparent: Boolean,
    public val isPreview: Boolean
)
