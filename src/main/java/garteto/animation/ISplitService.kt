/*
 * Routes one two-argument callback to one of seventeen behaviours chosen by the integer kind, so a
 * single class can serve as many different lambdas. Each branch casts the captured target and both
 * arguments to the types it expects. It then forwards them to that target: tool analytics, click
 * and selection events for presenters, stores and view models, a graph update on a layer, effect
 * settings, downloads, tooltips and dialogs. Every branch returns Unit except kind 1, which
 * returns the target itself. A private companion holds a short table and a decoder that build the
 * string constants used by kinds 10 and 14.
 */
package garteto.animation

import android.content.Context
import android.os.Bundle
import android.view.View
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel
import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment
import com.beautify.studio.impl.heal.HealFragment
import com.beautify.studio.impl.makeup.extension.applyEffectSettings
import com.beautify.studio.impl.redEye.presentation.RedEyeFragment
import com.beautify.studio.impl.smooth.presentation.SmoothManualFragment
import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.auth.impl.privacy.presenter.signin.view.PrivacyPolicySignInFragment
import com.picsart.chooser.root.discover.tags.TagsFragment
import com.picsart.chooser.sizepresets.store.SizePresetsAction
import com.picsart.chooser.sizepresets.uicontroller.SizePresetsUiController
import com.picsart.effect.core.EffectItem
import com.picsart.picore.effects.parameters.FXEnumParameter
import com.picsart.studio.editor.beautify.main.MakeupFragment
import com.picsart.studio.editor.events.EventsFactory
import com.picsart.studio.editor.main.viewmodel.EditorActivityViewModel
import com.picsart.studio.editor.tools.addobjects.text.ui.activities.AddTextEditActivity
import com.picsart.studio.editor.video.coordinatorNew.ApplyGraphUpdate
import com.picsart.studio.editor.video.coordinatorNew.GraphFilterVisualLayerNode
import com.socialin.android.photo.effectsnew.fragment.EffectFragment
import com.socialin.android.photo.effectsnew.fragment.setting.EffectSettingsFragment
import java.util.Locale
import garteto.actions.ActionRecord
import garteto.beautifyanalytics.AnalyticsEventParams
import garteto.beautifyanalytics.ItemRecord
import garteto.beautify.AnalyticsWrapper
import garteto.chooser.ItemData2
import garteto.chooser.ItemModel
import garteto.chooser.ItemWrapper
import garteto.discover.DiscoverPhotosPresenter
import garteto.download.EffectDownloadTask
import garteto.effectsource.EffectSourceData
import garteto.graph.GraphNodeData
import garteto.beautifyanalytics.ImageSize
import garteto.layers.VisualLayerHolder
import garteto.naming.EffectNameFormatter
import garteto.parameters.KoinParameters
import garteto.presets.SizePresetItem
import garteto.privacy.signin.PrivacyPolicyAction
import garteto.resources.ResourceProvider
import garteto.session.SessionRepository
import garteto.text.TextSticker
import garteto.tracking.AnalyticsTracker
import org.koin.core.scope.Scope
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Two-argument callback whose behaviour is chosen by [kind]; [target] is the captured receiver.
 */
