package com.picsart.effect.core

import android.graphics.Bitmap
import android.graphics.PointF

/** A value that an effect's parameter is set to, by the kind of parameter; [None] is no value. */
sealed class EffectParam {
    object None : EffectParam()

    data class PointParam(val value: PointF) : EffectParam()

    data class TextParam(val value: String) : EffectParam()

    data class ImageParam(val value: Bitmap) : EffectParam()

    /** An ARGB colour. */
    data class ColorParam(val value: Int) : EffectParam()

    data class FloatParam(val value: Float) : EffectParam()

    data class DoubleParam(val value: Double) : EffectParam()

    data class BoolParam(val value: Boolean) : EffectParam()

    data class IntParam(val value: Int) : EffectParam()

    /** The name of the chosen option. */
    data class EnumParam(val value: String) : EffectParam()
}
