/*
 * CaseFunction0 is a zero-argument function object that holds a receiver and an integer selector.
 * Each call casts the receiver to the type that selector expects and runs one small job. Depending
 * on the branch, it returns a built object, a value read from the receiver, or Unit. Callers must
 * pair each id with a target of the matching type, because a mismatch only shows up as a
 * ClassCastException when invoke runs. The companion keeps a packed table of masked characters and
 * a decoder that turns slices of it into exception messages, bundle keys and log text.
 */
package garteto.animation

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.beautify.studio.impl.common.presentation.lifecycle.OfflineToolComponent
import com.beautify.studio.impl.redEye.presentation.RedEyeFragment
import com.beautify.studio.impl.relight.RelightFragment
import com.beautify.studio.settings.entity.BeautifyTools
import com.ds.cascade.molecules.bottomsheet.CascadeBottomSheet
import com.ds.picsart.view.text.PicsartTextView
import com.homebutton.tton.easytouci.R
import com.picsart.analytics.internal.AnalyticsEngine
import com.picsart.chooser.ChooserAnalyticsData
import com.picsart.chooser.ChooserItemLoaded
import com.picsart.chooser.MediaType
import com.picsart.chooser.media.AlbumType
import com.picsart.chooser.media.albums.service.AlbumsServiceImpl
import com.picsart.chooser.root.collections.presenter.CollectionItemsViewModel
import com.picsart.chooser.root.files.ChooserFilesBaseFragment
import com.picsart.chooser.sticker.StickerChooserConfig
import com.picsart.chooser.sticker.collections.items.presenter.CollectionStickersFragment
import com.picsart.chooser.sticker.collections.items.presenter.CollectionStickersViewModel
import com.picsart.chooser.template.discover.tags.presenter.TagTemplatesFragment
import com.picsart.chooser.view.zoom.ZoomingRecyclerView
import com.picsart.createflow.dolphin3.presenter.album.CfAlbumChooserFragment
import com.picsart.effect.core.TargetType
import com.picsart.jedi.presentation.container.MiniAppWebViewFragment
import com.picsart.logger.PALog
import com.picsart.masker.BrushViewModel
import com.picsart.share.ShareViewModel
import com.picsart.spaces.impl.presenter.spacespage.ContainerFragment
import com.picsart.studio.apiv3.model.Settings
import com.picsart.studio.common.selection.Resource
import com.picsart.studio.editor.core.CacheableBitmap
import com.picsart.studio.editor.main.viewmodel.EditorActivityViewModel
import com.picsart.studio.editor.video.coordinatorNew.GraphImageLayerNode
import com.picsart.studio.profile.collections.UserCollectionsFragment
import com.picsart.userProjects.api.analytics.AnalyticParams
import com.picsart.userProjects.api.files.UserFilesArguments
import com.picsart.userProjects.internal.files.UserFilesFragment
import com.picsart.userProjects.internal.files.store.FilesStore
import com.picsart.videomusic.VideoMusicViewModel
import com.tokens.radius.RadiusSystem
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import java.util.Locale
import garteto.album.AlbumItem
import garteto.albumui.AlbumItemsAdapter
import garteto.beautifyconfig.BeautifyToolConfig
import garteto.beautifyparams.BeautifyToolParams
import garteto.bundlereader.ParcelableReader
import garteto.cells.CellContainerView
import garteto.chooserargs.ChooserArgs
import garteto.chooserstate.ChooserStateHolder
import garteto.colorresources.ColorProvider
import garteto.colortokens.ColorSystem
import garteto.collectionsui.CollectionsAction
import garteto.display.DisplayUtils
import garteto.emptystate.EmptyStateBuilder
import garteto.logging.DebugLog
import garteto.observable.StateHolder
import garteto.parameters.Parameters
import garteto.socialcard.SocialCardState
import garteto.stickers.StickerTabAdapterFactory
import garteto.beautify3.SessionTypeResolver
import garteto.scopes.KoinScopeRegistry
import garteto.typography.TypographyApiModel
import garteto.typographyview.TypographyHolder
import org.koin.core.scope.Scope

