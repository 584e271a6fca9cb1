/*
 * Bundles many unrelated zero-argument lambdas into one Function0 class. Each instance holds a
 * target object and an index, and invoke picks a branch by that index, casts the target to the
 * type that branch expects and runs that branch's body. Branches build argument holders, look up
 * services and stores, reset or drive editor state, assemble graph nodes for video layers, and
 * build adapters, dialogs and decorations. If an index is paired with the wrong kind of target,
 * the cast fails with a ClassCastException. Text keys and messages come from the companion's
 * decode helper, which reads a slice of one shared short array.
 */
package garteto.animation

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.beautify.studio.impl.common.presentation.lifecycle.PremiumToolHandlerComponent
import com.beautify.studio.impl.relight.RelightFragment
import com.beautify.studio.impl.redEye.presentation.RedEyeFragment
import com.picsart.challenge.ChallengeViewModel
import com.picsart.challenge.activity.ChallengesActivity
import com.picsart.chooser.media.AlbumType
import com.picsart.chooser.media.albums.media.presenter.AlbumsMediaViewModel
import com.picsart.chooser.media.albums.service.AlbumsService
import com.picsart.chooser.root.discover.tags.TagsFragment
import com.picsart.chooser.sticker.custom.presenter.CustomStickersFragment
import com.picsart.editor.aiavatar.styleChooser.AiAvatarStyleChooserFragment
import com.picsart.home.FeedContentFragment
import com.picsart.home.FeedRequestParams
import com.picsart.masker.BrushFragmentForAi
import com.picsart.masker.BrushViewModel
import com.picsart.masker.MaskEditor
import com.picsart.masker.tools.MaskTool
import com.picsart.picore.RXGraph.Factory
import com.picsart.picore.runtime.Device
import com.picsart.picore.runtime.RType
import com.picsart.picore.x.RXNode
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import com.picsart.spaces.impl.presenter.spaceitempage.SpaceItemFragment
import com.picsart.spaces.impl.presenter.spacespage.SpacesFragment
import com.picsart.studio.common.constants.SourceParam
import com.picsart.studio.editor.main.EditorActivity
import com.picsart.studio.editor.tools.addobjects.fragments.adjust.AddObjectSupportFragment
import com.picsart.studio.editor.video.configurableToolBar.actions.main.MainVideoEditorTool
import com.picsart.studio.editor.video.coordinatorNew.GraphVideoLayerNode
import com.picsart.studio.editor.video.coordinatorNew.VideoGraphCoordinator
import com.picsart.studio.share.SharePlatformActivity
import com.picsart.studio.share.SharePlatformFragment
import com.picsart.userProjects.internal.files.FilesController
import com.picsart.userProjects.internal.openwithtools.OpenWithToolsBottomSheet
import com.picsart.userProjects.internal.openwithtools.store.OpenWithToolsStore
import com.socialin.android.photo.effects.EffectAnalyticsInfo
import garteto.albums.DropboxEvent
import garteto.scopes.KoinScopeRegistry
import garteto.avatarservice.KoinService
import garteto.chooserconfig.SourceMapper
import garteto.chooserstate.ChooserStateHolder
import garteto.config.ConfigService
import garteto.decorations.SpacingItemDecoration
import garteto.dialogs.LoadingDialog
import garteto.dimens.DimenUtils
import garteto.features.FeatureDataSource
import garteto.features.FeatureRepository
import garteto.graphics.PaintFactory
import garteto.locator.ServiceLocator
import garteto.parameters.ArgsFactory
import garteto.logging.ErrorReporter
import garteto.sharechecks.ShareItemChecks
import garteto.shareoptions.ShareOptionsState
import garteto.stickergrid.StickersAdapter
import garteto.storeowner.ServiceResolver
import garteto.storeowner.ViewModelOwnerProvider
import garteto.imagemapping.ToggleCount
import garteto.utils.AppUtils
import garteto.videograph.GraphValues
import garteto.videotools.ToolScreen
import garteto.videotools.VideoToolsRouter
import org.koin.core.scope.Scope
import unnamed.IndexedFunction0

/**
 * Each branch casts target on its own. Any index outside 0 to 28, negatives included, falls
 * through to the CustomStickersFragment branch, so an unexpected index fails only at that cast.
 */
class SwitchedFunction0(val target: Any?, val index: Int) : Function0<Any?> {

