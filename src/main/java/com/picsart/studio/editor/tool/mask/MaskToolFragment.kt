package com.picsart.studio.editor.tool.mask

import androidx.fragment.app.Fragment
import com.picsart.studio.editor.history.ActionRecorder
import com.picsart.studio.editor.history.HistorySession

/** The editor's mask tool: the mask it draws, its own undo steps and the editing session's history. */
class MaskToolFragment : Fragment() {
    val maskController = MaskController()
    val undoStack = MaskUndoStack()
    val actionRecorder = ActionRecorder()
    val editorState = HistorySession()

    // The history that the tool's actions are recorded in.
    fun historySession(): HistorySession = editorState
}
