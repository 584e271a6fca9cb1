package com.beautify.studio.impl.common.errorHandling

import garteto.analytics3.ToolSelection

/** Turns a tool's failure, in the mode it ran in, into the error that its screen shows. */
fun interface ToolErrorMapper {
    fun map(error: Throwable, mode: AiToolMode?): ToolSelection
}
