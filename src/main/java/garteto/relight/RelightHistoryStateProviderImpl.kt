package garteto.relight

import androidx.lifecycle.y
import com.beautify.studio.impl.relight.history.RelightCommandData
import garteto.history.Command
import garteto.relighthistory.RelightCommand
import java.util.Stack

/** Keeps the relight's history: its steps, and the saved state they are kept in between visits. */
class RelightHistoryStateProviderImpl(@JvmField val savedState: y) {
    @JvmField
    val history = History()

    /** Makes [data] the history's first step, and saves it under [key]. */
    fun setInitialCommand(data: RelightCommandData, key: String) {
        savedState.h(data, key)
        history.initialCommand = RelightCommand(data)
        history.notifyChanged()
    }

    /** The steps to undo and redo, the first step, and who is told when they change. */
    class History {
        var undoCommands = Stack<Command>()
            private set
        var redoCommands = Stack<Command>()
            private set
        var initialCommand: Command? = null
        var onChanged: () -> Unit = {}

        fun setUndoCommands(commands: Stack<Command>) {
            undoCommands = commands
        }

        fun setRedoCommands(commands: Stack<Command>) {
            redoCommands = commands
        }

        fun notifyChanged() = onChanged()
    }
}
