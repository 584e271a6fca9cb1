package com.picsart.studio.editor.video.coordinatorNew

/** The render graph's node of a video layer: the engine value of the layer's colour, which its clips' nodes read. */
open class GraphVideoLayerNode {
    @JvmField
    var colorValue: Any? = null
}