    /**
     * Returns the branch's value, or Unit for branches that only have side effects. Callers
     * receive Any? and must cast the result to what that index produces.
     */
    override fun invoke(): Any? {
        val empty = ""
        val target = this.target
        when (this.index) {
            0 -> {
                // sharedViewModel may be null. In that case the back press is reported as not
                // handled by returning false.
                val model = (target as RedEyeFragment).sharedViewModel()
                return if (model != null) model.onBackPressed() else false
            }
            1 -> {
                // Passes the id of the space from the fragment's page arguments to ArgsFactory.of.
                return ArgsFactory.of((target as SpaceItemFragment).pageArgs().space.id)
            }
            2 -> {
                // The report runs on every invocation of this branch, before the repository's
                // dependencies are fetched.
                ErrorReporter.report(decode(433, 458, 23361), false)
                val context = target as Context
                // Both dependencies come from ServiceLocator with the same context, a null third
                // argument and the value 12. Both must be available before FeatureRepository is
                // constructed.
                val config = ServiceLocator.get(context, ConfigService::class.java, null, 12) as ConfigService
                val dataSource = ServiceLocator.get(context, FeatureDataSource::class.java, null, 12) as FeatureDataSource
                return FeatureRepository(config, dataSource)
            }
            3 -> {
                val bottomSheet = target as OpenWithToolsBottomSheet
                val owner = ViewModelOwnerProvider.from(bottomSheet)
                // A nested IndexedFunction0 over the same bottom sheet, with index 3, is passed to
                // the resolver as its parameters argument.
                val parameters = IndexedFunction0(bottomSheet, 3)
                return ServiceResolver.resolve(owner, OpenWithToolsStore::class, parameters) as OpenWithToolsStore
            }
            4 -> {
                return (target as BrushFragmentForAi).viewModel().selectionState
            }
            5 -> {
                val brushViewModel = target as BrushViewModel
                // Both flags are cleared even when there is no history controller, so the undo and
                // redo state is off in either case.
                brushViewModel.undoEnabled = false
                brushViewModel.redoEnabled = false
                val historyController = brushViewModel.historyController
                if (historyController != null) {
                    historyController.clear()
                }
                return Unit
            }
            6 -> {
                val maskEditor = target as MaskEditor
                // Order matters here. The callback runs first, then the brush tool is selected,
                // and only after that are the stored events replayed, so they reach the touch
                // handler while the brush is the selected tool.
                val onBrushSelected = maskEditor.onBrushSelected
                if (onBrushSelected != null) {
                    onBrushSelected.invoke()
                }
                maskEditor.selectTool(MaskTool.Type.BRUSH)
                val downEvent = maskEditor.pendingDownEvent
                // The down event is replayed before the move event, keeping the gesture order.
                // Either event may be null and is then skipped.
                if (downEvent != null) {
                    maskEditor.touchHandler.onTouchEvent(downEvent)
                }
                val moveEvent = maskEditor.pendingMoveEvent
                if (moveEvent != null) {
                    maskEditor.touchHandler.onTouchEvent(moveEvent)
                }
                return Unit
            }
            7 -> {
                val activity = target as EditorActivity
                // Each call builds a new dialog from the activity with a null second argument.
                // Nothing in this branch shows it.
                return LoadingDialog(activity, null)
            }
            8 -> {
                val addObjectSupportFragment = target as AddObjectSupportFragment
                // The flag is set before onDone, so anything run from onDone already sees the done
                // click.
                addObjectSupportFragment.isDoneClicked = true
                addObjectSupportFragment.onDone()
                return Unit
            }
            9 -> {
                return (target as ChallengeViewModel).tracker
            }
            10 -> {
                val model = (target as RelightFragment).sharedViewModel()
                // When no shared view model exists, nothing is closed, but Unit is still returned.
                if (model != null) model.onToolClosed()
                return Unit
            }
            11 -> {
                // Builds a fresh ToggleCount from false, 3 and 0 and passes it together with the
                // raw target. The target is not cast here, so this branch accepts a target of any
                // type.
                return ArgsFactory.of(ToggleCount(false, 3, 0), target)
            }
            12 -> {
                // Here, by contrast, the target itself must already be a ToggleCount.
                return ArgsFactory.of(target as ToggleCount)
            }
            13 -> {
                // A null source id is replaced by the local empty value, so ArgsFactory.of never
                // receives null from this branch.
                return ArgsFactory.of((target as EffectAnalyticsInfo).getSourceSid() ?: empty)
            }
            14 -> {
                val challengesActivity = target as ChallengesActivity
                // Reads a string extra from the launching intent. A null intent or a missing extra
                // both fall back to the CHALLENGES source value.
                return challengesActivity.intent?.getStringExtra(decode(404, 433, 22180))
                    ?: SourceParam.CHALLENGES.value
            }
            15 -> {
                val aiAvatarStyleChooserFragment = target as AiAvatarStyleChooserFragment
                val scopeKey = androidx.fragment.app.a.a(aiAvatarStyleChooserFragment.args.scopeId)
                val scopes = KoinScopeRegistry.scopes
                val scope = com.facebook.appevents.v.l(decode(363, 381, 24815), scopeKey, scopes) as Scope?
                val service = (if (scope != null) scope.b(null, KoinService::class, null) else null) as? KoinService
                // A missing scope and a scope that yields no KoinService both end in
                // IllegalStateException, so this branch never returns null.
                if (service == null) {
                    throw IllegalStateException(decode(381, 404, 26265))
                }
                return service
            }
            16 -> {
                val pendingArguments = VideoToolsRouter.pendingArguments
                val tool = MainVideoEditorTool.VOICEOVER
                // Reuses the pending VOICEOVER bundle if one exists, otherwise starts a new
                // Bundle. The tool is then stored in it under a decoded key.
                val bundle = pendingArguments[tool] ?: Bundle()
                bundle.putSerializable(decode(353, 363, 20036), tool)
                val screen = ToolScreen((target as VideoToolsRouter).navigator, bundle)
                // The pending entry is removed only after the screen is built with it. A later
                // call therefore starts from a new Bundle unless a bundle is stored again first.
                pendingArguments.remove(tool)
                return screen
            }
            17 -> {
                // Reads the current state on each call, so the album id reflects the state at
                // invocation time rather than at creation.
                return (target as AlbumsMediaViewModel).state().params.albumId
            }
            18 -> {
                val feedContentFragment = target as FeedContentFragment
                // SMALL cards use the column count that DimenUtils gives for the fragment's
                // context. Every other cards version yields a single column.
                if (feedContentFragment.cardsVersion == FeedRequestParams.CardsVersion.SMALL) {
                    return DimenUtils.columnCount(feedContentFragment.context)
                } else {
                    return 1
                }
            }
            19 -> {
                val configType = (target as TagsFragment).openConfig.configType
                // Spacing is 8 dp when the table entry at the config type's ordinal equals 1, and
                // 0 dp otherwise. For example, an entry of 1 gives AppUtils.dpToPx(8.0f). The
                // table needs an entry for every ordinal, or the lookup throws.
                val spacing = AppUtils.dpToPx(if (SourceMapper.Mappings.table[configType.ordinal] == 1) 8.0f else 0.0f)
                return SpacingItemDecoration(spacing)
            }
            20 -> {
                return ArgsFactory.of((target as PremiumToolHandlerComponent).toolSource)
            }
            21 -> {
                val spacesFragment = target as SpacesFragment
                // Reloads with false and 3, then turns off the refresh indicator.
                SpacesFragment.reloadSpaces(spacesFragment, false, 3)
                spacesFragment.setRefreshing(false)
                return Unit
            }
            22 -> {
                val graphVideoLayerNode = target as GraphVideoLayerNode
                val image = graphVideoLayerNode.inputImage
                val device = Device.Unspecified
                val imageKey = decode(167, 172, 17369)
                val transform = graphVideoLayerNode.transform
                val transformKey = decode(172, 182, 18952)
                // Names and values are paired by slot. Image and transform always fill slots 0 and
                // 1, and the mask fills slot 2 when present.
                var names = arrayOfNulls<String>(4)
                val values = ArrayList<Any?>(4)
                for (i in 0 until 4) {
                    values.add(null)
                }
                names[0] = imageKey
                values[0] = image
                names[1] = transformKey
                values[1] = transform
                // count records how many slots are used: 3 with a mask, 2 without. For example,
                // with no mask, names is cut to its first two entries and values to its first two
                // elements.
                var count = 3
                val mask = graphVideoLayerNode.mask
                if (mask != null) {
                    names[2] = decode(182, 194, 18572)
                    values[2] = mask
                } else {
                    count = 2
                }
                val usedValues: List<Any?>
                if (count != 4) {
                    names = names.copyOf(count)
                    // subList returns a view backed by values, not a copy.
                    usedValues = values.subList(0, count)
                } else {
                    usedValues = values
                }
                // Factory.create receives a call site built from the third frame of
                // PaintFactory.stackTrace, a decoded node name, a fixed id, the paired names and
                // values, and an unspecified device.
                val graphNode = Factory.create(
                    RXNode.callSite(PaintFactory.stackTrace()[2]),
                    decode(215, 221, 19437),
                    -9111786651043465845L,
                    names,
                    usedValues,
                    device
                )
                // Requests a decoded output as RGBA_8888 and wraps it with GraphValues. Unlike the
                // next branch, it does not evaluate the output here.
                return GraphValues.wrap(graphNode.output(decode(271, 277, 21786), RType.Image_RGBA_8888))
            }
            23 -> {
                val videoGraphCoordinator = target as VideoGraphCoordinator
                // The current layer id must be present in layers. A missing entry throws
                // NullPointerException at the non-null assertion.
                val layer = videoGraphCoordinator.layers.get(videoGraphCoordinator.currentLayerId)!!
                val image = layer.image()
                val device = Device.Unspecified
                val names = arrayOfNulls<String>(1)
                val imageKey = decode(60, 65, 23828)
                names[0] = imageKey
                val values = ArrayList<Any?>(1)
                values.add(null)
                values[0] = image
                // Here the call site comes from the third frame of a newly created Throwable's
                // stack trace.
                val graphNode = Factory.create(
                    RXNode.callSite(Throwable().stackTrace[2]),
                    decode(65, 69, 22725),
                    8857138763178936128L,
                    names,
                    values,
                    device
                )
                // The same decoded key names both the input and the output. The ARGB_8888 output
                // is evaluated immediately, and that result is returned.
                val output: RXVirtualImageARGB8 = graphNode.output(imageKey, RType.Image_ARGB_8888)
                return output.evaluate()
            }
            24 -> {
                return (target as ChooserStateHolder).state
            }
            25 -> {
                // Takes the state flow's value at call time and returns only its files.
                return (target as FilesController).store.stateFlow.value.files
            }
            26 -> {
                val activity = target as SharePlatformActivity
                // shareItem is called anew for each check, so each flag reflects the item at the
                // moment of its own call.
                val isDraft = activity.shareItem().isDraft
                val item = activity.shareItem()
                val isFirstType = item.type == decode(38, 46, 18909)
                val item1 = activity.shareItem()
                val secondType = decode(46, 53, 18837)
                val isSecondType = item1.type == secondType
                val isEditable = ShareItemChecks.isEditable(activity.shareItem())
                val isMultiple = activity.shareItem().isMultiple()
                val item2 = activity.shareItem()
                val type = item2.type
                // canShare requires all of the following: the type differs from a third decoded
                // type or the item is public, the item is not restricted, it is not of the second
                // type, and its local path is not empty. For example, a public, unrestricted item
                // with a path and some other type gives true.
                val canShare = (decode(53, 60, 23959) != type || item2.isPublic) && !item2.isRestricted &&
                    secondType != item2.type && !TextUtils.isEmpty(item2.localPath)
                return ShareOptionsState(isDraft, isFirstType, isSecondType, isEditable, isMultiple, canShare)
            }
            27 -> {
                val fragment = target as SharePlatformFragment
                val linkBuilder = fragment.linkBuilder
                val path = fragment.shareItem().localPath
                // The local path goes to build unchanged, with no check in this branch.
                return linkBuilder.build(path)
            }
            28 -> {
                val type = AlbumType.MY_FOLDERS
                // The album's id and type both come from MY_FOLDERS, and select is called with the
                // same value after the title and icon are set.
                val album = DropboxEvent(type.value)
                album.albumType = type
                album.albumId = type.value
                val albumsService = target as AlbumsService
                // Uses the current user's title when there is a user with a title. Otherwise it
                // falls back to a string resource with an empty default.
                val title = albumsService.userProvider.current()?.title()
                    ?: albumsService.strings.getString(2132020391, "")
                album.title = title
                album.iconRes = 2131232921
                album.select(type.value)
                return album
            }
            else -> {
                // Runs for any index not matched above.
                val fragment = target as CustomStickersFragment
                val context = fragment.context
                val spanCount = fragment.viewModel.spanCount
                val itemsCallback = fragment.viewModel.itemsCallback
                val onAddClick = fragment.viewModel.onAddClick
                // Builds the adapter from the fragment's context and view-model values, passing
                // null for the four middle parameters and 120 as the last argument.
                return StickersAdapter(context, spanCount, itemsCallback, null, null, null, null, onAddClick, 120)
            }
        }
    }