class ISplitService(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The suppression covers the casts to generic function types in kinds 7 and 8, which cannot be
     * fully checked at runtime because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Kind is fixed at construction, so an instance always takes the same branch. An argument
        // of the wrong type fails at its cast with an exception instead of being skipped.
        when (kind) {
            0 -> {
                // First is the applied value and second the image dimensions. Nothing is tracked
                // unless both the shared view model and the analytics object are non-null.
                val value = first as Float
                val size = second as ImageSize
                val fragment: BeautifyBaseFragment = target as RedEyeFragment
                val model = fragment.sharedViewModel()
                if (model != null) {
                    val analytics = fragment.analytics()
                    if (analytics != null) {
                        val params = model.analyticsParams()
                        val tools = BeautifyTools.RED_EYE_REMOVAL
                        val toolName = tools.toolName
                        val record = ItemRecord(toolName, value)
                        val width = size.width
                        val height = size.height
                        // Builds a fresh ImageSize from the argument's width and height instead of
                        // passing the argument on.
                        val imageSize = garteto.beautifyanalytics.ImageSize(width, height)
                        val settings = fragment.settings()
                        // Settings are read three times through safe calls. When settings() gives
                        // null, readiness, model count and model presence all become null and go
                        // into AnalyticsEventParams as they are.
                        val ready = settings?.isReady()
                        val catalogSettings = fragment.settings()
                        val modelCount = catalogSettings?.modelCatalog?.count()
                        val modelSettings = fragment.settings()
                        val hasModels = modelSettings?.hasModels()
                        // Unlike kinds 10 and 13, this path also reports readiness, model presence
                        // and model count through trackApplyWithModels.
                        analytics.trackApplyWithModels(
                            params, record, imageSize,
                            AnalyticsEventParams(ready, null, null, hasModels, modelCount),
                            tools
                        )
                    }
                }
                return Unit
            }
            1 -> {
                first as Scope
                second as KoinParameters
                // Scope and parameters are only type-checked and otherwise ignored, so every call
                // hands back the same captured instance.
                return target as SessionRepository
            }
            2 -> {
                val data = first as ItemData2
                val position = second as Int
                val fragment = target as TagsFragment
                val presenter = fragment.chooserPresenter()
                val events = presenter.clickEvents
                val pair = Pair(data, position)
                // Pairs the item with its position and posts it as an ActionRecord, so observers
                // of clickEvents receive both values.
                events.setValue(ActionRecord(pair))
                return Unit
            }
            3 -> {
                // Both view and text may be null and are passed unchanged, together with the view
                // model's tooltip configuration.
                val view = first as View?
                val text = second as String?
                ResourceProvider.Defaults.show((target as EditorActivityViewModel).tooltipConfig, view, text)
                return Unit
            }
            4 -> {
                val index = first as Int
                val update = second as GraphNodeData
                val node = target as GraphFilterVisualLayerNode
                (node as VisualLayerHolder).runOnLayer(ApplyGraphUpdate(node, index, update))
                return Unit
            }
            5 -> {
                val textSticker = first as TextSticker
                val position = second as Int
                (target as AddTextEditActivity).textViewModel().onItemSelected(textSticker, position, false)
                return Unit
            }
            6 -> {
                val layout = first as FragmentActivity
                val model = second as BeautifySharedViewModel
                val params = model.analyticsParams()
                (target as MakeupFragment).makeupAnalytics.track(layout, params.origin)
                return Unit
            }
            7 -> {
                val list = first as List<*>
                // The position is type-checked but unused; only the list reaches the target
                // function.
                second as Int
                (target as Function1<List<*>, Any?>).invoke(list)
                return Unit
            }
            8 -> {
                val view = first as View
                val dialog = second as AlertDialog
                // The target is cast to a nullable function, so a null target makes the safe call
                // do nothing and the branch still returns Unit.
                val function = target as Function2<View, AlertDialog, Any?>?
                function?.invoke(view, dialog)
                return Unit
            }
            9 -> {
                first as EffectItem
                val fragment = target as RetouchEffectFragment
                val model = fragment.retouchViewModel()
                // The safe cast makes a null or non-Int second argument fall back to 70. For
                // example, null sets 70 and 40 sets 40. Effect settings are applied only after the
                // value is set.
                val value = second as? Int
                model.setEffectValue(value ?: 70)
                val effectsModel = fragment.effectsViewModel()
                val params = fragment.retouchParams()
                applyEffectSettings(effectsModel, fragment.effectInfo(), params)
                return Unit
            }
            10 -> {
                val value = first as Float
                val size = second as ImageSize
                val fragment: BeautifyBaseFragment = target as SmoothManualFragment
                val model = fragment.sharedViewModel()
                if (model != null) {
                    val analytics = fragment.analytics()
                    if (analytics != null) {
                        val params = model.analyticsParams()
                        val tools = BeautifyTools.SMOOTH
                        val toolName = tools.toolName
                        // The mode string comes from six table entries, indices 101 until 107,
                        // each XOR-ed with 16512. This third record field is the only difference
                        // from the record built in kind 13.
                        val mode = decode(101, 107, 16512)
                        val record = ItemRecord(toolName, value, mode)
                        val width = size.width
                        val height = size.height
                        AnalyticsWrapper.trackApply(
                            analytics, params, record,
                            garteto.beautifyanalytics.ImageSize(width, height), tools
                        )
                    }
                }
                return Unit
            }
            11 -> {
                val item = first as EffectSourceData
                val context = second as Context
                val fragment = target as EffectFragment
                // A task is created only when none is stored, so repeated calls keep the first
                // task. All three references are read from the item's effect references.
                if (fragment.downloadTask == null) {
                    val effectReference = item.content().effect().references().effectReference()
                    val thumbnailReference = item.content().effect().references().thumbnailReference()
                    val animatedThumbnailReference =
                        item.content().effect().references().animatedThumbnailReference()
                    // The context passed as the second argument goes straight into the task,
                    // together with the three references.
                    fragment.downloadTask =
                        EffectDownloadTask(context, effectReference, thumbnailReference, animatedThumbnailReference)
                }
                return Unit
            }
            12 -> {
                val index = first as Int
                // The enum parameter is type-checked but unused; the event name comes from the
                // index alone.
                second as FXEnumParameter?
                if ((target as EffectSettingsFragment).activity != null) {
                    val name: String = EffectNameFormatter.nameOf(index)
                    // Lowercasing uses the device's default locale, so the same name can produce
                    // different event strings on different locales.
                    val lowerCase: String = name.lowercase(Locale.getDefault())
                    AnalyticsTracker.track(EventsFactory.EffectSettingChanged(lowerCase))
                }
                return Unit
            }
            13 -> {
                val value = first as Float
                val size = second as ImageSize
                val fragment: BeautifyBaseFragment = target as HealFragment
                val model = fragment.sharedViewModel()
                if (model != null) {
                    val analytics = fragment.analytics()
                    if (analytics != null) {
                        val params = model.analyticsParams()
                        val tools = BeautifyTools.HEAL
                        val toolName = tools.toolName
                        val record = ItemRecord(toolName, value)
                        val width = size.width
                        val height = size.height
                        AnalyticsWrapper.trackApply(
                            analytics, params, record,
                            garteto.beautifyanalytics.ImageSize(width, height), tools
                        )
                    }
                }
                return Unit
            }
            14 -> {
                first as String
                val bundle = second as Bundle
                // The key is decoded from 21 table entries, indices 26 until 47. The action runs
                // only when the stored int is exactly 1. Bundle.getInt gives 0 for a missing key,
                // so a bundle without it does nothing.
                if (bundle.getInt(decode(26, 47, 18382)) == 1) {
                    val action = PrivacyPolicyAction
                    (target as PrivacyPolicySignInFragment).handleAction(action)
                }
                return Unit
            }
            15 -> {
                val index = first as Int
                val item = second as SizePresetItem
                (target as SizePresetsUiController).store.accept(SizePresetsAction.SelectPreset(index, item))
                return Unit
            }
            else -> {
                // This fallback serves every kind outside 0 to 15, including negative values.
                val item = first as ItemWrapper
                val position = second as Int
                val presenter = target as DiscoverPhotosPresenter
                // The wrapper is read as an ItemModel to get its id. Ids in handledIds go to the
                // nullable onHandledItemClick, which does nothing when unset. All other ids go to
                // onItemClick.
                if (presenter.handledIds.contains((item as ItemModel).id)) {
                    val callback = presenter.onHandledItemClick
                    callback?.invoke(item, position)
                } else {
                    presenter.onItemClick.invoke(item, position)
                }
                return Unit
            }
        }
    }

    /**
     * Keeping the companion private means the table and decoder are reachable only from this
     * class.
     */
    private companion object {
        /**
         * Each string constant is a contiguous slice of this table, picked out by a start index,
         * an end index and its own key.
         */
        private val DATA = shortArrayOf(
            22842, 22816, 22835, 22828, 17287, 17306, 17291, 17283, 25757, 25812, 25807, 25812,
            25810, 25796, 25797, 25729, 25815, 25792, 25811, 25759, 17733, 17746, 17732, 17730, 17755, 17731, 18336,
            18337, 18414, 18336, 18347, 18362, 18361, 18337, 18364, 18341, 18414, 18364, 18347, 18365, 18363, 18338,
            18362, 18414, 18341, 18347, 18359, 17431, 17429, 17412, 17461, 17430, 17430, 17429, 17427, 17412, 17458,
            17436, 17429, 17438, 17428, 17469, 17439, 17428, 17429, 17470, 17425, 17437, 17429, 17496, 17502, 17502,
            17502, 17497, 24531, 24520, 24555, 24520, 24528, 24514, 24533, 24548, 24518, 24532, 24514, 24463, 24457,
            24457, 24457, 24462, 23627, 23623, 23622, 23630, 18329, 18325, 18324, 18318, 18335, 18306, 18318, 16621,
            16609, 16622, 16629, 16609, 16620, 19020, 19023, 19023, 19020, 19018, 19037, 19065, 19016, 19035, 19016,
            19012, 20470, 20449, 20460, 20469, 20453, 20242, 20237, 20225, 20243, 22714, 22711, 22719, 22706, 22705,
            22713, 19857, 19861, 19865, 19871, 19869, 19900, 19865, 19852, 19865, 19892, 19857, 19851, 19852, 22427,
            22425, 22414, 22419, 22412, 22419, 22414, 22403, 17742, 17737, 17741, 17753, 17752, 17733, 17738, 17749,
            17791, 17732, 17741, 17758, 17737, 17736, 17786, 17733, 17737, 17755, 17761, 17731, 17736, 17737, 17728,
            19381, 19386, 19391, 19367, 19382, 19361, 21286, 21299, 21301, 21270, 21299, 21286, 21299, 23004, 22924,
            22928, 22929, 22923, 23004, 22923, 22929, 22934, 22943, 22932, 22941, 18363, 18342
        )

        // Builds a string from DATA[start until end], each element XOR-ed with key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result length is end minus start; for example, decode(101, 107, 16512) yields 6
            // characters. An end below start throws on the array size, and an end past the table
            // throws an index exception.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each short is widened to Int and XOR-ed with the key, and toChar keeps the low
                // 16 bits of the result.
                chars[index] = (DATA[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
