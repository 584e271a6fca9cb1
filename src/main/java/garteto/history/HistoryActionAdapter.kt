/*
 * Exposes one ActionDispatcher through the typed HistoryActionResolver getters: each method
 * forwards the given HistoryActionType to store.getAction and narrows the untyped result to the
 * one type that getter returns. Nothing is cached here, so every call reflects whatever the store
 * holds at that moment. Most getters use a hard cast and throw when the stored value is null or of
 * another type, while the shape, sticker, pen and texture getters build a fresh default instead.
 */
package garteto.history

import com.beautify.studio.impl.common.presentation.HistoryActionType
import garteto.history2.ActionDispatcher
import garteto.geometry.BorderConfig
import garteto.geometry.Directory
import garteto.geometry.IntValue
import garteto.geometry.ItemBatch
import garteto.geometry.ItemConfig
import garteto.geometry.Journal
import garteto.geometry.MaskConfig
import garteto.geometry.StyleIdConfig
import garteto.geometry.Playlist
import garteto.geometry.PresetConfig
import garteto.geometry.RetryConfig
import garteto.geometry.SessionConfig
import garteto.geometry.SliderConfig
import garteto.geometry.SmoothingConfig
import garteto.geometry.SoftenConfig
import garteto.geometry.Ticket

class HistoryActionAdapter(private val store: ActionDispatcher) : HistoryActionResolver {

    /**
     * A hard cast, so a null or differently typed stored action ends the call with an exception
     * rather than a default; callers must only ask for types the store was filled with.
     */
    override fun getTextAction(actionType: HistoryActionType): SliderConfig =
        (store.getAction(actionType) as SliderConfig)

    // Falls back to a default action when the stored one has another type.
    override fun getShapeAction(actionType: HistoryActionType): Playlist =
        (store.getAction(actionType) as? Playlist) ?: Playlist(0)

    override fun getLayerAction(actionType: HistoryActionType): SessionConfig =
        (store.getAction(actionType) as SessionConfig)

    override fun getFilterAction(actionType: HistoryActionType): ItemBatch =
        (store.getAction(actionType) as ItemBatch)

    override fun getBlurAction(actionType: HistoryActionType): SoftenConfig =
        (store.getAction(actionType) as SoftenConfig)

    override fun getCropAction(actionType: HistoryActionType): RetryConfig =
        (store.getAction(actionType) as RetryConfig)

    override fun getRotateAction(actionType: HistoryActionType): Journal =
        (store.getAction(actionType) as Journal)

    /**
     * Same fallback pattern as the shape getter: any non-Directory result, null included, yields a
     * new Directory(0) on every call.
     */
    override fun getStickerAction(actionType: HistoryActionType): Directory =
        (store.getAction(actionType) as? Directory) ?: Directory(0)

    override fun getFrameAction(actionType: HistoryActionType): SmoothingConfig =
        (store.getAction(actionType) as SmoothingConfig)

    /**
     * Unlike the other fallbacks, the pen default takes two arguments, a null first value and 15.
     */
    override fun getPenAction(actionType: HistoryActionType): Ticket =
        (store.getAction(actionType) as? Ticket) ?: Ticket(null, 15)

    override fun getColorAction(actionType: HistoryActionType): StyleIdConfig =
        (store.getAction(actionType) as StyleIdConfig)

    override fun getBrushAction(actionType: HistoryActionType): MaskConfig =
        (store.getAction(actionType) as MaskConfig)

    /**
     * A stored value of another type yields BorderConfig(0) here instead of an exception.
     */
    override fun getTextureAction(actionType: HistoryActionType): BorderConfig =
        (store.getAction(actionType) as? BorderConfig) ?: BorderConfig(0)

    override fun getMaskAction(actionType: HistoryActionType): PresetConfig =
        (store.getAction(actionType) as PresetConfig)

    override fun getAdjustAction(actionType: HistoryActionType): ItemConfig =
        (store.getAction(actionType) as ItemConfig)

    override fun getEffectAction(actionType: HistoryActionType): IntValue =
        (store.getAction(actionType) as IntValue)
}
