/*
 * Runs one of twenty-nine deferred actions on a single target object, choosing the action by the
 * integer kind given at construction. Kinds 0 to 28 each cast target to a specific type and either
 * call a method on it, returning Unit, or build and return a value. Any other kind returns the
 * current analytics session. If the target's type does not match the kind, the cast throws
 * ClassCastException. String keys and messages are rebuilt on each call by the companion's decode,
 * from slices of one shared table.
 */
package garteto.actions

import android.graphics.Bitmap
import android.os.Parcelable
import androidx.lifecycle.Transformations
import com.beautify.studio.impl.common.brushFragment.BeautifyBrushFragment
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationFragment
import com.beautify.studio.impl.glow.presentation.RetouchEffectErrorMapper
import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment
import com.beautify.studio.impl.hairstyles.presentor.HairStyleFragment
import com.beautify.studio.impl.smooth.presentation.SmoothManualFragment
import com.facebook.appevents.p
import com.facebook.appevents.v
import com.google.android.exoplayer2.upstream.c
import com.google.android.gms.tasks.Task
import com.picsart.chooser.ChooserAnalyticsData
import com.picsart.chooser.ChooserOpenConfig
import com.picsart.chooser.ChooserTabType
import com.picsart.chooser.R
import com.picsart.chooser.collections.CollectionTabType
import com.picsart.chooser.media.collections.all.CollectionTabbedFragment
import com.picsart.chooser.media.collections.items.presenter.CollectionPhotosFragment
import com.picsart.chooser.replay.discover.presenter.DiscoverReplaysFragment
import com.picsart.chooser.replay.presenter.ReplayItemsAdapter
import com.picsart.chooser.sticker.recent.presenter.RecentStickersFragment
import com.picsart.createflow.dolphin3.presenter.dialog.CFDBackgroundChooserFragment
import com.picsart.editor.aiavatar.gender.AiAvatarGenderChooserFragment
import com.picsart.growth.onboardiq.impl.presentation.OnboardIqActivity
import com.picsart.growth.onboardiq.impl.presentation.screens.photoselection.PhotoSelectionFragment
import com.picsart.mvi.coroutines.SuspendExecutor
import com.picsart.nux.ShareOpeningOptions
import com.picsart.nux.impl.presenter.dialog.ExportSuccessFragmentDialog
import com.picsart.social.view.ReplayHistoryBeforeAfterPlayerView
import com.picsart.studio.apiv3.util.AnalyticUtils
import com.picsart.studio.common.constants.SourceParam
import com.picsart.studio.editor.tool.crop.CropFragment2
import com.picsart.studio.editor.tool.curves.CurvesFragment
import com.picsart.studio.editor.tool.enhance.EnhancementFragment
import com.picsart.studio.editor.tool.stretch.StretchTool
import com.picsart.studio.editor.tools.addobjects.viewmodels.ItemEditorStickerFragmentViewModel
import com.picsart.studio.editor.tools.addobjects.viewmodels.ItemFragmentViewModel
import com.picsart.studio.editor.video.music.AiMusicFragment
import com.picsart.upload.work.UploadWorker
import com.picsart.userProjects.api.analytics.AnalyticParams
import androidx.lifecycle.MediatorLiveData
import garteto.aiavatar.AiAvatarDependencies
import garteto.appcontext.AppContextHolder
import garteto.bundles.BundleFactory
import garteto.chooser.SourceMapper
import garteto.defaults.ChooserDefaults
import garteto.http.HttpClient
import garteto.imaging.ImageBitmapLoader
import garteto.palettepicker.AsyncLoadState
import garteto.media.AppUtils
import garteto.analytics2.CleverTapComponents
import garteto.analytics2.CleverTapRequestBuilder
import garteto.beautify6.MediatorSourceCallback
import garteto.observers.ObserverAdapters
import garteto.parameters.ArgsFactory
import garteto.profile.ProfileFragment
import garteto.scopes.KoinScopeRegistry
import garteto.stickers.StickerTabAdapterFactory
import garteto.tasks.CacheHelper
import garteto.window.WindowStyleController
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.scope.Scope

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class ActionFunction(val target: Any, val kind: Int) : () -> Any? {
    /**
     * The return type is Any? so that one callable can serve every kind, and side-effect branches
     * return Unit. Callers must therefore cast the result to whatever their kind produces.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The binding may be null, for example when the view is gone, and the safe calls
                // then make this branch a no-op instead of throwing.
                val binding = (target as BeautifyBrushFragment).binding
                binding?.undoButton?.setEnabled(false)
                binding?.redoButton?.setEnabled(false)
                Unit
            }
            1 -> {
                val fragment = target as CollectionTabbedFragment
                // The labels come from Fragment.getString, which needs an attached context. The
                // pairs come back in the order ALL, HISTORY, STICKER, PHOTO.
                arrayOf(
                    CollectionTabType.ALL to fragment.getString(R.string.chooser_tab_all),
                    CollectionTabType.HISTORY to fragment.getString(R.string.chooser_tab_history),
                    CollectionTabType.STICKER to fragment.getString(R.string.chooser_tab_stickers_tab_title),
                    CollectionTabType.PHOTO to fragment.getString(R.string.chooser_tab_photos)
                )
            }
            // If the worker's input data has no int under the decoded key, -1 is passed on to
            // ArgsFactory.create.
            2 -> ArgsFactory.create((target as UploadWorker).inputData.getInt(decode(315, 329, 22482), -1))
            3 -> {
                (target as FaceTransformationFragment).applyTransformation()
                Unit
            }
            4 -> {
                (target as CropFragment2).applyCrop()
                Unit
            }
            5 -> {
                // requireContext throws IllegalStateException if the fragment is not attached. The
                // same context supplies both the first argument to c and the package name for the
                // user agent.
                val context = (target as AiMusicFragment).requireContext()
                c(context, AppUtils.buildUserAgent(context, context.packageName))
            }
            6 -> SourceMapper.map((target as CollectionPhotosFragment).collectionArgs().source)
            7 -> {
                (target as CurvesFragment).resetCurves()
                Unit
            }
            8 -> (target as OnboardIqActivity).let {
                // The controller gets the activity's window together with the content view held in
                // its theme state.
                WindowStyleController(it.window, it.themeState.contentView)
            }
            9 -> {
                (target as AsyncLoadState).isCancelled = true
                Unit
            }
            10 -> ShareOpeningOptions.fromValue((target as ExportSuccessFragmentDialog).shareOptionIndex)
            11 -> {
                val fragment = target as RetouchEffectFragment
                // Each error the retouch effect state emits is mapped through a
                // RetouchEffectErrorMapper that is bound to this fragment.
                val errors = Transformations.map(fragment.retouchViewModel().effectState.errors, RetouchEffectErrorMapper(fragment))
                val errorEvent = fragment.sharedViewModel().errorEvent
                // The mediator merges the mapped errors and the shared error event. Each source
                // gets a MediatorSourceCallback that holds the mediator and a distinct tag: 11 for
                // the mapped errors and 0 for the error event. MediatorLiveData observes its
                // sources only while it has active observers.
                MediatorLiveData<Any?>().apply {
                    addSource(errors, ObserverAdapters.FunctionObserverAdapter(MediatorSourceCallback(this, 11)))
                    addSource(errorEvent, ObserverAdapters.FunctionObserverAdapter(MediatorSourceCallback(this, 0)))
                }
            }
            12 -> (target as SmoothManualFragment).let { fragment ->
                val key = decode(262, 282, 26435)
                // One decoded key serves both for the lookup and for the new bundle, so the
                // Parcelable keeps its name. Null arguments or a missing entry store null under
                // that key.
                BundleFactory.of(key to fragment.arguments?.getParcelable<Parcelable>(key))
            }
            13 -> ImageBitmapLoader.load(target as ImageBitmapLoader)
            14 -> (target as CFDBackgroundChooserFragment).let {
                val arguments = it.arguments
                // With no arguments bundle, the no-argument create is used instead of reading a
                // Parcelable.
                if (arguments != null) {
                    ArgsFactory.create(arguments.getParcelable<Parcelable>(decode(245, 262, 23153)))
                } else {
                    ArgsFactory.create()
                }
            }
            // The builder takes an HTTP client made from config fields, two cached strings read
            // with a null default, more config fields and the session id as a string. config.a and
            // config.c() are passed more than once.
            15 -> (target as CleverTapComponents).let { components ->
                CleverTapRequestBuilder(
                    HttpClient(
                        components.config.u,
                        components.config.c(),
                        components.config.a
                    ),
                    CacheHelper.readString(
                        components.context,
                        components.config,
                        decode(201, 210, 20030),
                        null
                    ),
                    CacheHelper.readString(
                        components.context,
                        components.config,
                        decode(210, 225, 20349),
                        null
                    ),
                    components.config.b,
                    components.config.d,
                    components.config.e,
                    components.config.f,
                    components.config.a,
                    components.config.c,
                    components.storage.coreState().sessionId.toString(),
                    components.config.c(),
                    components.config.a
                )
            }
            16 -> {
                val fragment = target as AiAvatarGenderChooserFragment
                // The scope name comes from the fragment's scope id, and the lookup goes through
                // the shared KoinScopeRegistry.scopes map.
                val scopeName = androidx.fragment.app.a.a(fragment.scopeRegistry.scopeId)
                val scope = v.l(decode(100, 118, 20902), scopeName, KoinScopeRegistry.scopes) as Scope?
                val dependency: Any? = scope?.b(null, AiAvatarDependencies::class, null)
                // A missing scope, a null resolution or a result of another type all end in
                // IllegalStateException with a decoded message.
                dependency as? AiAvatarDependencies ?: throw IllegalStateException(decode(118, 141, 19739))
            }
            17 -> (target as RecentStickersFragment).run {
                // A null binding or recycler view throws IllegalArgumentException before any
                // adapter is built.
                val recyclerView = binding?.recyclerView
                    ?: throw IllegalArgumentException(decode(0, 24, 25817))
                // viewModel() is called three separate times for the view model itself, its
                // analytics data and its settings. The literal false and 128 are passed as given.
                StickerTabAdapterFactory(
                    activity,
                    viewModel(),
                    recyclerView,
                    decode(94, 100, 16946),
                    viewModel().analyticsData,
                    stickerChooser,
                    false,
                    viewModel().settings,
                    128
                )
            }
            18 -> {
                // The sticker view model is handed to the static invalidateItem with the arguments
                // true and 2.
                ItemFragmentViewModel.invalidateItem(target as ItemEditorStickerFragmentViewModel, true, 2)
                Unit
            }
            19 -> {
                (target as ProfileFragment).viewModel.setRefreshing(true)
                Unit
            }
            20 -> (target as DiscoverReplaysFragment).run {
                // viewLifecycleOwner throws IllegalStateException if the fragment's view has not
                // been created, so this kind must run while the view exists.
                ReplayItemsAdapter(
                    context,
                    viewModel().columnCount,
                    viewLifecycleOwner,
                    viewModel().itemClickListener,
                    menuController().menuActionHandler(),
                    viewModel().openDiscoverAction
                )
            }
            // The analytic params are wrapped with null, false and null for the remaining
            // arguments.
            21 -> ArgsFactory.create(target as AnalyticParams, null, false, null)
            22 -> {
                (target as EnhancementFragment).applyEnhancement()
                Unit
            }
            23 -> {
                (target as StretchTool).applyStretch()
                Unit
            }
            // Task.result throws if the task is unfinished or failed. The !! throws on a null
            // result, and the cast throws if the result is not a Bitmap.
            24 -> (target as Task<*>).result!! as Bitmap
            25 -> ReplayHistoryBeforeAfterPlayerView.preparePlayer(target as ReplayHistoryBeforeAfterPlayerView)
            // When there is no shared view model, the branch reports false, meaning no applied
            // changes.
            26 -> (target as HairStyleFragment)
                .sharedViewModel()
                ?.hasAppliedChanges()
                ?: false
            27 -> {
                val fragment = target as PhotoSelectionFragment
                // The chooser config starts from a copy of the defaults with the ALBUMS tab and
                // the other literal arguments shown.
                val config = ChooserOpenConfig.copyOf(
                    ChooserDefaults.defaultConfig(), null, false, false, 0,
                    ChooserTabType.ALBUMS, null, null, null, false, null, 524159
                )
                // The boolean extra is set on the returned config before it is used to open the
                // chooser.
                config.extras.putBoolean(decode(24, 47, 21180), true)
                // Origin is read once from the state flow's current value, so later state changes
                // do not reach this request.
                val origin = fragment.viewModel().state.asStateFlow().value.origin
                val param = SourceParam.SEGMENTED_ONBOARDING
                val value = param.value
                val sourceKey = decode(47, 60, 17451)
                // The SEGMENTED_ONBOARDING value is passed both as the analytics value and to p.v,
                // and the decoded source key is passed twice.
                val data = ChooserAnalyticsData(origin, value, p.v(param, value, sourceKey, sourceKey))
                // The chooser opens with the application context from AppContextHolder, and
                // results go to the fragment's resultHandler.
                fragment.chooserLauncher.open(AppContextHolder.get(), data, config, fragment.resultHandler)
                Unit
            }
            28 -> {
                // A null store throws IllegalArgumentException with the same decoded message as
                // kind 17, since both decode the slice 0 to 24 with key 25817.
                val store = (target as SuspendExecutor).store
                    ?: throw IllegalArgumentException(decode(0, 24, 25817))
                // This returns a snapshot of the owner's state value at call time.
                store.owner.state.value
            }
            else -> AnalyticUtils.currentSession()
        }
    }

    /**
     * The companion is private, so only this class's branches can reach the encoded table and
     * decode.
     */
    private companion object {
        /**
         * Every string lives in its own half-open slice with its own key, such as 0 to 24 with key
         * 25817 or 94 to 100 with key 16946. Adding a string means appending values and passing
         * its exact bounds and key.
         */
        private val ENCODED = shortArrayOf(
            25739, 25788, 25768, 25772, 25776, 25771, 25788, 25789, 25849, 25775, 25784, 25781,
            25772, 25788, 25849, 25774, 25784, 25770, 25849, 25783, 25772, 25781, 25781, 25847, 21231, 21236, 21235,
            21227, 21219, 21242, 21224, 21241, 21219, 21235, 21234, 21219, 21228, 21241, 21230, 21233, 21219, 21240,
            21241, 21234, 21237, 21241, 21240, 17484, 17486, 17503, 17533, 17482, 17479, 17502, 17486, 17411, 17413,
            17413, 17413, 17410, 21898, 21901, 21904, 21911, 21890, 21901, 21888, 21894, 19586, 19584, 19601, 19635,
            19596, 19584, 19602, 19625, 19596, 19587, 19584, 19590, 19612, 19590, 19593, 19584, 19626, 19602, 19595,
            19584, 19607, 19661, 19659, 19659, 19659, 19660, 16960, 16983, 16977, 16983, 16988, 16966, 20935, 20943,
            20985, 20935, 20944, 20935, 20946, 20935, 20948, 20985, 20949, 20933, 20937, 20950, 20931, 20985, 20943,
            20930, 19794, 19829, 19816, 19823, 19834, 19829, 19832, 19838, 19771, 19832, 19817, 19838, 19834, 19823,
            19826, 19828, 19829, 19771, 19838, 19817, 19817, 19828, 19817, 17815, 17803, 17802, 17808, 17863, 17875,
            19394, 19406, 19407, 19413, 19396, 19417, 19413, 16803, 16815, 16814, 16806, 16809, 16807, 18336, 18337,
            18354, 18349, 18343, 18337, 18317, 18346, 18338, 18347, 19955, 19953, 19936, 19928, 19963, 19955, 19955,
            19953, 19942, 19900, 19898, 19898, 19898, 19901, 17082, 17080, 17065, 17052, 17086, 17086, 17074, 17064,
            17075, 17065, 17044, 17081, 17141, 17139, 17139, 17139, 17140, 20061, 20049, 20051, 20051, 20045, 20065,
            20058, 20051, 20048, 20254, 20242, 20240, 20240, 20238, 20258, 20249, 20240, 20243, 20258, 20238, 20237,
            20244, 20246, 20228, 18411, 18409, 18424, 18381, 18415, 18415, 18403, 18425, 18402, 18424, 18392, 18403,
            18407, 18409, 18402, 18340, 18338, 18338, 18338, 18341, 23058, 23065, 23070, 23070, 23042, 23060, 23043,
            23086, 23070, 23041, 23060, 23071, 23086, 23061, 23056, 23045, 23056, 26416, 26402, 26421, 26406, 26369,
            26422, 26423, 26423, 26412, 26413, 26387, 26402, 26417, 26402, 26414, 26406, 26423, 26406, 26417, 26416,
            22099, 22043, 22023, 22022, 22044, 22097, 17412, 17409, 17438, 17421, 17452, 17417, 17436, 17417, 24181,
            24162, 24182, 24178, 24174, 24181, 24162, 24132, 24168, 24169, 24179, 24162, 24191, 24179, 24111, 24105,
            24105, 24105, 24110, 22439, 22434, 22462, 22461, 22451, 22454, 22413, 22459, 22438, 22455, 22463, 22413,
            22459, 22454
        )

        // Decodes the XOR-encoded slice [start, end) of ENCODED with the given key.
        fun decode(start: Int, end: Int, key: Int): String {
            // The result length is end minus start; decode(94, 100, 16946) yields six characters.
            // If end is below start, CharArray throws NegativeArraySizeException. A slice that
            // runs past the table throws ArrayIndexOutOfBoundsException.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each short is widened to Int and XORed with the key, and toChar keeps only the
                // low 16 bits, so key bits above 16 have no effect.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            // A new String is built on every call with no caching, so each invoke decodes its
            // strings again.
            return String(chars)
        }
    }
}
