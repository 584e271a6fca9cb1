package garteto.layergraph

/** Holds a video's visual layer in the render graph; the changes to it wait in order until the graph runs them. */
interface VisualLayerHolder {
    fun enqueue(action: GraphLayerAction)
}
