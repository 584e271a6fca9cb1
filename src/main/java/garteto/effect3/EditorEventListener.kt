package garteto.effect3

import garteto.effect2.EditingParams

/**
 * Told of the events of an editing session: a tool or effect opened or selected, its processing or time
 * spent, and whether the default was kept. Each callback does nothing unless the listener needs it.
 */
interface EditorEventListener {
    fun reportEffectSelected(params: EditingParams) {}

    fun onOpen(editingParams: EditingParams) {}

    fun reportEditorEvent(params: EditingParams) {}

    fun reportEffectProcessed(params: EditingParams, processingTime: Long) {}

    fun onProgress(editingParams: EditingParams, timeSpent: Long) {}

    fun reportTiming(params: EditingParams, timeInMillis: Long) {}

    fun reportDefaultEffect(params: EditingParams, isDefault: Boolean) {}

    fun reportToolUse(editingParams: EditingParams, isDefault: Boolean) {}
}
