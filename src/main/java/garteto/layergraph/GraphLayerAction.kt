package garteto.layergraph

import com.picsart.media.transcoder.model.ClipModel

/**
 * Moves a clip of a video's visual layer from one place among its clips to another; target is the clip at the new place.
 */
data class GraphLayerAction(val fromIndex: Int, val toIndex: Int, val holder: Any, val target: ClipModel)
