package com.picsart.studio.editor.history.action

import android.graphics.Bitmap

/**
 * A mask applied in the editor, as its history keeps it: the mask's image, id, type, opacity, blend
 * mode and parameters (JSON text), and the history that came before it.
 */
class MaskAction(
    val bitmap: Bitmap?,
    val maskId: String,
    val maskType: String,
    val opacity: Int,
    val blendMode: String,
    val params: String,
    val previousHistory: List<Any>
)
