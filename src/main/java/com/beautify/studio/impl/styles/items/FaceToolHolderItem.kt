package com.beautify.studio.impl.styles.items

/** The tools that a face look sets on one face. */
data class FaceToolHolderItem(val tools: List<FaceSubToolHolderItem>?)

/** One tool of a face look: the sub-tool's name and its value. */
data class FaceSubToolHolderItem(val subToolName: String?, val value: Int?)
