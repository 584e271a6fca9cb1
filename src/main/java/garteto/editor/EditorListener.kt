package garteto.editor

import android.graphics.Bitmap
import com.picsart.editor.domain.entity.history.EditorActionType
import com.picsart.studio.common.EditingData
import garteto.history.EditorActionStackItem
import garteto.items.SelectableEffectItem

/**
 * What a tool tells the editor; a listener overrides the events it handles and ignores the rest.
 */
interface EditorListener {
    /** The tool was reset and its result dropped. */
    fun onReset(editorSession: EditorSession) {}

    /** The tool applied its effects to the bitmap. */
    fun onApplyEffect(session: EditorSession, bitmap: Bitmap, data: EditingData?, vararg effects: SelectableEffectItem?) {}

    /** An action was recorded in the editor's history. */
    fun onActionRecorded(actionType: EditorActionType?, item: EditorActionStackItem?, uuid: String?) {}

    /** The tool was dismissed. */
    fun onDismissed() {}

    /** The effect that the tool knows by this name, or null. */
    fun getEffectByName(name: String?): SelectableEffectItem? = null
}
