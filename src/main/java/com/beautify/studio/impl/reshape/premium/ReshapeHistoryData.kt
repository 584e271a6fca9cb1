package com.beautify.studio.impl.reshape.premium

import java.io.Serializable

/** One step of the reshape tool's history: the step's id and the state that the tool was in. */
data class ReshapeHistoryData(val id: String, val state: String) : Serializable
