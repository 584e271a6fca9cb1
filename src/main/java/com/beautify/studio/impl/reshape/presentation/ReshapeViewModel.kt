package com.beautify.studio.impl.reshape.presentation

import com.beautify.studio.impl.reshape.bottomNavigationBar.ReshapeTool

/** The reshape tool's state: the reshape tool chosen in its bottom bar (MOVE until the user picks another). */
class ReshapeViewModel {
    private var tool = ReshapeTool.MOVE

    fun selectedTool(): ReshapeTool = tool

    fun selectTool(tool: ReshapeTool) {
        this.tool = tool
    }

    /** Back to the tool the screen starts with. */
    fun resetTool() {
        tool = ReshapeTool.MOVE
    }

    /** The number of each reshape tool's case where the screen picks its hint: MOVE 1, REFINE_PLUS 2, INFLATE 3, SQUEEZE 4, RESTORE 5. */
    object a {
        @JvmField
        val a: IntArray = IntArray(ReshapeTool.values().size).also {
            it[ReshapeTool.MOVE.ordinal] = 1
            it[ReshapeTool.REFINE_PLUS.ordinal] = 2
            it[ReshapeTool.INFLATE.ordinal] = 3
            it[ReshapeTool.SQUEEZE.ordinal] = 4
            it[ReshapeTool.RESTORE.ordinal] = 5
        }
    }
}