/**
 * Dispatches to one of several lazily evaluated factories, selected by [id].
 */
class CaseFunction0(val target: Any?, val id: Int) : () -> Any? {
    /**
     * Nothing is cached, so every call rebuilds its result; two invocations of an object-building
     * branch return two distinct instances.
     */
    override fun invoke(): Any? {
        // Decoded on every call whatever the branch, though only branches 9 and 10 use it, as the
        // IllegalArgumentException text.
        val message = decodeString(0, 24, 22840)
        // Any id not listed here, including negative ones, falls to the else branch and so needs a
        // MiniAppWebViewFragment target.
        return when (id) {
            0 -> {
                (target as RedEyeFragment).setLoadingVisible(true)
                Unit
            }
            1 -> {
                // The column count follows the view model; for example, a spanCount of 3 gives a
                // vertical staggered grid with three columns.
                val spanCount = (target as TagTemplatesFragment).templatesViewModel().spanCount
                StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            }
            2 -> (target as BrushViewModel).brushState
            3 -> (target as RelightFragment).relightViewModel().relightController.currentSettings()
            // The three leading arguments are fixed, and the config given as target is passed as
            // the second parameter.
            4 -> Parameters.of(BeautifyToolParams(false, 2, 0), target as BeautifyToolConfig)
            5 -> Parameters.of(target as BeautifyTools)
            6 -> Parameters.of(target as TargetType)
            7 -> {
                val fragment = target as UserCollectionsFragment
                val context = fragment.context
                val isEmptyState = fragment.isEmptyState
                // The action is built even when the context turns out to be null, but it is
                // attached only in the empty-state path.
                val action = CollectionsAction(fragment, 4)
                // A fragment with no context yields null instead of an empty-state view.
                if (context != null) {
                    val widthPx = DisplayUtils.widthPx(context)
                    val heightPx = DisplayUtils.heightPx(context)
                    val builder = EmptyStateBuilder(context, widthPx, heightPx)
                    // If isEmptyState is true, the no-collections icon is used; if it is false,
                    // the same builder shows the error icon.
                    builder.iconRes = if (isEmptyState) R.drawable.ic_no_collections else R.drawable.ic_error_data
                    // Only the empty case gets a button and a click action; the error case shows
                    // just the generic message.
                    if (isEmptyState) {
                        builder.message = context.getString(R.string.collections_no_items_empty_subtitle)
                        builder.buttonText = context.getString(R.string.collections_no_items_empty_subtitle_button)
                            .uppercase(Locale.getDefault())
                        builder.setAction(action)
                    } else {
                        builder.message = context.getString(R.string.gen_something_wrong)
                    }
                    builder.build()
                } else {
                    null
                }
            }
            8 -> (target as ColorProvider).context.getColor(R.dimen.material_clock_period_toggle_vertical_gap)
            9 -> {
                val fragment = target as CollectionStickersFragment
                val activity = fragment.activity
                val model: CollectionStickersViewModel = fragment.stickersViewModel()
                // A null binding throws, so this branch may run only while the fragment's view
                // exists.
                val recyclerView: ZoomingRecyclerView = fragment.binding?.recyclerView
                    ?: throw IllegalArgumentException(message)
                val data: ChooserAnalyticsData = fragment.analyticsData()
                val stickerConfig = fragment.stickerConfigDelegate.value as StickerChooserConfig
                // The stickers view model is cast again to reach chooserConfig, so it must also be
                // a CollectionItemsViewModel.
                val chooserConfig = (fragment.stickersViewModel() as CollectionItemsViewModel).chooserConfig
                val source = decodeString(304, 315, 25610)
                StickerTabAdapterFactory(activity, model, recyclerView, source, data, stickerConfig, false, chooserConfig, 128)
            }
            10 -> {
                val key = decodeString(284, 304, 20809)
                // A missing key or a null value throws IllegalArgumentException; otherwise the
                // branch returns whatever restoreBitmap produces.
                val cacheable = (target as Bundle).getParcelable<Parcelable>(key) as CacheableBitmap?
                    ?: throw IllegalArgumentException(message)
                cacheable.restoreBitmap()
            }
            11 -> {
                val session = (target as OfflineToolComponent).toolSession
                // Without a tool session, the branch returns null and logs nothing.
                if (session != null) {
                    val scopeKey = androidx.fragment.app.p.a(session.owner)
                    val registry = KoinScopeRegistry.scopes
                    // The scope is looked up in the shared registry under a key derived from the
                    // session owner, and the result may be null.
                    val scope = com.facebook.appevents.v.l(decodeString(138, 155, 24641), scopeKey, registry) as Scope?
                    val tag = decodeString(155, 178, 16816)
                    // Every registry entry, key and value, is logged under the same tag before the
                    // resolver is looked up.
                    for (entry in registry.entries) {
                        DebugLog.logEntry(decodeString(178, 209, 20303), entry.key, decodeString(209, 219, 24297), entry.value, tag)
                    }
                    val header = decodeString(219, 252, 16529)
                    val suffix = decodeString(252, 253, 17420)
                    com.facebook.appevents.w.v(header, scope, suffix, tag)
                    // The safe call and safe cast mean that a null scope, or a result of another
                    // type, gives null instead of throwing.
                    val resolver = scope?.b(null, SessionTypeResolver::class, null) as? SessionTypeResolver
                    val prefix = decodeString(253, 284, 18707)
                    // The message is built as prefix, resolver and suffix; an absent resolver
                    // appears as "null".
                    PALog.debug(tag, StringBuilder(prefix).append(resolver).append(suffix).toString())
                    resolver
                } else {
                    null
                }
            }
            // Because && short-circuits, the target is cast and read only when the remote config
            // picks the multi-action variant; otherwise the branch returns false.
            12 -> Settings.getSocialSimpleCardConfig().isMultiActionVariant() &&
                (target as SocialCardState).isMultiActionAllowed
            13 -> {
                (target as ContainerFragment).closeSpace()
                Unit
            }
            14 -> (target as EditorActivityViewModel).editorSession.currentState()
            15 -> Parameters.of(target as ChooserArgs)
            // The delegate's value must be a StateHolder, or the cast throws.
            16 -> (target as ShareViewModel).shareStateDelegate.value as StateHolder
            17 -> {
                // Fails with a NullPointerException when any part of the node is missing.
                val node = target as GraphImageLayerNode
                node.imagePaint!!
                node.maskPaint!!
                node.transformMatrix!!
                node.layerBounds()!!
                Unit
            }
            18 -> {
                val cell = target as CellContainerView
                val context = cell.context
                val textView = PicsartTextView(context)
                textView.setTextColor(ColorSystem.Tokens.content.primary.base.colorInt())
                textView.setSingleLine()
                // With a single line and end truncation, long titles are cut with an ellipsis
                // instead of wrapping.
                textView.ellipsize = TextUtils.TruncateAt.END
                val cellHeight = cell.cellHeight
                val minHeight = io.sentry.util.c.m(16)
                // Heights inside the closed range from c.m(16) to c.m(48) get T3. A height equal
                // to either bound still gets T3, while anything below or above the range gets T5.
                val model = if (cellHeight <= io.sentry.util.c.m(48) && minHeight <= cellHeight) {
                    TypographyApiModel(Typography.T3, FontWights.MEDIUM)
                } else {
                    TypographyApiModel(Typography.T5, FontWights.MEDIUM)
                }
                (textView as TypographyHolder).setTypographyApiModel(model)
                // The view is attached to the cell before it is returned, so callers receive a
                // view that is already parented.
                cell.addTitleView(textView)
                textView
            }
            19 -> {
                val loaded = target as ChooserItemLoaded
                val type = loaded.contentType().value
                val url = loaded.url()
                val source = loaded.sourceType().value
                val previewUrl = loaded.previewUrl()
                val itemId = loaded.id
                val title = loaded.title()
                val isPremium = loaded.isPremium()
                // The argument order differs from the read order: isPremium goes before itemId and
                // title.
                Resource(type, url, source, previewUrl, isPremium, itemId, title)
            }
            // Using Locale.ROOT keeps the result the same on every device; for example, a constant
            // named ABC yields "abc".
            20 -> (target as MediaType).name.lowercase(Locale.ROOT)
            21 -> (target as ChooserStateHolder).state
            // Bundle.getBoolean returns false when the decoded key is absent from the extras.
            22 -> (target as ChooserFilesBaseFragment).filesViewModel().chooserConfig.extras
                .getBoolean(decodeString(84, 107, 19949))
            23 -> {
                val fragment = target as UserFilesFragment
                val arguments = fragment.arguments
                val filesArguments: UserFilesArguments? = if (arguments != null) {
                    // On API 33 and above, reading goes through ParcelableReader; older releases
                    // use the untyped getParcelable with a safe cast, so a value of the wrong type
                    // becomes null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ParcelableReader.readUserFilesArguments(arguments) as UserFilesArguments?
                    } else {
                        arguments.getParcelable<Parcelable>(decodeString(58, 84, 19433)) as? UserFilesArguments
                    }
                } else {
                    null
                }
                // When there are no arguments, params and source stay null, but the folder path is
                // always read from the store.
                val params: AnalyticParams? = filesArguments?.analyticParams
                val source = filesArguments?.source
                // The store state must be a FilesStore.State, or the cast throws.
                val folderPath = (fragment.store().state.value as FilesStore.State).location.folderPath()
                // The third argument is always true for this branch.
                Parameters.of(params, source, true, folderPath)
            }
            24 -> (target as VideoMusicViewModel).musicStateDelegate.value as StateHolder
            25 -> {
                val drawable = GradientDrawable()
                val system = RadiusSystem.R16
                val topLeft = system.pxValue
                val topRight = system.pxValue
                // Radii are given as x,y pairs in the order top-left, top-right, bottom-right,
                // bottom-left, so only the top corners are rounded by the R16 radius.
                drawable.setCornerRadii(floatArrayOf(topLeft, topLeft, topRight, topRight, 0.0f, 0.0f, 0.0f, 0.0f))
                // The target is used only here, to resolve the secondary surface color against the
                // sheet's theme.
                drawable.setColor(ColorSystem.surface.secondary.resolve((target as CascadeBottomSheet).colorTheme))
                drawable
            }
            // A value from the provider that is not a Boolean throws ClassCastException.
            26 -> (target as AnalyticsEngine).settingsProvider.resolve() as Boolean
            27 -> {
                val type = AlbumType.COLLECTIONS
                val album = AlbumItem(type.value)
                album.albumType = type
                // The album's id and its update key both come from the collections type value, so
                // repeated calls give albums with the same identity.
                album.albumId = type.value
                // The title and icon use literal resource ids; the string provider receives an
                // empty string as its second argument.
                album.title = (target as AlbumsServiceImpl).stringProvider.getString(2132020923, "")
                album.iconRes = 2131232237
                album.isSelectable = true
                album.isSystemAlbum = true
                album.updateKey(type.value)
                album
            }
            28 -> {
                val pagingSource = (target as CfAlbumChooserFragment).albumViewModel().albumPagingSource
                // The adapter is backed by the paging source held in the fragment's album view
                // model.
                AlbumItemsAdapter(pagingSource)
            }
            else -> (target as MiniAppWebViewFragment).loaderConfig()
        }
    }

    companion object {
        /**
         * Callers pass contiguous, non-overlapping slices of this table, each with its own mask;
         * changing any entry changes the string of the slice that contains it.
         */
        private val encodedStrings = shortArrayOf(
            22890, 22877, 22857, 22861, 22865, 22858, 22877, 22876, 22808, 22862, 22873, 22868,
            22861, 22877, 22808, 22863, 22873, 22859, 22808, 22870, 22861, 22868, 22868, 22806, 23454, 23505, 23495,
            23510, 23439, 23453, 23452, 22612, 22606, 22652, 22605, 22605, 22637, 22607, 22616, 22603, 22612, 22616,
            22602, 22648, 22611, 22620, 22623, 22609, 22616, 22617, 22637, 22607, 22610, 22603, 22612, 22617, 22616,
            22607, 19388, 19354, 19340, 19355, 19375, 19328, 19333, 19340, 19354, 19375, 19355, 19336, 19342, 19332,
            19340, 19335, 19357, 19399, 19362, 19372, 19376, 19382, 19368, 19387, 19374, 19386, 19887, 19896, 19875,
            19881, 19873, 19880, 19890, 19883, 19903, 19874, 19872, 19890, 19886, 19903, 19880, 19884, 19897, 19880,
            19890, 19883, 19873, 19874, 19898, 20377, 20354, 20385, 20354, 20378, 20360, 20383, 20398, 20364, 20382,
            20360, 20421, 20419, 20419, 20419, 20420, 22218, 22216, 22233, 22254, 22210, 22211, 22233, 22216, 22229,
            22233, 22149, 22147, 22147, 22147, 22148, 24611, 24612, 24608, 24628, 24629, 24616, 24615, 24632, 24606,
            24626, 24610, 24622, 24625, 24612, 24606, 24616, 24613, 16866, 16853, 16836, 16863, 16837, 16851, 16856,
            16867, 16851, 16863, 16832, 16853, 16852, 16884, 16857, 16864, 16834, 16863, 16838, 16857, 16852, 16853,
            16834, 20253, 20266, 20283, 20256, 20282, 20268, 20263, 20252, 20268, 20256, 20287, 20266, 20267, 20235,
            20262, 20255, 20285, 20256, 20281, 20262, 20267, 20266, 20285, 20335, 20260, 20266, 20278, 20335, 20262,
            20284, 20335, 24265, 24223, 24200, 24197, 24220, 24204, 24265, 24192, 24218, 24265, 16579, 16628, 16613,
            16638, 16612, 16626, 16633, 16578, 16626, 16638, 16609, 16628, 16629, 16597, 16632, 16577, 16611, 16638,
            16615, 16632, 16629, 16628, 16611, 16561, 16610, 16626, 16638, 16609, 16628, 16561, 16632, 16610, 16561,
            17452, 18753, 18806, 18791, 18812, 18790, 18800, 18811, 18752, 18800, 18812, 18787, 18806, 18807, 18775,
            18810, 18755, 18785, 18812, 18789, 18810, 18807, 18806, 18785, 18739, 18804, 18806, 18791, 18739, 18810,
            18784, 18739, 20778, 20776, 20778, 20769, 20780, 20776, 20779, 20773, 20780, 20758, 20779, 20768, 20797,
            20772, 20776, 20793, 20839, 20770, 20780, 20784, 25705, 25701, 25702, 25702, 25711, 25705, 25726, 25699,
            25701, 25700, 25721
        )

        // Decodes the XOR-masked slice [start, end) of encodedStrings.
        private fun decodeString(start: Int, end: Int, mask: Int): String {
            // If end equals start, the result is an empty string; if end is less than start, the
            // CharArray constructor throws, and bounds past the table throw an index exception.
            val length = end - start
            val decoded = CharArray(length)
            var i = 0
            while (i < length) {
                // Each code unit is widened to Int, XORed with the mask and narrowed back to Char;
                // for example, a stored 5 with mask 3 gives char code 6.
                decoded[i] = (encodedStrings[start + i].toInt() xor mask).toChar()
                i++
            }
            return String(decoded)
        }
    }
}
