/*
 * Acts as a single callable that dispatches on caseId to one of many short actions, each of which
 * casts target to a specific type and either performs a side effect or builds and returns a value.
 * Because target and caseId are fixed at construction, every invoke re-runs the same branch, and
 * branches that call a constructor return a new instance on each call. Branches that only act
 * return Unit or null, while the else branch covers every caseId outside 0 to 25. Argument keys
 * and messages are stored as XOR-encoded text in the companion and rebuilt by decode each time
 * they are used.
 */
package garteto.spinner

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.beautify.studio.impl.blemishFix.presentation.BlemishFixAutoFragment
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel
import com.beautify.studio.impl.teethWhiten.presentation.TeethWhitenFragment
import com.ds.cascade.atoms.loader.CascadeLoader
import com.facebook.appevents.v
import com.picsart.chooser.half.font.presenter.HalfFontChooserFragment
import com.picsart.chooser.media.multy.presenter.MultiChooserBaseFragment
import com.picsart.chooser.media.multy.presenter.MultiChooserBaseViewModel
import com.picsart.chooser.root.collections.presenter.CollectionsPresenter
import com.picsart.chooser.root.discover.presenter.DiscoverPresenter
import com.picsart.chooser.template.custom.presenter.CustomTemplatesFragment
import com.picsart.chooser.template.discover.ratios.RatiosFragment
import com.picsart.editor.aiavatar.option.ui.AiAvatarOptionsFragment
import com.picsart.image.ImageItem
import com.picsart.imagebrowser.ui.fragment.ImageBrowserFragment
import com.picsart.imagebrowser.ui.fragment.ImageBrowserItemFragment
import com.picsart.search.navigation.screens.SearchResultScreen
import com.picsart.search.ui.fragment.SearchFragment
import com.picsart.search.ui.fragment.SearchKeywordsFragment
import com.picsart.search.ui.fragment.SearchResultBaseFragment
import com.picsart.search.ui.model.SearchType
import com.picsart.shopNew.activity.SmartSuggestionToolTipView
import com.picsart.studio.apiv3.model.ReplayHistoryCardConfig
import com.picsart.studio.apiv3.model.Settings
import com.picsart.studio.editor.tool.motion.MotionView
import com.picsart.studio.editor.video.adjust.VideoFxAdjustToolFragment
import com.picsart.studio.editor.video.main.ProjectRepo
import com.picsart.studio.editor.video.main.ProjectSaveManager
import com.picsart.studio.editor.video.main.VideoMainViewModel
import com.picsart.studio.editor.video.navigationCordinator.VideoAdjustToolNavCoordinator
import com.picsart.studio.editor.video.view.timeline.touches.TimelineViewTouchHandler
import com.picsart.userProjects.internal.shareLink.shareWith.store.ShareWithAction
import com.picsart.userProjects.internal.shareLink.shareWith.ui.InvitedUsersViewController
import garteto.aiavatar.AiAvatarDependencies
import garteto.centeredview.CenteredView
import garteto.color.ColorModule
import garteto.gesture.GestureState
import garteto.icon.IconView
import garteto.imagebrowser.ImageBrowserPresenter
import garteto.imagebrowseritem.ImageBrowserItemController
import garteto.scopes.KoinScopeRegistry
import garteto.parameters.KoinParameters
import garteto.prefs.PreferencesStorage
import garteto.prefsconfig.PreferencesConfig
import garteto.ratiolist.RatiosAdapter
import garteto.relight.RelightBaseCallback
import garteto.relight.RelightCallback
import garteto.replay.ReplayCardConfigProvider
import garteto.replay.ReplayCardModel
import garteto.replayhost.ReplayCardHost
import garteto.resources.ResourceProvider
import garteto.resources.ColorResources
import garteto.settings.FeatureSettings
import garteto.shared.ImageBrowserState
import garteto.shared.PagingLoading
import garteto.shared.SearchEvent
import garteto.task.CancellableTask
import org.koin.core.scope.Scope

/**
 * Runs one of several small deferred actions against [target], chosen by [caseId].
 */
