package com.picsart.studio.brushlib.state

/** A drawing layer as it is saved: its key and the keys of its current and original pixel buffers. */
class LayerMetaInfo(val key: String, val currentBufferKey: String, val origBufferKey: String)
