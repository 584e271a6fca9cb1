package com.picsart.studio.brushlib.editor.draw

import com.picsart.studio.brushlib.state.LayerMetaInfo

/** A saved state of a drawing: its key, its main layer and its other layers. */
class EditorDrawSnapshot(val key: String, val mainLayerInfo: LayerMetaInfo, val layerInfoList: List<LayerMetaInfo>)
