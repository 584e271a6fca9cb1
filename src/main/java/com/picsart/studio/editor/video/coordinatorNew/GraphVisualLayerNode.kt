package com.picsart.studio.editor.video.coordinatorNew

import com.picsart.media.transcoder.model.ClipModel
import garteto.layergraph.GraphLayerAction
import garteto.layergraph.VisualLayerHolder
import garteto.layers.VisualLayerAction

/**
 * The render graph's node of a video's visual layer; the moves of its clips wait here, in order, and the values made
 * for its clips are kept here, one a clip.
 */
open class GraphVisualLayerNode : VisualLayerHolder {
    val pendingActions: MutableList<GraphLayerAction> = ArrayList()

    override fun enqueue(action: GraphLayerAction) {
        pendingActions.add(action)
    }

    private val clipValues: MutableMap<ClipModel, Any?> = HashMap()

    /** The value kept for the action's clip; the action makes it the first time. */
    fun getOrCreate(action: VisualLayerAction): Any? = clipValues.getOrPut(action.clip) { action.invoke() }
}