    private companion object {
        /**
         * Holds every encoded string back to back. Each decode call reads a half-open range from
         * it, so each start and end must lie within the array.
         */
        private val ENCODED = shortArrayOf(23882, 23883, 23896, 23879, 23885, 23883, 21847, 21784, 21774, 21791, 21830, 21844,
            21845, 19539, 19537, 19520, 19556, 19526, 19547, 19550, 19537, 19543, 19520, 19556, 19541, 19520, 19548,
            19484, 19482, 19482, 19482, 19485, 22021, 22093, 22097, 22096, 22090, 22023, 18878, 18866, 18867, 18857,
            18872, 18862, 18857, 18862, 18929, 18919, 18932, 18914, 18940, 18939, 18930, 24039, 24037, 24056, 24049,
            24062, 24059, 24050, 23906, 23925, 23928, 23905, 23921, 22667, 22698, 22666, 22709, 24420, 24421, 24430,
            24431, 24354, 24429, 24431, 24420, 24388, 24427, 24423, 24431, 24358, 24362, 24360, 24388, 24421, 24389,
            24442, 24360, 24358, 24362, 24378, 24434, 32556, 24442, 24447, 24446, 24388, 24427, 24423, 24431, 24441,
            24358, 24362, 24419, 24420, 24442, 24447, 24446, 24441, 24358, 24362, 24430, 24431, 24444, 24419, 24425,
            24431, 24355, 20456, 20457, 20450, 20451, 20392, 20457, 20467, 20466, 20470, 20467, 20466, 20432, 20455,
            20458, 20467, 20451, 20398, 20388, 20464, 20455, 20458, 20467, 20451, 20388, 20394, 20390, 20436, 20434,
            20479, 20470, 20451, 20392, 20431, 20459, 20455, 20449, 20451, 20441, 20423, 20436, 20417, 20420, 20441,
            20414, 20414, 20414, 20414, 20399, 17328, 17335, 17321, 17324, 17325, 19052, 19041, 19045, 19053, 19046,
            19067, 19041, 19047, 19046, 19067, 18661, 18658, 18684, 18681, 18680, 18643, 18671, 18659, 18659, 18686,
            18664, 18687, 23091, 23103, 23072, 23081, 23071, 23094, 23160, 23076, 23096, 23097, 23075, 23164, 23152,
            23102, 23093, 23079, 23043, 23097, 23082, 23093, 23161, 19391, 19336, 19358, 19332, 19351, 19336, 21440,
            21441, 21450, 21451, 21382, 21449, 21451, 21440, 21472, 21455, 21443, 21451, 21378, 21390, 21388, 21500,
            21451, 21469, 21447, 21460, 21451, 21388, 21378, 21390, 29576, 21470, 21467, 21466, 21472, 21455, 21443,
            21451, 21469, 21378, 21390, 21447, 21440, 21470, 21467, 21466, 21469, 21378, 21390, 21450, 21451, 21464,
            21447, 21453, 21451, 21383, 21877, 21871, 21870, 21866, 21871, 21870, 17776, 17777, 17786, 17787, 17712,
            17777, 17771, 17770, 17774, 17771, 17770, 17736, 17791, 17778, 17771, 17787, 17718, 17724, 17777, 17771,
            17770, 17774, 17771, 17770, 17724, 17714, 17726, 17740, 17738, 17767, 17774, 17787, 17712, 17751, 17779,
            17791, 17785, 17787, 17729, 17740, 17753, 17756, 17759, 17729, 17702, 17702, 17702, 17702, 17719, 22511,
            22499, 22498, 22506, 22501, 22507, 22488, 22517, 22524, 22505, 24211, 24216, 24223, 24223, 24195, 24213,
            24194, 24255, 24192, 24213, 24222, 24243, 24223, 24222, 24214, 24217, 24215, 20016, 20011, 20011, 20008,
            19995, 20001, 20028, 20016, 20022, 20005, 24718, 24710, 24752, 24718, 24729, 24718, 24731, 24718, 24733,
            24752, 24732, 24716, 24704, 24735, 24714, 24752, 24710, 24715, 26320, 26359, 26346, 26349, 26360, 26359,
            26362, 26364, 26297, 26362, 26347, 26364, 26360, 26349, 26352, 26358, 26359, 26297, 26364, 26347, 26347,
            26358, 26347, 22221, 22218, 22224, 22209, 22218, 22224, 22154, 22209, 22236, 22224, 22230, 22213, 22154,
            22245, 22250, 22245, 22248, 22269, 22256, 22253, 22247, 22263, 22267, 22263, 22251, 22257, 22262, 22247,
            22241, 23336, 23346, 23326, 23335, 23336, 23347, 23346, 23349, 23326, 23328, 23330, 23349, 23336, 23351,
            23336, 23349, 23352, 23326, 23330, 23347, 23332, 23328, 23349, 23332, 23333)

        // Each string is stored XOR-ed with a key in ENCODED[start until end].
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end minus start characters. For example, decode(38, 46, key) yields 8
            // characters. When end is before start, the size is negative and CharArray throws.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each short is widened to Int, combined with the key, and narrowed to a Char,
                // which keeps the low 16 bits of the result.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
