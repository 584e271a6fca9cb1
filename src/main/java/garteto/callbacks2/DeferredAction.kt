/*
 * Packs many unrelated zero-argument computations into one function object: the integer `kind`
 * picks a branch in `invoke`, which casts `target` to the type that branch expects and returns the
 * branch's result, or Unit for branches run only for their side effects. The strings the branches
 * need are not written inline. Instead, `decode` rebuilds each one at call time by XOR-ing a slice
 * of a shared private table with a per-call key. No state is kept between calls, so each `invoke`
 * reads the target again and recomputes, and the same instance can be called repeatedly.
 */
package garteto.callbacks2

import android.telephony.TelephonyManager
import androidx.fragment.app.p
import com.appsflyer.d_2
import com.beautify.studio.impl.detail.presentation.DetailFragment
import com.beautify.studio.impl.faceFix.presentation.FaceFixFragment
import com.beautify.studio.impl.reshape.presentation.ReshapeFragment
import com.facebook.appevents.v
import com.facebook.appevents.w
import com.picsart.chooser.shape.discover.presenter.DiscoverShapeFragment
import com.picsart.chooser.sticker.StickerChooserConfig
import com.picsart.chooser.sticker.discover.presenter.DiscoverStickersFragment
import com.picsart.collections.fragment.SaveCollectionsFragment
import com.picsart.effect.core.EffectInfo
import com.picsart.effect.core.EffectType
import com.picsart.growth.onboarding.suggestededits.presenter.PersonalizedAnimFragment
import com.picsart.growth.onboarding.suggestededits.presenter.PersonalizedContentActivity
import com.picsart.logger.PALog
import com.picsart.payment.impl.subscription.ui.ShopSubscribeActivity
import com.picsart.profile.dialogs.imagereport.ImageReportDialog
import com.picsart.startup.generated.BackgroundItemsProviderImpl
import com.picsart.studio.editor.beautify.main.BeautifyMainFragment
import com.picsart.studio.editor.beautify.main.BodyEnhancementFragment
import com.picsart.studio.editor.tool.aireplace.AIReplaceFragment
import com.picsart.studio.editor.tool.aireplace.AIReplaceScreen
import com.picsart.studio.editor.tool.remove.ui.ObjectRemovalFragment
import com.picsart.studio.share.fragment.ShareScreenFragment
import com.picsart.subscription.AnalyticCoreParams
import com.picsart.subscription.SubscriptionReferralsMiniAppActivity
import com.picsart.video.blooper.blooperFragments.BlooperBubblesFragment
import java.io.File
import java.util.Locale
import garteto.chooserselection.ItemSource
import garteto.chooserselection.ListParams
import garteto.chooserselection.ViewSource
import garteto.chooserstate.ChooserState
import garteto.clickactions.ViewClickAction
import garteto.collections.CollectionsResult
import garteto.device.ContextHolder
import garteto.drawables.DrawableTinting
import garteto.relight3.EditorEventLogger
import garteto.eyeedit.EyeEditState
import garteto.features.FeatureConfig
import garteto.koinparams.ParameterLists
import garteto.logformat.LogFormat
import garteto.palette.holders.ColorItemHolder
import app.media.Checks
import garteto.resources.ColorResources
import garteto.scopes.KoinScopeRegistry
import garteto.selection.ItemSelectionTracker
import garteto.selectionstate.SelectionState
import garteto.settings.AppSettings
import garteto.shapeadapter.DiscoverShapeAdapter
import garteto.shapeselection.ShapeSelection
import garteto.stickertabs.StickerTabAdapterFactory
import garteto.theme.ColorModule
import garteto.toolbar.ToolbarController
import garteto.toolbarbinding.ToolbarBinding
import org.koin.core.scope.Scope
import picsart.colorpickerviews.palette.PaletteSettingsView
import unnamed.RenderEnvironment

/**
 * A deferred computation on [target]; [kind] selects which one [invoke] runs.
 */
