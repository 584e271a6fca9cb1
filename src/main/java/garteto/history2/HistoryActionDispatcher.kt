/*
 * Turns a history action type into a config. Most types read one mapper from the shared ApiMapper
 * using a key from KeySet, then cast the result to BaseConfig. Auto and HdPortrait instead go
 * through a ToolLoader cached in HandlerRegistry. That loader is built on first use from the
 * registry's own caches, keys and fetcher, not from this dispatcher's fields, and is stored for
 * reuse. Types without a branch return EmptyResult.
 */
package garteto.history2

import com.beautify.studio.common.exception.UnsupportedActionException
import com.beautify.studio.impl.common.presentation.HistoryActionType
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.mapper.ApiMapper
import garteto.jsonconfig.KeySet
import garteto.geometry.BaseConfig
import garteto.geometry.EmptyResult

class HistoryActionDispatcher(
    val keys: KeySet,
    val caches: ApiMapper,
    val registry: HandlerRegistry,
) : ActionDispatcher {
    override fun dispatch(type: HistoryActionType): BaseConfig =
        when (type) {
            // A null result, or one that is not a BaseConfig, makes this cast throw instead of
            // falling back to EmptyResult.
            HistoryActionType.BlemishFix  -> caches.layerMapper.map(keys.layerKey())            as BaseConfig
            // Wrinkle and EyeBag share one branch, so both read the same lens mapper entry under
            // the same key.
            HistoryActionType.Wrinkle,
            HistoryActionType.EyeBag      -> caches.lensMapper.map(keys.lensKey())              as BaseConfig
            HistoryActionType.EyeColor    -> caches.pixelAdjustmentMapper.map(keys.pixelAdjustmentKey()) as BaseConfig
            HistoryActionType.HairStyle   -> caches.layerListMapper.map(keys.layerListKey())    as BaseConfig
            HistoryActionType.HairColor   -> caches.strengthMapper.map(keys.strengthKey())      as BaseConfig
            HistoryActionType.SkinTone    -> caches.colorMapper.map(keys.colorKey())            as BaseConfig
            HistoryActionType.TeethWhiten -> caches.toneMapper.map(keys.toneKey())              as BaseConfig
            HistoryActionType.RedEye      -> caches.faceMapper.map(keys.faceKey())              as BaseConfig
            HistoryActionType.Auto,
            HistoryActionType.HdPortrait  -> {
                when (type) {
                    HistoryActionType.Auto, HistoryActionType.HdPortrait -> {
                        // This is the registry's live HashMap, so the insert below changes state
                        // shared with every holder of the same registry.
                        val handlers: HashMap<HistoryActionType, ToolLoader> = registry.handlers

                        var loader = handlers[type]

                        // The first dispatch for each of the two types creates and stores its own
                        // ToolsResultLoader. Later dispatches of that type reuse the stored
                        // instance.
                        if (loader == null) {
                            loader = ToolsResultLoader(registry.caches, registry.keys, registry.fetcher).also {
                                handlers[type] = it
                            }
                        }

                        // Auto becomes BeautifyTools.AUTO and HdPortrait becomes
                        // BeautifyTools.HD_PORTRAIT; the loader passes this value to the data
                        // source on a cache miss.
                        val tools = when (type) {
                            HistoryActionType.Auto       -> BeautifyTools.AUTO
                            HistoryActionType.HdPortrait -> BeautifyTools.HD_PORTRAIT
                            else                         -> BeautifyTools.IDLE
                        }

                        // The loader's result is returned directly as this branch's value, with no
                        // cast.
                        val result: BaseConfig = loader.load(tools)

                        result
                    }

                    else -> throw UnsupportedActionException(decode(70, 86, 2721))
                }
            }
            // Each remaining line pairs one action with one mapper and key. Editing a pairing
            // changes which cached data that action reads, and nothing else checks the pairings.
            HistoryActionType.Relight          -> caches.presetMapper.map(keys.presetKey())                as BaseConfig
            HistoryActionType.FaceFix          -> caches.eyeMapper.map(keys.eyeKey())                      as BaseConfig
            HistoryActionType.Details          -> caches.detailsMapper.map(keys.detailsKey())              as BaseConfig

            HistoryActionType.Smooth           -> caches.hairMapper.map(keys.hairKey())                    as BaseConfig
            HistoryActionType.Heal             -> caches.sizeMapper.map(keys.sizeKey())                 as BaseConfig
            HistoryActionType.Glow             -> caches.glowMapper.map(keys.glowKey())                     as BaseConfig
            HistoryActionType.Makeup           -> caches.rectMapper.map(keys.rectKey())                     as BaseConfig
            HistoryActionType.BodyEnhancement  -> caches.bodyEnhancementMapper.map(keys.bodyEnhancementKey()) as BaseConfig
            HistoryActionType.FaceTransformation ->
                caches.itemMapper.map(keys.itemKey())                                                   as BaseConfig
            else -> EmptyResult
        }

    private companion object {
        private val ENCODED = shortArrayOf(
            2360, 2361, 2339, 2340, 2367, 2338, 2345, 2324, 2353, 2340, 2353, 2307, 2357, 2338,
            2342, 2361, 2355, 2357, 2552, 2543, 2554, 2534, 2539, 2547, 2503, 2539, 2554, 2554, 2543, 2552, 9864, 9887,
            9870, 9877, 9871, 9881, 9874, 9902, 9877, 9877, 9878, 9918, 9883, 9870, 9883, 9898, 9864, 9877, 9868, 9875,
            9886, 9887, 9864, 9916, 9883, 9881, 9870, 9877, 9864, 9859, 8484, 8486, 8497, 8492, 8490, 8491, 8465, 8508,
            8501, 8480, 2804, 2767, 2770, 2772, 2769, 2769, 2766, 2771, 2773, 2756, 2757, 2689, 2773, 2776, 2769, 2756
        )

        // Strings are stored XOR-encoded in ENCODED; this decodes the slice [start, end) with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The output has end - start chars, one per ENCODED entry, so start and end must lie
            // within ENCODED's bounds.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
