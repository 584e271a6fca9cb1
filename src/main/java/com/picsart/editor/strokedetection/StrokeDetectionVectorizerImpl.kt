package com.picsart.editor.strokedetection

/** The stroke detection that vectorizes the strokes it finds. */
class StrokeDetectionVectorizerImpl : StrokeDetection
