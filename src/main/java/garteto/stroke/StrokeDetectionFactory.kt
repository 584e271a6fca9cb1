package garteto.stroke

import com.picsart.editor.strokedetection.StrokeDetection

/** Makes the stroke detection that the editor's drawing tools vectorize strokes with. */
interface StrokeDetectionFactory {
    fun createStrokeDetection(): StrokeDetection
}
