/*
 * Runs one of many small actions chosen by an integer kind. invoke casts the stored target to the
 * type that kind expects, then reads state, builds an object or causes a side effect, and returns
 * the result or Unit. Kinds 0 to 28 each have their own branch, and every other value falls
 * through to the storage-full dialog branch. Strings that several branches use come from the
 * companion's decodeString, which XORs a slice of a shared table with a key given per call.
 * Nothing is cached between calls, so each invoke repeats its work.
 */
package garteto.animation

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.os.Bundle
import com.beautify.studio.impl.bodyenhancement.BodyEnhancementViewModel
import com.beautify.studio.impl.common.presentation.delegation.OfflineToolViewModelImpl
import com.beautify.studio.impl.redEye.presentation.RedEyeFragment
import com.beautify.studio.impl.relight.RelightFragment
import com.picsart.challenge.ChallengeViewModel
import com.picsart.chooser.ClickType
import com.picsart.chooser.ConfigType
import com.picsart.chooser.media.topitems.TopItemsFragment
import com.picsart.effect.common.GraphStatusException
import com.picsart.growth.reusables.impl.copilot.miniapp.presentation.EditorCopilotModal
import com.picsart.home.FeedItemLongPressDialogFragment
import com.picsart.home.multiaction.MultiActionOptionSharedViewModel
import com.picsart.masker.BrushViewModel
import com.picsart.media.transcoder.model.ClipModel
import com.picsart.mvi.store.BaseStore
import com.picsart.notifications.impl.analytics.PrePermissionsDenied
import com.picsart.notifications.impl.ui.NotificationGroupFragment
import com.picsart.profile.dialogs.overflowmenu.OverFlowMenuHelper
import com.picsart.profile.dialogs.overflowmenu.OverflowMenuHandler
import com.picsart.profile.dialogs.overflowmenu.OverflowMenuType
import com.picsart.share.ShareViewModel
import com.picsart.spaces.impl.presenter.spaceitempage.SpaceItemFragment
import com.picsart.studio.editor.main.viewmodel.EditorActivityViewModel
import com.picsart.studio.editor.tools.addobjects.fragments.adjust.AddObjectSupportFragmentOld
import com.picsart.studio.editor.video.configurableToolBar.actions.main.MainVideoEditorTool
import com.picsart.studio.editor.video.coordinatorNew.GraphStickerLayerNode
import com.picsart.studio.reusableviews.actionView.ActionView
import com.picsart.subscription.goldie.SubscriptionOfferGoldieFragment
import com.picsart.userProjects.api.storageUsageInfo.config.PopUp
import com.picsart.userProjects.api.storageUsageInfo.storagefulldialog.StorageFullDialogParams
import com.picsart.userProjects.internal.files.FilesStoreOwner
import com.picsart.userProjects.internal.files.UserFilesFragment
import com.picsart.userProjects.internal.files.store.FilesStore
import garteto.actionview.ActionViewAnimationListener
import garteto.buffer.ImageBufferFactory
import garteto.collections.CollectionUtils
import garteto.config.SourceMapper
import garteto.dimen.DimenUtils
import garteto.enhancement.EnhancementState
import garteto.graph.ToolSource
import garteto.grid.GridConfig
import garteto.preview.ViewHolder
import garteto.imagemapping.ToggleCount
import garteto.jsonconfig.KeySet
import garteto.lifecycle.ObservableData
import garteto.marketing.MarketingInfoHolder
import garteto.owner.CallbackOwner
import garteto.parameters.ParameterHolders
import garteto.pushpermission.PushPermissionDialog
import garteto.scope.ScopeArguments
import garteto.storagefull.StorageFullDialogLauncher
import garteto.theme.ColorModule
import garteto.videotools.VideoToolEntry
import garteto.videotools.VideoToolFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

