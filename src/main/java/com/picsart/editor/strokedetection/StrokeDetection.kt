package com.picsart.editor.strokedetection

/** Detection of the strokes in a drawing. */
interface StrokeDetection
