package com.picsart.studio.editor.video.coordinatorNew

import garteto.layergraph.GraphLayerAction
import garteto.layergraph.VisualLayerHolder

/** The render graph's node of a video's visual layer; the moves of its clips wait here, in order. */
open class GraphVisualLayerNode : VisualLayerHolder {
    val pendingActions: MutableList<GraphLayerAction> = ArrayList()

    override fun enqueue(action: GraphLayerAction) {
        pendingActions.add(action)
    }
}