// Each kind selects one of the callbacks below, applied to target.
class RelightCallback(@JvmField val target: Any, @JvmField val kind: Int) : () -> Any? {
    /**
     * Each branch casts target with as, so a target of the wrong type for its kind throws
     * ClassCastException. The return type is Any?, and branches that only cause side effects
     * return Unit.
     */
    override operator fun invoke(): Any? = when (kind) {
        // Yields false both when there is no shared view model and when it is not processing.
        0    -> (target as RedEyeFragment).getSharedViewModel()?.isProcessing() ?: false
        1    -> {
                    // This cast only checks the target's type; the branch always yields false.
                    target as CallbackOwner
                    false
                }
        2    -> {
                    // Builds a new overflow menu helper on every call, using the sorting menu type
                    // and the fragment's view lifecycle.
                    val fragment = target as SpaceItemFragment
                    val childFragmentManager = fragment.childFragmentManager
                    // The delegate is a Lazy, so reading value here creates the handler on first
                    // use.
                    val handler = (fragment.overflowMenuHandlerDelegate as Lazy<*>).value as OverflowMenuHandler
                    OverFlowMenuHelper(
                        childFragmentManager,
                        handler,
                        fragment.viewLifecycleOwner,
                        OverflowMenuType.SPACES_SORTING
                    )
                }
        // Returns the animator without starting it, so the caller decides when it runs. It moves a
        // property from -animationOffset back to 0 over 400 ms, and the listener is tied to the
        // same view.
        3    -> {
                    val view = target as ActionView
                    val animator = ObjectAnimator.ofFloat(view, decodeString(132, 144, 21082), -view.animationOffset, 0.0f)
                    animator.addListener(ActionViewAnimationListener(view))
                    animator.duration = 400L
                    animator
                }
        // Keeps only the items whose license matches the decoded string, ignoring case, and
        // returns their itemIds in the original order. If nothing matches, the result is an empty
        // list.
        4    -> ((target as BodyEnhancementViewModel).itemsHolder.getItems() as Iterable<EnhancementState.Item>).filter {
                    it.license.equals(decodeString(125, 132, 20357), true)
                }.map { it.itemId }
        5    -> (target as Runnable).run()
        // Returns the LiveData object itself rather than its current value.
        6    -> (target as BrushViewModel).maskLiveData
        // isClosing is set before close() is called, so it is already true while close runs.
        7    -> {
                    val fragment = target as AddObjectSupportFragmentOld
                    fragment.isClosing = true
                    fragment.close()
                    Unit
                }
        // Casts the current value of the holder, not the holder itself.
        8    -> (target as ChallengeViewModel).isApplyButtonVisible.value as ObservableData<*>
        9    -> {
                    RelightFragment.updateState(target as RelightFragment, false)
                    Unit
                }
        // Returns null when the fragment has no arguments. Otherwise it reads an Int under the
        // decoded key, and Bundle.getInt gives 0 if that key is absent.
        10   -> (target as NotificationGroupFragment).arguments?.getInt(decodeString(100, 125, 22146))
        // Kinds 11, 12, 13 and 22 differ only in the type they wrap with ParameterHolders.of.
        11   -> ParameterHolders.of(target as ToggleCount)
        12   -> ParameterHolders.of(target as KeySet)
        13   -> ParameterHolders.of(target as ViewHolder)
        14   -> CollectionUtils.toList((target as MarketingInfoHolder).serverAdId)
        15   -> {
                    // A bundle left in the shared map for IMPORT is reused; otherwise a new one is
                    // made. The tool is stored in the bundle under the decoded key, and the map
                    // entry is removed only after the entry is built. A second call therefore
                    // starts from a fresh bundle.
                    val toolArguments = VideoToolFactory.toolArguments
                    val tool = MainVideoEditorTool.IMPORT
                    val bundle = toolArguments[tool] ?: Bundle()
                    bundle.putSerializable(decodeString(90, 100, 20972), tool)
                    val entry = VideoToolEntry((target as VideoToolFactory).host, bundle)
                    toolArguments.remove(tool)
                    entry
                }
        // Returns null when the fragment is not attached to a context.
        16   -> (target as SubscriptionOfferGoldieFragment).context?.let {
                        // No component instance is available here, so this dereference always throws.
                        val component: ColorModule.Component? = null
                        component!!.dependencies.themeProvider.colorResolver.resolve(
                            (com.facebook.appevents.u.k(it, decodeString(84, 90, 22870)).uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                        )
                    }
        17   -> EditorCopilotModal.Content(target as EditorCopilotModal)
        18   -> (target as OfflineToolViewModelImpl).let {
                                (it.inputSource as androidx.lifecycle.MutableLiveData<Any?>).setValue(ToolSource.PlaceholderSource)
                                val source = it.graphManager.createSourceWithError(GraphStatusException(), null)
                                (it.outputSource as androidx.lifecycle.MutableLiveData<Any?>).setValue(source)
                                Unit
                            }
        // The view model comes from Koin and is scoped to the parent fragment, so sibling
        // fragments share it. Reading value resolves it at once, and requireParentFragment throws
        // if there is no parent.
        19   -> (target as FeedItemLongPressDialogFragment).requireParentFragment()
                    .viewModel<MultiActionOptionSharedViewModel>().value
        20   -> {
                    (target as PushPermissionDialog).getPushPermissionHelper().track(PrePermissionsDenied)
                    Unit
                }
        21   -> (target as EditorActivityViewModel).storageUsage.getShowStorageFull()
        22   -> ParameterHolders.of(target as ScopeArguments)
        23   -> (target as ShareViewModel).projectManagerCreateSuccess.value as ObservableData<*>
        // Tracks the layer's current scale, together with the constant 4 and a decoded label.
        24   -> ImageBufferFactory.trackValue(
                    (target as GraphStickerLayerNode).getTransform().getScale(),
                    4,
                    decodeString(47, 58, 20591)
                )
        25   -> (target as ClipModel).let {
                    // The clip's volume state is passed as 1 when on and 0 when off, along with a
                    // label built from the clip source.
                    val text = com.appsflyer.d_2.s(it.source, decodeString(37, 47, 21336))
                    ImageBufferFactory.trackAction(if (it.isVolumeOn()) 1 else 0, 4, text)
                }
        // Lowercases the enum constant's name, so a constant named LONG_PRESS becomes long_press.
        26   -> (target as ClickType).name.lowercase()
        // Computes the width of one grid cell: subtract twice the sum of space times the column
        // count plus the margin from the screen width, then divide by the column count. For
        // example, width 1080, space 8, 3 columns and margin 16 give (1080 - 2 * 40) / 3. With no
        // context the result is 0.
        27   -> (target as TopItemsFragment).let { fragment ->
                    fragment.context?.let {
                        val screenWidth = DimenUtils.getScreenWidth(it)
                        val type = ConfigType.MEDIA
                        val marginStartEnd = SourceMapper.getMarginStartEnd(type)
                        val space = SourceMapper.getSpace(type)
                        val gridConfig = fragment.gridConfigDelegate
                        (screenWidth - (space * ((gridConfig as Lazy<*>).value as GridConfig).numberOfColumns + marginStartEnd) * 2) /
                                (gridConfig.value as GridConfig).numberOfColumns
                    } ?: 0
                }
        // Reads the current content from the store's state snapshot, not from a stream of updates.
        28   -> (((target as FilesStoreOwner).store as BaseStore<*, *, *>).state.value as FilesStore.State).content
        else -> {
                    // Covers every kind outside 0 to 28, negative values included. The popup type,
                    // the source type and the analytics fields taken from the files view model go
                    // into the dialog parameters.
                    val type = PopUp.Type.STORAGE_FULL_DRIVE
                    val sourceType = StorageFullDialogParams.PopupSourceType.UPLOAD
                    val fragment = target as UserFilesFragment
                    val sessionId = fragment.getFilesViewModel().getSessionId()
                    val source = fragment.getFilesViewModel().analyticsInfo.source
                    val origin = fragment.getFilesViewModel().analyticsInfo.origin
                    val analyticParams = StorageFullDialogParams.AnalyticParams(
                        sessionId,
                        decodeString(0, 21, 16812),
                        origin,
                        source
                    )
                    // Subscription status is read from the store state at the moment of the call.
                    val isSubscribed = ((fragment.getStore() as BaseStore<*, *, *>).state.value as FilesStore.State)
                        .account.isSubscribed()
                    val params = StorageFullDialogParams(type, sourceType, analyticParams, isSubscribed, false)
                    ((fragment.storageFullDialogLauncherDelegate as Lazy<*>).value as StorageFullDialogLauncher)
                        .show(fragment, params)
                    Unit
                }
    }

    /**
     * Holds the shared string table and the decoder used by the branches above.
     */
    companion object {
        // Strings used by the callbacks, stored XOR-encoded.
        private val encodedStrings = shortArrayOf(
            16863, 16845, 16858, 16841, 16883, 16860, 16862, 16835, 16838, 16841, 16847, 16856,
            16883, 16833, 16853, 16883, 16842, 16837, 16832, 16841, 16863, 18857, 18866, 18833, 18866, 18858, 18872,
            18863, 18846, 18876, 18862, 18872, 18933, 18931, 18931, 18931, 18932, 21255, 21265, 21291, 21277, 21302,
            21305, 21306, 21300, 21309, 21308, 20525, 20480, 20509, 20491, 20490, 20509, 20524, 20480, 20483, 20480,
            20509, 24010, 24029, 24009, 24013, 24017, 24010, 24029, 24040, 24025, 24010, 24029, 24022, 24012, 24062,
            24010, 24025, 24031, 24021, 24029, 24022, 24012, 23952, 23958, 23958, 23958, 23953, 22890, 22818, 22846,
            22847, 22821, 22888, 20888, 20867, 20867, 20864, 20915, 20873, 20884, 20888, 20894, 20877, 22252, 22253,
            22262, 22251, 22244, 22251, 22241, 22243, 22262, 22251, 22253, 22252, 22188, 22263, 22252, 22256, 22247,
            22243, 22246, 22188, 22241, 22253, 22263, 22252, 22262, 20469, 20471, 20448, 20456, 20460, 20464, 20456,
            21038, 21032, 21051, 21044, 21033, 21046, 21051, 21038, 21043, 21045, 21044, 20995, 19734, 19732, 19717,
            19762, 19737, 19736, 19741, 19733, 19767, 19715, 19728, 19734, 19740, 19732, 19743, 19717, 19772, 19728,
            19743, 19728, 19734, 19732, 19715, 19801, 19807, 19807, 19807, 19800, 21583, 21581, 21596, 21630, 21569,
            21581, 21599, 21604, 21569, 21582, 21581, 21579, 21585, 21579, 21572, 21581, 21607, 21599, 21574, 21581,
            21594, 21504, 21510, 21510, 21510, 21505
        )

        /**
         * offset is the start index and size is the exclusive end index, so the result has size -
         * offset characters. Each short is XORed with xor and turned into a char. For example,
         * (84, 90, key) reads entries 84 to 89 and gives six chars. When size equals offset the
         * result is an empty string.
         */
        private fun decodeString(offset: Int, size: Int, xor: Int): String {
            val data = CharArray(size - offset)
            for (i in 0 until size - offset) {
                data[i] = (encodedStrings[offset + i].toInt() xor xor).toChar()
            }
            return String(data)
        }
    }
}