class DeferredAction(
    val target: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Kinds 0 through 28 each have their own branch, and any other value, including a negative
     * one, falls to the last branch. Every branch uses an unchecked `as` cast, so a null target or
     * one of the wrong type for the chosen kind makes `invoke` throw instead of returning.
     */
    override fun invoke(): Any? = when (kind) {
        // Calls `c()` and then `b()` on the target's `a`, in that order, and returns whatever
        // `b()` returns.
        0 -> with(target as com.clevertap.android.sdk.customviews.a) {
            a.c()
            a.b()
        }
        1 -> with(target as ObjectRemovalFragment) {
            resetObjectRemovalZoom()
            Unit
        }
        // The intent may be null and the extra may be missing or of another type; `?.` and `as?`
        // turn each of those cases into a null result instead of an exception.
        2 -> with(target as SubscriptionReferralsMiniAppActivity) {
            intent?.getSerializableExtra(decode(433, 448, 18378)) as? AnalyticCoreParams
        }
        // Calls the target itself and casts its result to Boolean, so a null or non-Boolean result
        // throws here.
        3 -> with(target as RenderEnvironment) {
            invoke() as Boolean
        }
        4 -> with(target as ContextHolder) {
            // The service name is decoded at call time, and the returned service is cast to
            // TelephonyManager.
            val telephonyManager = context.getSystemService(decode(357, 362, 18679)) as TelephonyManager
            // The operator name can be null, so the elvis operator makes this branch always return
            // a String.
            telephonyManager.networkOperatorName ?: ""
        }
        5 -> with(target as DetailFragment) {
            // When `saved_()` returns null, `checkSupport` is skipped, and the branch returns Unit
            // either way.
            saved_()?.checkSupport()
            Unit
        }
        6 -> with(target as ColorItemHolder) {
            // Loads a drawable by a fixed resource id. `mutate()` gives it its own state, so
            // tinting it does not change other drawables loaded from the same resource. When no
            // drawable is found, the branch returns null and no tint is applied.
            ColorResources.getDrawable(itemView.context, 2131233393)?.mutate()?.also {
                // The tint colour is looked up in the current palette by the item's `colorKey`.
                DrawableTinting.Impl.applyTint(it, ColorModule.current.palette.resolve(paletteItem.colorKey))
            }
        }
        7 -> with(target as ReshapeFragment) {
            toolContext
        }
        8 -> BackgroundItemsProviderImpl.loadItems(target as BackgroundItemsProviderImpl)
        9 -> with(target as ListParams) {
            val keyProvider = ItemSource(itemData)
            val detailsLookup = ViewSource(recyclerView)
            // Builds the tracker with a decoded id, the recycler view, a key provider over the
            // item data, a details lookup over the same recycler view, and the target's storage
            // strategy.
            val builder = ItemSelectionTracker.Builder(
                decode(340, 357, 18047),
                recyclerView,
                keyProvider,
                detailsLookup,
                storageStrategy
            )
            val predicate = selectionPredicate.value
            // The predicate is required to be non-null before it is set on the builder, so
            // `build()` is reached only after a non-null predicate has been checked.
            Checks.checkArgument(predicate != null)
            builder.selectionPredicate = predicate
            builder.build()
        }
        10 -> with(target as BeautifyMainFragment) {
            val scopeId = p.a(scopeArgs.scopeId)
            val registry = KoinScopeRegistry.scopes
            val scope = v.l(decode(194, 211, 20808), scopeId, registry) as Scope?
            val tag = decode(211, 234, 20284)
            // Each registry entry is logged as a key/value pair with two decoded labels and the
            // shared tag.
            for ((key, value) in registry) {
                LogFormat.logEntry(decode(234, 265, 23121), key, decode(265, 275, 23538), value, tag)
            }
            // This one-character decoded string is used both in the `w.v` call and at the end of
            // the log message below.
            val suffix = decode(308, 309, 25331)
            w.v(decode(275, 308, 26364), scope, suffix, tag)
            // A null scope skips the lookup and yields null.
            val instance: Any? = scope?.b(null, EditorEventLogger::class, null)
            // `as?` turns a result of any other type into null, so the branch returns either an
            // EditorEventLogger or null.
            val logger = instance as? EditorEventLogger
            // String concatenation writes a missing logger as the text "null", so this log line is
            // written even when no logger was found.
            PALog.log(tag, decode(309, 340, 22561) + logger + suffix)
            logger
        }
        11 -> with(target as BodyEnhancementFragment) {
            // The panels are reset, the progress indicator is shown and the controls are disabled
            // before the effect is requested, so the user cannot start another request while this
            // one runs.
            resetPanels()
            showProgress(true)
            setControlsEnabled(false)
            val viewModel = bodyViewModel()
            // The start time is stored before the new effect info is posted.
            viewModel.timing.startedAt = System.currentTimeMillis()
            // The effect info carries four decoded strings, the BODY_ENHANCEMENT type, the tool's
            // current active flag and fixed remaining arguments.
            viewModel.effectInfo.postValue(
                EffectInfo(
                    decode(130, 146, 18359),
                    decode(146, 162, 18996),
                    decode(162, 178, 17848),
                    decode(178, 194, 22284),
                    EffectType.BODY_ENHANCEMENT,
                    viewModel.toolState.isActive,
                    false,
                    null,
                    null,
                    0,
                    704
                )
            )
            Unit
        }
        12 -> ParameterLists.of(target as ShareScreenFragment)
        13 -> with(target as DiscoverStickersFragment) {
            val hostActivity = activity
            val viewModel = discoverViewModel()
            // `binding` is nullable. When it is null, the branch throws IllegalArgumentException
            // with a decoded message instead of building the adapter. Kind 21 decodes the same
            // range with the same key, so both branches throw the same message.
            val tabBinding = binding ?: throw IllegalArgumentException(decode(0, 24, 18952))
            // Reading `stickerConfigLazy.value` initializes that lazy if it has not been read yet.
            StickerTabAdapterFactory(
                hostActivity,
                viewModel,
                tabBinding.recyclerView,
                decode(122, 130, 16736),
                analyticsData(),
                (stickerConfigLazy as Lazy<*>).value as StickerChooserConfig,
                false,
                discoverViewModel().appSettings,
                128
            )
        }
        14 -> with(target as FeatureConfig) {
            current
        }
        15 -> with(target as ToolbarController) {
            onToolbarToggle(false)
            Unit
        }
        16 -> ShopSubscribeActivity.createState(target as ShopSubscribeActivity)
        17 -> with(target as EyeEditState) {
            editState
        }
        // The chooser screen is selected first, so `refreshScreen()` runs after the navigation
        // request.
        18 -> with(target as AIReplaceFragment) {
            aiReplaceViewModel().navigateTo(AIReplaceScreen.CHOOSER)
            refreshScreen()
            Unit
        }
        // The file's path is passed as the single element of the argument array, together with
        // Locale.US and two decoded strings.
        19 -> d_2.v(
            arrayOf<Any?>((target as File).path),
            1,
            Locale.US,
            decode(55, 111, 20881),
            decode(111, 122, 21313)
        )
        20 -> with(target as ImageReportDialog) {
            content
        }
        21 -> with(target as DiscoverShapeFragment) {
            val hostActivity = activity
            val viewModel = discoverViewModel()
            // Reading the two lazies below initializes them if they have not been read yet.
            val tabBinding = binding ?: throw IllegalArgumentException(decode(0, 24, 18952))
            DiscoverShapeAdapter(
                hostActivity,
                viewModel,
                tabBinding.recyclerView,
                analyticsData(),
                (shapeSelectionLazy as Lazy<*>).value as ShapeSelection,
                (appSettingsLazy as Lazy<*>).value as AppSettings
            )
        }
        22 -> with(target as ToolbarBinding) {
            content
        }
        23 -> with(target as FaceFixFragment) {
            toolContext
        }
        24 -> with(target as PersonalizedAnimFragment) {
            // Returns false both when the host activity is of another type and when no activity is
            // attached, because `null is` any type is false.
            activity is PersonalizedContentActivity
        }
        25 -> with(target as ChooserState) {
            pickerCategory
        }
        26 -> with(target as PaletteSettingsView) {
            // Creates an option view from a drawable id and a string id, and wires its click to a
            // ViewClickAction built from this palette view and 21. `also` returns the view itself.
            createOptionView(2131233080, 2132019293).also {
                it.setOnClickListener(ViewClickAction(this, 21))
            }
        }
        // Only checks the target's type; the same object is returned.
        27 -> target as SelectionState
        28 -> with(target as SaveCollectionsFragment) {
            // A missing arguments bundle or a missing key gives an empty string, so the result
            // never holds a null.
            CollectionsResult(true, arguments?.getString(decode(45, 55, 18946)) ?: "")
        }
        else -> with(target as BlooperBubblesFragment) {
            val renderer = bubblesViewModel().currentRenderer()
            // The current renderer is copied only when one exists, so a null never overwrites the
            // selection already held.
            if (renderer != null) {
                blooperViewModel().selectedRenderer.value = renderer
            }
            Unit
        }
    }

    /**
     * The table and its decoder are private to this class, so only the branches of `invoke` read
     * them.
     */
    private companion object {
        /**
         * Every decode call reads one [start, end) slice of this single table, and neighbouring
         * slices are decoded with different keys. For example, the range 0 to 24 is read by kinds
         * 13 and 21.
         */
        private val encoded = shortArrayOf(
            19034, 19053, 19065, 19069, 19041, 19066, 19053, 19052, 18984, 19070, 19049, 19044,
            19069, 19053, 18984, 19071, 19049, 19067, 18984, 19046, 19069, 19044, 19044, 18982, 21301, 21288, 21305,
            21297, 21295, 21264, 21301, 21295, 21288, 17941, 17940, 17939, 17929, 17967, 17944, 17939, 17945, 17944,
            17935, 17944, 17935, 19049, 19047, 19067, 18988, 19057, 19053, 19063, 19056, 19041, 19047, 20951, 20984,
            20989, 20980, 20913, 20916, 20962, 20913, 20984, 20962, 20913, 20961, 20963, 20990, 20979, 20976, 20979,
            20989, 20968, 20913, 20978, 20990, 20963, 20963, 20964, 20961, 20965, 20980, 20981, 20925, 20913, 20991,
            20990, 20965, 20913, 20976, 20989, 20989, 20913, 20978, 20990, 20991, 20965, 20980, 20991, 20965, 20913,
            20966, 20976, 20962, 20913, 20963, 20980, 20976, 20981, 20927, 21287, 21294, 21299, 21292, 21280, 21301,
            21353, 21359, 21359, 21359, 21352, 16644, 16649, 16659, 16643, 16655, 16662, 16645, 16658, 18389, 18392,
            18387, 18382, 18408, 18386, 18393, 18399, 18390, 18393, 18388, 18386, 18394, 18386, 18393, 18371, 19030,
            19035, 19024, 19021, 19051, 19025, 19034, 19036, 19029, 19034, 19031, 19025, 19033, 19025, 19034, 19008,
            17882, 17879, 17884, 17857, 17895, 17885, 17878, 17872, 17881, 17878, 17883, 17885, 17877, 17885, 17878,
            17868, 22382, 22371, 22376, 22389, 22355, 22377, 22370, 22372, 22381, 22370, 22383, 22377, 22369, 22377,
            22370, 22392, 20778, 20781, 20777, 20797, 20796, 20769, 20782, 20785, 20759, 20795, 20779, 20775, 20792,
            20781, 20759, 20769, 20780, 20334, 20313, 20296, 20307, 20297, 20319, 20308, 20335, 20319, 20307, 20300,
            20313, 20312, 20344, 20309, 20332, 20302, 20307, 20298, 20309, 20312, 20313, 20302, 23043, 23092, 23077,
            23102, 23076, 23090, 23097, 23042, 23090, 23102, 23073, 23092, 23093, 23061, 23096, 23041, 23075, 23102,
            23079, 23096, 23093, 23092, 23075, 23153, 23098, 23092, 23080, 23153, 23096, 23074, 23153, 23506, 23428,
            23443, 23454, 23431, 23447, 23506, 23451, 23425, 23506, 26286, 26265, 26248, 26259, 26249, 26271, 26260,
            26287, 26271, 26259, 26252, 26265, 26264, 26296, 26261, 26284, 26254, 26259, 26250, 26261, 26264, 26265,
            26254, 26332, 26255, 26271, 26259, 26252, 26265, 26332, 26261, 26255, 26332, 25299, 22643, 22596, 22613,
            22606, 22612, 22594, 22601, 22642, 22594, 22606, 22609, 22596, 22597, 22629, 22600, 22641, 22611, 22606,
            22615, 22600, 22597, 22596, 22611, 22529, 22598, 22596, 22613, 22529, 22600, 22610, 22529, 17974, 17963,
            17978, 17970, 17952, 17964, 17978, 17971, 17978, 17980, 17963, 17974, 17968, 17969, 17952, 17974, 17979,
            18567, 18591, 18584, 18585, 18578, 24940, 24951, 24942, 24942, 24866, 24929, 24931, 24940, 24940, 24941,
            24950, 24866, 24928, 24935, 24866, 24929, 24931, 24945, 24950, 24866, 24950, 24941, 24866, 24940, 24941,
            24940, 24879, 24940, 24951, 24942, 24942, 24866, 24950, 24955, 24946, 24935, 24866, 24931, 24940, 24934,
            24944, 24941, 24939, 24934, 24876, 24950, 24935, 24942, 24935, 24946, 24938, 24941, 24940, 24955, 24876,
            24918, 24935, 24942, 24935, 24946, 24938, 24941, 24940, 24955, 24911, 24931, 24940, 24931, 24933, 24935,
            24944, 18347, 18340, 18347, 18342, 18355, 18366, 18339, 18345, 18404, 18362, 18347, 18360, 18347, 18343,
            18361, 17388, 17392, 17393, 17387, 17340, 17320
        )

        // Each character of the range [start, end) of the table is xor-ed with key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end - start characters, so `decode(0, 24, k)` gives 24 characters. A
            // start greater than end, or an end past the table's size, throws.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // The XOR is done on Int and narrowed with `toChar()`, which keeps the low 16
                // bits, so each table entry becomes exactly one UTF-16 code unit.
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
