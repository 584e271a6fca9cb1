package com.picsart.effect.core

/** An effect tool's session: the subtool the user is in and the face that the effect is applied to. */
class EffectSession(var subtool: String, var selectedFace: Int = 0) {
    fun currentSubtool(): String = subtool

    fun faceSelection(): FaceSelection = FaceSelection(selectedFace)

    /** The face chosen among those detected, by its index. */
    data class FaceSelection(val faceIndex: Int)
}