class DeferredInvoker(val target: Any?, val caseId: Int) : () -> Any? {
    /**
     * A target whose runtime type does not match the cast in the chosen branch fails with
     * ClassCastException, since the casts use as rather than as?.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            // Builds a new spinner drawable whose edge length is the loader's configured icon size
            // in whole pixels, so the spinner takes that size once its bounds are set.
            0 -> {
                val drawable = SpinnerDrawable()
                drawable.iconSize = (target as CascadeLoader).loaderSize.iconSize.pxValueInt
                drawable
            }
            // Forwards a close click to the font chooser; the Unit result marks a branch that
            // produces no value.
            1 -> {
                (target as HalfFontChooserFragment).onCloseClicked()
                Unit
            }
            // Returns whatever the shared color resolver produces for the tooltip's suggestion
            // data.
            2 -> ColorModule.shared.resolver.resolve((target as SmartSuggestionToolTipView).suggestionData)
            // Resolves AiAvatarDependencies through a Koin Scope; a null scope, or a lookup result
            // of another type, ends in IllegalStateException rather than a null return.
            3 -> {
                val fragment = target as AiAvatarOptionsFragment
                val scopeKey = androidx.fragment.app.a.a(fragment.scopeArgs.scopeId)
                val scope = v.l(decode(106, 124, 24242), scopeKey, KoinScopeRegistry.scopes) as Scope?
                val dependencies = scope?.b<Any>(null, AiAvatarDependencies::class, null)
                (dependencies as? AiAvatarDependencies) ?: throw IllegalStateException(decode(124, 147, 20209))
            }
            // Switches the teeth whiten tool back to brush: the drawer bar selection changes only
            // while the view binding exists, but eraser mode is turned off either way.
            4 -> {
                val fragment = target as TeethWhitenFragment
                val binding = fragment.binding
                if (binding != null) {
                    binding.drawerBar.setSelectionView(ToolMode.BRUSH)
                }
                fragment.setEraserMode(false)
                Unit
            }
            // Cancels the task and returns null rather than Unit.
            5 -> {
                (target as CancellableTask).cancel()
                null
            }
            6 -> CenteredView.buildContent(target as CenteredView)
            // Collects the ImageItem entries from a parcelable array argument and drops any
            // element that is not an ImageItem; missing arguments or a missing array both give an
            // empty list, so the presenter always starts from a Content state.
            7 -> {
                val fragment: Fragment = target as ImageBrowserFragment
                val arguments = fragment.arguments
                val list: List<ImageItem> = if (arguments != null) {
                    val parcelableArray = arguments.getParcelableArray(decode(84, 93, 23942))
                    if (parcelableArray != null) {
                        val items = ArrayList<ImageItem>()
                        for (parcelable in parcelableArray) {
                            val item = parcelable as? ImageItem
                            if (item != null) {
                                items.add(item)
                            }
                        }
                        items.toList()
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
                val state = ImageBrowserState.Content(list, true)
                // The start position falls back to 0 when there are no arguments, and
                // Bundle.getInt also returns 0 for an absent key.
                val position = fragment.arguments?.getInt(decode(93, 106, 20709)) ?: 0
                ImageBrowserPresenter(state, position, 12)
            }
            // Builds the item controller from the fragment's position, an optional string argument
            // that is null when the arguments or the key are absent, and the fragment's resource
            // provider.
            8 -> {
                val fragment = target as ImageBrowserItemFragment
                val position = fragment.position
                val itemArgument = fragment.arguments?.getString(decode(70, 84, 22409))
                val resourceProvider: ResourceProvider = fragment.resourceProvider
                ImageBrowserItemController(position, itemArgument, fragment, resourceProvider)
            }
            9 -> {
                val controller = target as InvitedUsersViewController
                // Requests the next page only when the end has not been reached and no page load
                // is in progress, so repeated calls during a load do not send duplicate
                // LoadNextPage actions.
                if (!controller.store.state.value.isEndReached) {
                    val store = controller.store
                    if (store.state.value.loadState !is PagingLoading) {
                        store.accept(ShareWithAction.LoadNextPage)
                    }
                }
                Unit
            }
            // Packs the relight feature flag into a new KoinParameters as its only value; the
            // callback must also be a RelightBaseCallback whose settings are FeatureSettings, or
            // the casts fail.
            10 -> {
                val callback = target as RelightCallback
                val parameters = KoinParameters()
                val enabled: Boolean = ((callback as RelightBaseCallback).settings as FeatureSettings).isEnabled()
                parameters.values.add(enabled)
                parameters
            }
            11 -> {
                val spanCount = (target as CustomTemplatesFragment).viewModel.spanCount
                // The column count comes from the view model.
                StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            }
            // Runs the wrapped function only when target is non-null, so a null target does
            // nothing; the function's own result is discarded in favour of Unit.
            12 -> {
                (target as Function0<*>?)?.invoke()
                Unit
            }
            // Requests a redraw of the motion view.
            13 -> {
                (target as MotionView).invalidate()
                Unit
            }
            14 -> {
                // Opens the private SharedPreferences file named by the storage's config; the same
                // target must implement both PreferencesStorage and PreferencesConfig.
                val storage = target as PreferencesStorage
                storage.context.getSharedPreferences((storage as PreferencesConfig).preferencesName, Context.MODE_PRIVATE)
            }
            15 -> {
                ((target as CollectionsPresenter) as DiscoverPresenter).loadedItems.clear()
                Unit
            }
            16 -> {
                // Clears the adjust session and then saves the project held by the view model.
                val model = target as VideoMainViewModel
                model.adjustSession = null
                ProjectSaveManager.saveProject(model.projectRepo)
                Unit
            }
            17 -> {
                // Finishes the adjust tool in a fixed order: a reset event is posted first if no
                // adjustments were applied, then the project is updated with the current timeline
                // state and saved, and only after that is the navigation coordinator told the
                // fragment is done.
                val fragment = target as VideoFxAdjustToolFragment
                if (fragment.requireToolViewModel().appliedAdjustments().isEmpty()) {
                    fragment.requireMainViewModel().resetAdjustEvent.postEvent(true)
                }
                val repo: ProjectRepo = fragment.requireMainViewModel().projectRepo
                ProjectSaveManager.updateProject(repo, null, fragment.requireMainViewModel().timelineState, null, 13)
                ProjectSaveManager.saveProject(repo)
                (fragment.requireNavCoordinator() as VideoAdjustToolNavCoordinator).done(fragment)
                Unit
            }
            18 -> {
                // Reports true while either the scroll or the zoom gesture is active; because ||
                // short-circuits, the zoom state is read only when scrolling is inactive.
                val handler = target as TimelineViewTouchHandler
                (handler.scrollGesture as GestureState).isActive || (handler.zoomGesture as GestureState).isActive
            }
            19 -> {
                // Submits the chooser's current selection through the view model's static helper,
                // passing null for both optional arguments.
                MultiChooserBaseViewModel.submitSelection(
                    (target as MultiChooserBaseFragment).chooserViewModel() as MultiChooserBaseViewModel,
                    null,
                    null,
                    3
                )
                Unit
            }
            // Creates a ratios adapter backed by the view model's ratio source.
            20 -> RatiosAdapter((target as RatiosFragment).ratiosViewModel().ratioSource)
            // True only when the search was opened as the half font chooser search.
            21 -> (target as SearchFragment).searchArgs().searchType == SearchType.HALF_FONT_CHOOSER_SEARCH
            22 -> {
                (target as SearchKeywordsFragment).events.dispatch(SearchEvent.StateUpdate(false, null, null, 14))
                Unit
            }
            // Returns the parcelable screen args, or null when the fragment has no arguments or
            // the key is absent.
            23 -> (target as SearchResultBaseFragment).arguments
                ?.getParcelable<SearchResultScreen.SearchResultScreenArgs>(decode(51, 65, 26367))
            24 -> {
                val model: BeautifySharedViewModel? = (target as BlemishFixAutoFragment).sharedViewModel()
                // A missing shared view model counts as auto fix not applied, so the branch always
                // yields a non-null Boolean.
                model?.isAutoFixApplied() ?: false
            }
            // Builds the replay card model; when the host is not a Fragment, or the fragment has
            // no context yet, the config provider receives null.
            25 -> {
                val host = target as ReplayCardHost
                val fragment = host as? Fragment
                val context = fragment?.context
                val config: ReplayHistoryCardConfig = ReplayCardConfigProvider.getConfig(context)
                val replayVariation: String = Settings.getReplayVariation()
                val creatorCardVariation: String = Settings.getCreatorCardVariation()
                ReplayCardModel(config, replayVariation, creatorCardVariation, 20)
            }
            else -> ColorResources.getDrawable((target as IconView).context, 2131233643)
        }
    }

    /**
     * Holds the encoded text shared by all branches; each string is addressed by a start index, an
     * end index and its own key.
     */
    private companion object {
        private val encoded = shortArrayOf(
            21789, 21791, 21774, 21800, 21791, 21770, 21782, 21787, 21763, 21804, 21787, 21768,
            21779, 21787, 21774, 21779, 21781, 21780, 21842, 21844, 21844, 21844, 21843, 18378, 18376, 18393, 18414,
            18399, 18376, 18380, 18393, 18370, 18399, 18414, 18380, 18399, 18377, 18427, 18380, 18399, 18372, 18380,
            18393, 18372, 18370, 18371, 18309, 18307, 18307, 18307, 18308, 26252, 26266, 26270, 26253, 26268, 26263,
            26272, 26251, 26270, 26269, 26272, 26260, 26266, 26246, 24693, 24674, 24687, 24694, 24678, 22498, 22508,
            22512, 22486, 22524, 22523, 22501, 22486, 22521, 22523, 22508, 22511, 22496, 22513, 24039, 24042, 24042,
            24025, 24047, 24050, 24035, 24043, 24053, 20620, 20625, 20608, 20616, 20666, 20629, 20618, 20630, 20620,
            20625, 20620, 20618, 20619, 24275, 24283, 24301, 24275, 24260, 24275, 24262, 24275, 24256, 24301, 24257,
            24273, 24285, 24258, 24279, 24301, 24283, 24278, 20152, 20127, 20098, 20101, 20112, 20127, 20114, 20116,
            20177, 20114, 20099, 20116, 20112, 20101, 20120, 20126, 20127, 20177, 20116, 20099, 20099, 20126, 20099
        )

        /** XOR-decodes the slice [start, end) of [encoded] with [key]. */
        private fun decode(start: Int, end: Int, key: Int): String {
            // The output length is end minus start, so equal indices give an empty string; each
            // char is the low 16 bits of the encoded value XORed with key.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (encoded[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
