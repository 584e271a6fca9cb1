/*
 * Read-only holder grouping a render node, a point handle and an edit pipeline.
 */
package garteto.effects

import garteto.pipeline.EditPipeline
import garteto.pipeline.PointHandle
import garteto.pipeline.RenderNode

class EffectContext
    (
    val context: RenderNode,
    val options: PointHandle,
    val config: EditPipeline)
