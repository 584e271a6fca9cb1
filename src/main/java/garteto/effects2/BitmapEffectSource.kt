package garteto.effects2

import android.graphics.Bitmap
import garteto.effects.AppliedEffectItem

/**
 * An effect's source that is a ready bitmap, the one that a tool hands back with its result.
 */
class BitmapEffectSource(val bitmap: Bitmap) : AppliedEffectItem
