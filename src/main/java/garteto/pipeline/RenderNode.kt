package garteto.pipeline

/**
 * One node of an edit's render pipeline, the step that an effect context renders at.
 */
class RenderNode
