/*
 * Replays recorded effect-editor history entries through action classes that each extend
 * HistoryAction(1) and read their event by a safe cast of eventSink to one AdditionalInfo subtype.
 * If the cast fails, the category, effect and mask actions do nothing. The two setting actions
 * still reload the layer through applyEffect and only skip the effect-info step. applyEffect hands
 * the first FileInfoHolder to the EffectLayer together with an ApplyEffectCallback built from the
 * list and editor. The mask actions instead build a holder from the event's own file data and pass
 * the action and event to their callback.
 */
package garteto.effecthistory

import com.beautify.studio.impl.setup.useCase.FileInfoHolder
import com.picsart.effect.common.history.AdditionalInfo
import com.picsart.effect.core.EffectEditor
import com.picsart.effect.core.EffectsViewModel
import garteto.callbacks.ActionCallback
import garteto.callbacks.ApplyEffectCallback
import garteto.fileinfo.EffectLayer
import garteto.fileinfo.FileInfoList
import garteto.history.HistoryAction
import garteto.maskcallbacks.ChangeMaskInfoCallback

object EffectActionUtils {

    /**
     * Does nothing unless both the layer and the holder are non-null; both boolean flags to
     * loadFileInfo are always passed as false.
     */
    fun applyEffect(
        fileInfoHolder: FileInfoHolder?,
        callback: EffectLayer?,
        effectsController: EffectEditor,
        effectsList: FileInfoList
    ) {
        callback?.let { layer ->
            fileInfoHolder?.let {
                layer.loadFileInfo(it, false, false,
                    ApplyEffectCallback(18, effectsList, effectsController)
                )
            }
        }
    }

    class ChangeCategoryAction(private val effectsController: EffectEditor) : HistoryAction(1) {
        override fun execute() {
            // A null event, from a missing or differently typed sink, skips both editor calls.
            val event = eventSink as? AdditionalInfo.ChangeCategory
            event?.let {
                effectsController.selectEffect(it.effectInfo.effectId)
                // The effect is selected before its info is applied, and settings are passed as
                // null, so only the stored effect info is restored.
                effectsController.applyEffectInfo(it.effectInfo, null)
            }
        }
    }

    class ChangeEffectAction(
        private val effectsController: EffectEditor,
        private val effectsList: FileInfoList,
        private val callback: EffectLayer?) : HistoryAction(1) {

        /**
         * Captured once at construction; it stays null if the list had no holders then.
         */
        private val holder: FileInfoHolder? = effectsList.holders.firstOrNull()

        override fun execute() {
            (eventSink as? AdditionalInfo.ChangeEffect)?.let { event ->
                effectsController.selectEffect(event.effectInfo.effectId)
                // Unlike the category action, this one restores the settings recorded in the
                // event.
                effectsController.applyEffectInfo(event.effectInfo, event.settings)
                // Falls back to the list's current first holder. For example, if the list was
                // empty at construction but now holds one entry, that entry is used.
                val fileInfoHolder = holder ?: effectsList.holders.firstOrNull()
                applyEffect(fileInfoHolder, callback, effectsController, effectsList)
            }
        }
    }

    class ChangeSettingParamAction(
        private val effectsController: EffectEditor,
        private val effectsList: FileInfoList,
        private val callback: EffectLayer?,
        val settings: LinkedHashMap<String, Any>) : HistoryAction(1) {

        private val holder: FileInfoHolder? = effectsList.holders.firstOrNull()

        override fun execute() {
            val event = eventSink as? AdditionalInfo.ChangeSettingParam
            // Null when eventSink is not a ChangeSettingParam, which skips the whole comparison
            // block below.
            val oldState = event?.effectInfo
            val oldLastEffectId = oldState?.effectId
            val fileInfoHolder = holder ?: effectsList.holders.firstOrNull()
            // Runs even when the event is missing, so the layer reload does not depend on the
            // cast.
            applyEffect(fileInfoHolder, callback, effectsController, effectsList)
            oldState?.let {
                // A different effect is applied in full; the same one only gets its settings updated.
                val selectedEffectId = effectsController.selectedEffect().effectId
                if (oldLastEffectId != selectedEffectId) {
                    effectsController.applyEffectInfo(oldState, settings)
                } else {
                    // Same effect id but a different key still counts as a different effect. For
                    // example, id 5 with key "a" selected against a stored id 5 with key "b" gets
                    // a full applyEffectInfo.
                    if (effectsController.selectedEffect().key != oldState.key) {
                        effectsController.applyEffectInfo(oldState, settings)
                    } else {
                        // The settings come from this action's constructor, not from the event.
                        EffectEditor.applySettings(effectsController, settings)
                    }
                }
            }
        }
    }

    class ChangeMaskInfoAction(
        val effectsViewModel: EffectsViewModel,
        private val callback: EffectLayer?,
        val effectsList: FileInfoList
    ) : HistoryAction(1) {

        override fun execute() {
            val event = eventSink as? AdditionalInfo.ChangeMaskInfo
            event?.let {
                // The holder is built from the event's file and file info, not taken from
                // effectsList.
                val fileInfoHolder = FileInfoHolder(it.file, it.fileInfo)
                callback?.loadFileInfo(
                    fileInfoHolder,
                    false,
                    false,
                    ChangeMaskInfoCallback(27, this, it)
                )
            }
        }
    }

    class ChangeMaskAlsoModeAction(
        val effectsViewModel: EffectsViewModel,
        private val callback: EffectLayer?,
        val effectsList: FileInfoList) : HistoryAction(1) {
        override fun execute() {
            val event = eventSink as? AdditionalInfo.ChangeMaskAlsoModeInfo
            event?.let {
                val fileInfoHolder = FileInfoHolder(it.file, it.fileInfo)
                // ActionCallback receives this action and the event, so it can reach
                // effectsViewModel and effectsList.
                callback?.loadFileInfo(
                    fileInfoHolder,
                    false,
                    false,
                    ActionCallback(21, this, it)
                )
            }
        }
    }

    class ChangeSettingAlsoModeAction(
        private val effectsController: EffectEditor,
        private val effectsList: FileInfoList,
        private val callback: EffectLayer?,
        val settings: LinkedHashMap<String, Any>) : HistoryAction(1) {

        /**
         * As in the other setting actions, a null snapshot is retried against the live list at
         * execute time.
         */
        private val holder: FileInfoHolder? = effectsList.holders.firstOrNull()

        override fun execute() {
            val event = eventSink as? AdditionalInfo.ChangeSettingAlsoModeParam
            val activatedEffectInfo = event?.effectInfo
            val activatedEffectId = activatedEffectInfo?.effectId
            val fileInfoHolder = holder ?: effectsList.holders.firstOrNull()
            // Like ChangeSettingParamAction, the reload runs before the activated effect is
            // compared with the selected one.
            applyEffect(fileInfoHolder, callback, effectsController, effectsList)
            activatedEffectInfo?.let {
                // A different effect is applied in full; the same one only gets its settings updated.
                val selectedEffectId = effectsController.selectedEffect().effectId
                if (activatedEffectId != selectedEffectId) {
                    effectsController.applyEffectInfo(activatedEffectInfo, settings)
                } else {
                    if (effectsController.selectedEffect().key != activatedEffectInfo.key) {
                        effectsController.applyEffectInfo(activatedEffectInfo, settings)
                    } else {
                        // When both id and key match, only the constructor settings are pushed to
                        // the editor.
                        EffectEditor.applySettings(effectsController, settings)
                    }
                }
            }
        }
    }
}
