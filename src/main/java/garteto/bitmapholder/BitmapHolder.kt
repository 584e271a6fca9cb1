/*
 * Wraps a bitmap as an InfoResult and exposes it through the interface's bitmap property.
 */
package garteto.bitmapholder

import android.graphics.Bitmap

class BitmapHolder(override val bitmap: Bitmap): InfoResult
