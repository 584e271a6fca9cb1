/*
 * Routes every click from many unrelated screens through one listener and picks the behaviour from
 * an integer action code given at construction. onClick casts the stored target to the type that
 * its action code expects and then drives that object's view model, controller or views directly.
 * Many branches depend on nullable state and return early or do nothing when it is missing.
 * Several branches take strings at runtime from the shared short table in the companion object, so
 * the table slices and XOR keys used at each call site must stay in step with that table.
 */
package garteto.clicklistener

import android.graphics.Color
import android.view.View

import com.beautify.studio.impl.common.brushFragment.BeautifyBrushFragment
import com.google.android.gms.tasks.Tasks
import com.google.android.material.search.SearchView
import com.picsart.auth.impl.signup.presentation.steps.nonetworkpage.NoNetworkFragment
import com.picsart.chooser.albumsapi.dropbox.presenter.DropboxAlbumsFragment
import com.picsart.collections.CollectionItemsFragment
import com.picsart.collections.CollectionsAnalyticParams
import com.picsart.home.FeedUiModel
import com.picsart.image.ImageItem
import com.picsart.premium.packagelist.PremiumPackageListFragment
import com.picsart.share.ShareSettingsWrapper
import com.picsart.social.SocialAction
import com.picsart.social.gallery.largeview.LargeViewController
import com.picsart.studio.actionSheet.api.ActionType
import com.picsart.studio.actionSheet.internal.ActionBottomSheet
import com.picsart.studio.apiv3.util.AnalyticUtils
import com.picsart.studio.common.constants.SourceParam
import com.picsart.studio.editor.beautify.eyeColor.EyeColorFragment
import com.picsart.studio.editor.beautify.eyeColor.LensItem
import com.picsart.studio.editor.events.EventsFactory
import com.picsart.studio.editor.tool.aienhance.loading.AIEnhanceLoadingFragment
import com.picsart.studio.editor.tool.aireplace.AIReplaceBrushCallback
import com.picsart.studio.editor.tool.aireplace.AIReplaceFragment
import com.picsart.studio.editor.tool.cutout.CutoutFragment2
import com.picsart.studio.editor.tool.detach.DetachFragment
import com.picsart.studio.editor.tool.remove.tools.ObjectRemovalTool
import com.picsart.studio.editor.tool.remove.ui.ObjectRemovalFragment
import com.picsart.studio.editor.tools.addobjects.text.ui.fragments.GeneratedTextFragment
import com.picsart.studio.editor.video.music.MusicRecorderFragment
import com.picsart.studio.reusableviews.alertview.AlertActionType
import com.picsart.studio.reusableviews.alertview.AlertView
import com.picsart.studio.share.SharePlatformFragment
import com.picsart.studio.share.saveTemplate.SaveAsTemplateFragment
import com.picsart.studio.share.saveTemplate.SaveTemplateUiState
import com.picsart.subscription.fakesubs.FakeSubscriptionFragment
import com.picsart.userProjects.api.projectEditorActions.ProjectEditorActionsSharedViewModel
import com.picsart.video.blooper.blooperFragments.BlooperBubblesFragment
import com.picsart.video.blooper.blooperFragments.BlooperWordsFragment
import com.picsart.video.blooper.navCoordinators.BlooperBubblesNavCoordinator
import com.picsart.video.blooper.navCoordinators.BlooperWordsNavCoordinator
import com.socialin.android.photo.draw.BrushSettingsSeekBar

import io.sentry.android.core.r

import java.util.Locale

import garteto.actionitems.ActionSheetItem
import garteto.analytics.EventTracker
import garteto.bundle.BundleHelper
import garteto.clickable.ClickableItem
import garteto.clipboard.ClipboardHelper
import garteto.colorevents.ColorPickerEvent
import garteto.dispersion.HistoryButtonsPanel
import garteto.executors.ExecutorProvider
import garteto.feed.FeedItemActionListener
import garteto.feed.FeedItemClickListener
import garteto.feed.FeedItemController
import garteto.hexcolor.HexColorFragment
import garteto.historytasks.HistoryTask
import garteto.premium.PackageTypes
import garteto.projectactions.ProjectEditorAction
import garteto.templateevents.TemplateEvent
import garteto.toast.ToastHelper
import garteto.voting.VotingImagesFragment

import picsart.colorpickerviews.carousel.CarouselAction
import picsart.colorpickerviews.carousel.CarouselControlView

/**
 * Holds one target and one action code per instance, so each button gets its own handler; if the
 * target is not the type that the action code expects, the cast in onClick throws
 * ClassCastException.
 */
class ClickHandler(
    @JvmField
    val target: Any?,
    @JvmField
    val clickAction: Int,
) : View.OnClickListener {

    /**
     * Keeps a single table shared by all instances; each call site picks its own slice and key.
     */
    companion object {

        // Encoded string table, read through decode()
        private val encodedStrings: ShortArray =
            shortArrayOf(-30697, -30699, -30716, -30682, -30703, -30692, -30715, -30699, -30632, -30626, -30626,
                -30626, -30631, -25213, -30920, -30951, -30973, -30972, -30945, -30974, -30967, -30925, -30945, -30946,
                -30972, -30974, -30945, -30948, -30948, -30955, -30974, -30914, -30955, -30969, -30456, -30445, -30445,
                -30448, -30429, -30433, -30455, -30456, -30445, -30455, -30456, -29720, -29713, -29721, -29714, -32345,
                -32336, -32346, -32336, -32351, -29845, -29836, -29831, -29832, -29838, -29886, -29847, -29841, -29828,
                -29826, -29834, -29842, -29004, -29002, -29023, -28996, -28998, -28997, -26361, -26341, -26367, -26362,
                -26345, -26351, -29021, -29019, -29006, -29053, -28993, -29019, -29022, -29005, -29003, -26583, -26572,
                -26577, -26591, -26577, -26584, -32262, -32264, -32277, -32275, -32307, -32288, -32279, -32260, -31496,
                -31515, -31500, -31492, -31547, -31512, -31519, -31500, -30886, -30905, -30884, -30894, -30884, -30885,
                -30874, -30884, -30895, -18348, -18360, -18350, -18347, -18364, -18366, -18316, -18354, -18365, -24734,
                -24722, -24723, -24723, -24732, -24734, -24715, -24728, -24722, -24721, -24760, -24731, -25425, -25437,
                -25440, -25440, -25431, -25425, -25416, -25435, -25437, -25438, -25470, -25427, -25439, -25431, -28767,
                -28746, -28752, -28740, -28738, -28738, -28746, -28739, -28745, -28750, -28761, -28742, -28740, -28739,
                -28793, -28758, -28765, -28746, -31901, -31893, -31878, -31898, -31903, -31894, -26750, -26743, -26733,
                -26748, -26742, -26749, -26695, -26734, -26745, -26730, -28613, -28633, -28629, -28639, -28631, -28636,
                -28663, -28629, -28612, -28639, -28633, -28634, -26270, -26265, -26259, -26261, -26272, -26243, -26261,
                -29866, -29884, -29867, -30906, -30907, -30901, -30898, -30909, -30908, -30899, -17748, -17749, -17745,
                -17733, -17734, -17753, -17752, -17737, -25958, -25983, -25983, -25982, -25935, -25956, -25973, -25981,
                -25983, -25960, -25973, -16590, -16599, -16605, -16600, -24732, -24730, -24713, -24768, -24725, -24726,
                -24721, -24729, -24763, -24719, -24734, -24732, -24722, -24730, -24723, -24713, -24754, -24734, -24723,
                -24734, -24732, -24730, -24719, -24789, -24787, -24787, -24787, -24790, -28087, -28067, -28082, -28088,
                -28094, -28086, -28095, -28069, -28062, -28082, -28095, -28082, -28088, -28086, -28067, -32651, -32649,
                -32672, -32643, -32645, -32646, -32697, -32644, -32651, -32666, -32655, -32656, -32702, -32643, -32655,
                -32669, -32679, -32645, -32656, -32655, -32648, -25772, -25770, -25791, -25764, -25766, -25765, -25759,
                -25780, -25787, -25776, -25786, -30288, -30293, -30328, -30293, -30285, -30303, -30282, -30329, -30299,
                -30281, -30303, -30228, -30230, -30230, -30230, -30227, -27810, -27887, -27897, -27882, -27825, -27811,
                -27812, -16403, -16388, -16386, -16394, -16388, -16390, -16392, -16431, -16396, -16402, -16407, -16435,
                -16388, -16401, -16388, -16400, -16402, -16826, -16832, -16809, -16826, -16810, -16825, -16804, -16827,
                -16831, -16804, -16806, -16805, -16822, -16806, -16805, -16822, -16803, -16806, -16807, -16815)

        // XORs the table entries in [start, end) with key
        private fun decode(start: Int, end: Int, key: Int): String {
            // Each short is widened to Int, XORed with the key and truncated to a Char, so the
            // result always has end - start characters; for example decode(13, 14, ...) yields a
            // single character and decode(354, 374, ...) yields twenty.
            return CharArray(end - start) { (encodedStrings[start + it].toInt() xor key).toChar() }.concatToString()
        }
    }

    /**
     * Any action code outside 0 to 28, including negative codes, falls through to the hex-paste
     * branch at the end.
     */
    override fun onClick(view: View?) {
        when (clickAction) {
            0 -> (target as SearchView).g()
            1 -> {
                val alertView = target as AlertView
                // The optional retry callback runs first; the action listener is then always told
                // RETRY, even when no callback is set.
                alertView.onRetryClick?.invoke()
                alertView.actionListener.onAction(AlertActionType.RETRY)
            }

            // Sends the view model one fixed action name, taken from table entries 354 to 373.
            2 -> (target as FakeSubscriptionFragment).viewModel().onAction(decode(354, 374, -16875))
            3 -> {
                val votingFragment = target as VotingImagesFragment
                val position = votingFragment.findSelectedPosition()
                // A position of -1 means nothing is selected, and then the whole vote step is
                // skipped.
                if (position != -1) {
                    votingFragment.viewModel().selectedPosition = position
                    val imageAdapter = votingFragment.imagesAdapter
                    if (imageAdapter != null) {
                        // The adapter item is cast to a nullable ImageItem, so a null entry at
                        // that position also skips the vote.
                        val image = imageAdapter.items[position] as ImageItem?
                        if (image != null) {
                            image.setVoteSource(votingFragment.voteSource)
                            // The status and the last argument both come from the current vote
                            // state: an image that is already voted sends status 2 with false, and
                            // an unvoted one sends status 1 with true.
                            val status = if (image.isVoted()) 2 else 1
                            votingFragment.sendVote(status, image.getKey(), image.getId(), !image.isVoted())
                        }
                    }
                }
            }

            4 -> (target as ClickableItem).performAction()
            5 -> {
                val packageListFragment = target as PremiumPackageListFragment
                // The category is lowercased with Locale.ROOT, so mapping it to a package type
                // does not change with the device language.
                packageListFragment.viewModel().packageType = PackageTypes.fromCategory(
                    packageListFragment.packageListParams.category.lowercase(Locale.ROOT)
                )
                packageListFragment.reloadPackages()
            }

            6 -> (target as androidx.appcompat.app.d_2).dismiss()
            7 -> {
                val sharePlatformFragment = target as SharePlatformFragment
                // The save-options click is tracked before the sheet is built, using the SECONDARY
                // source value and the share arguments' analytics data.
                sharePlatformFragment.shareViewModel().trackSaveOptionsClick(
                    SourceParam.SECONDARY.getValue(),
                    sharePlatformFragment.shareArguments().analyticsData
                )
                // Initializes the lazily created helper
                sharePlatformFragment.saveOptionsHelper.value
                val fragmentManager = sharePlatformFragment.childFragmentManager
                val actionSheetController = sharePlatformFragment.actionSheetController.value
                val isVideo = sharePlatformFragment.shareArguments().isVideo

                val shareSettingsWrapper = sharePlatformFragment.shareSettings.value as ShareSettingsWrapper
                val isAutoSaveEnabled = shareSettingsWrapper.isAutoSaveEnabled()

                // The menu always has two entries, an upload or info entry and then a save entry;
                // for example, with auto-save on for a picture it becomes [AUTO_SAVE_INFO,
                // SAVE_PICTURE].
                val mainMenuItems = buildList {
                    if (isAutoSaveEnabled)
                        add(ActionType.AUTO_SAVE_INFO)
                    else add(ActionType.PRIVATE_UPLOAD)
                    if (isVideo)
                        add(ActionType.SAVE_VIDEO)
                    else add(ActionType.SAVE_PICTURE)
                }
                // Clears the sub-menu flag before the controller's item list is replaced with the
                // main menu.
                actionSheetController.isSubMenuOpen = false
                val itemMapper = actionSheetController.itemMapper
                // Each of the four types that mainMenuItems can hold maps to exactly one sheet
                // item; the picture and video save items share the same last resource id, while
                // the info entry is a plain formatted string with an empty argument.
                actionSheetController.items.value = mainMenuItems.map { type ->
                    when (type) {
                        ActionType.PRIVATE_UPLOAD -> itemMapper.createItem(type, 2132020690, 2132020745, 2131233188)
                        ActionType.SAVE_PICTURE -> itemMapper.createItem(type, 2132018803, 2132020723, 2131233179)
                        ActionType.SAVE_VIDEO -> itemMapper.createItem(type, 2132020700, 2132020721, 2131233179)
                        ActionType.AUTO_SAVE_INFO -> ActionSheetItem.Info(itemMapper.resources.getString(2132020351, ""))
                    }
                }
                // A new bottom sheet is shown on the fragment's child manager with no tag, on
                // every click.
                ActionBottomSheet().show(fragmentManager, null)
            }

            8 -> {
                val objectRemovalFragment = target as ObjectRemovalFragment
                val msg = objectRemovalFragment.viewModel()
                val hasMask = objectRemovalFragment.maskState.hasMask()
                val isAutoDetect = objectRemovalFragment.isAutoDetect
                // The removal task is requested with the current mask flag; if it comes back
                // cancelled, nothing below runs: no apply, no counter change and no tracking.
                val task = (msg.tool() as ObjectRemovalTool).applyRemoval(hasMask)
                if (task.isCanceled) return
                // The tracked value comes from one of two table slices, picked by whether
                // auto-detect is on.
                val eventValue = if (isAutoDetect) decode(216, 224, -17714) else decode(224, 235, -25874)
                msg.onApply()
                // Counts the apply after onApply has run, so a cancelled task never raises the
                // count.
                msg.applyCount = msg.applyCount + 1
                msg.trackEvent(decode(235, 239, -16569), eventValue)
                (msg.tool() as ObjectRemovalTool).overlay.setResult(null)
                // The continuation is attached only after the overlay result has been cleared.
                task.continueWith(r(msg, 10))
            }

            9 -> (target as DropboxAlbumsFragment).viewModel().onLoginClick()
            10 -> {
                val eyeColorView = (target as EyeColorFragment).eyeColorView
                val previousItems = eyeColorView.lensItems
                // A second lens is added only when exactly one exists; with zero or two or more
                // lenses, or a null list, the click does nothing.
                if (previousItems != null && previousItems.size == 1) {
                    val newItem = LensItem().apply {
                        lens = previousItems[0].lens
                        setPosition(eyeColorView.image.width / 2, eyeColorView.image.height / 2)
                        // The radius is a twentieth of the image width, so an 800-pixel-wide image
                        // gives 40f, with 50f used when the image is null.
                        setRadius(eyeColorView.image?.let { (it.width / 20).toFloat() } ?: 50f)
                        setBitmap(eyeColorView.image)
                        // The lens and its opacity are copied from the first lens, so both eyes
                        // start alike.
                        opacity = previousItems[0].opacity
                    }
                    previousItems.add(newItem)

                    (eyeColorView.listener as EyeColorFragment).run {
                        // The add button is disabled once the second lens exists, which keeps the
                        // list at two through this path.
                        addButton.isEnabled = false
                        adjustButton.isSelected = false
                    }
                    // Redraws the view so the new lens appears at once.
                    eyeColorView.invalidate()
                }
            }

            11 -> (target as AIEnhanceLoadingFragment).apply {
                // The cancel flag is set before dismissing; dismissAllowingStateLoss does not
                // throw if the fragment's state is already saved.
                isCancelled = true
                dismissAllowingStateLoss()
            }

            12 -> (target as SaveAsTemplateFragment).run {
                // Only a Ready state continues; in any other state the run block returns, so
                // neither the event nor the save action is sent.
                val editorUiModel = templateViewModel().state.value as? SaveTemplateUiState.Ready ?: return@run
                eventViewModel().onEvent(TemplateEvent.SaveClicked)
                (projectActionsViewModel.value as ProjectEditorActionsSharedViewModel).dispatch(
                    ProjectEditorAction.SaveTemplate(
                        editorUiModel.project
                    )
                )
            }

            13 -> (target as NoNetworkFragment).handleAction(2)
            14 -> {
                val replaceFragment = target as AIReplaceFragment
                // If no brush fragment is open, the click does nothing.
                replaceFragment.brushFragment?.close(AIReplaceBrushCallback(replaceFragment))
            }
            15 -> {
                (target as CarouselControlView).onAction?.invoke(CarouselAction.ButtonClick)
            }
            16 -> (target as GeneratedTextFragment).run {
                // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
                val isPanelVisible = binding().suggestionsPanel.visibility == View.VISIBLE
                trackAction(1, viewModel().originId, isPanelVisible)
            }
            // The target is a click lambda; a null target is skipped, but a non-null target with a
            // null view throws at view!!.
            17 -> (target as Function1<View, Unit>?)?.invoke(view!!)
            18 -> {
                val gallery = target as CollectionItemsFragment
                // Saves the collection batch under the fragment's referrer and page name; the
                // analytics params are mostly empty or default values, with two fields taken from
                // table slices.
                gallery.saveActionViewModel().save(
                    gallery.analyticsReferrer,
                    true,
                    gallery.originPage.name,
                    CollectionsAnalyticParams(
                        0, "", SourceParam.COLLECTION.getValue(), "", -1L, "", "", "", "", "", "", false,
                        SocialAction.SAVE, "", decode(177, 187, -26650), null, false, false, "", false,
                        decode(206, 209, -29904), false, false, null, null, false
                    ),
                    gallery.batchId
                )
            }
            // Every registered listener is visited, but each one is called only when feedItem is
            // non-null.
            19 -> (target as LargeViewController).run {
                (listeners as HashSet<FeedItemClickListener>).forEach { listener ->
                    feedItem?.let { listener.onItemClick(position, it.id, it.itemType) }
                }
            }

            20 -> (target as FeedItemController).run {
                (listeners as HashSet<FeedItemActionListener>).forEach {
                    // Unlike the branch above, listeners are always called here, with -1 and IMAGE
                    // standing in when feedItem is null.
                    it.onAction(
                        position,
                        feedItem?.id ?: -1L,
                        feedItem?.itemType ?: FeedUiModel.FeedItemUiModel.FeedItemType.IMAGE
                    )
                }
            }

            21 -> (target as BeautifyBrushFragment).viewModel().onResetClick()
            22 -> {
                val bubblesFragment = target as BlooperBubblesFragment
                val coordinator = bubblesFragment.navCoordinator() as BlooperBubblesNavCoordinator
                val selectedItems = bubblesFragment.viewModel().selectedItems
                coordinator.openBEExportFragment(
                    bubblesFragment,
                    BundleHelper.bundleOf(Pair(decode(54, 66, -29923), selectedItems))
                )
            }

            23 -> (target as BlooperWordsFragment).run {
                (navCoordinator() as BlooperWordsNavCoordinator).close(this)
            }
            24 -> {
                val seekBar = target as BrushSettingsSeekBar
                // A locked seek bar ignores the click.
                if (!seekBar.isLocked) {
                    // The button flag is set before the progress changes, so whatever reacts to
                    // the change can see that a button caused it.
                    seekBar.isFromButton = true
                    // Steps the value down by one, for example from 10 to 9; no lower bound is
                    // checked here.
                    seekBar.setProgress(seekBar.currentValue - 1)
                }
            }

            25 -> {
                val recorderFragment = target as MusicRecorderFragment
                // Records the click name in clickedActions before recording finishes, so it is
                // already in the list when finishRecording runs.
                recorderFragment.clickedActions.value.add(decode(49, 54, -32299))
                recorderFragment.finishRecording()
            }

            26 -> (target as CutoutFragment2).run {
                // The tracking event is sent only while a context is attached, but onTopMenuClick
                // runs either way.
                if (context != null) {
                    EventTracker.track(
                        EventsFactory.EditTopMenuItemClickEvent(
                            sessionId,
                            origin,
                            decode(34, 45, -30340),
                            decode(45, 49, -29823)
                        )
                    )
                }
                onTopMenuClick()
            }

            27 -> (target as DetachFragment).run {
                // The helper is deactivated first; if the binding's tool view or the controller is
                // null, the branch stops after that.
                itemToolHelper?.setActive(false)
                val brushView = binding?.toolView ?: return@run
                val brushController = toolController ?: return@run
                brushController.selectTool(brushView, null, false, false)
            }

            28 -> (target as HistoryButtonsPanel).historyController?.run {
                // Goes on only when a later state exists after currentIndex; for example, with 5
                // states, index 3 continues but index 4 stops, and null states count as size 1, so
                // only an index below 0 would pass.
                if (currentIndex < (states?.size ?: 1) - 1) {
                    // tryAcquire returns false without blocking while the permit is held, so a
                    // click during a running task is dropped instead of queued.
                    if (semaphore.tryAcquire())
                        // The history task runs on an executor looked up by a name from table
                        // entries 14 to 33.
                        Tasks.call(ExecutorProvider.getExecutor(decode(14, 34, -30864)), HistoryTask(this, 3))
                }
            }

            else -> {
                val hexColorFragment = target as HexColorFragment
                val data =
                    ClipboardHelper.clipboardManager(hexColorFragment.requireContext()).primaryClip

                if (data != null) {
                    // Only the first clip item is read, and text longer than six characters is cut
                    // to its first six, so "FF00AA99" becomes "FF00AA".
                    var clipText = data.getItemAt(0).coerceToText(hexColorFragment.context).toString()
                    if (clipText.length > 6) {
                        clipText = clipText.substring(0, 6)
                    }

                    // Text shorter than six characters, such as "FFF", gets the error toast below.
                    if (clipText.length == 6) {
                        // Every character has to be one of the accepted hex characters
                        if (clipText.all { hexColorFragment.hexCharacters.contains(it.toString()) }) {
                            hexColorFragment.hexInput.setText(clipText.uppercase(Locale.getDefault()))
                            // The colour string is a single decoded character followed by the six
                            // checked characters.
                            hexColorFragment.selectedColor = Color.parseColor(decode(13, 14, -25184) + clipText)

                            val hsv = hexColorFragment.hsv
                            // colorToHSV fills the fragment's own hsv array in place, and that
                            // same array is then passed to the palette.
                            Color.colorToHSV(hexColorFragment.selectedColor, hsv)
                            val colorPalette = hexColorFragment.colorPicker
                            colorPalette.color = hexColorFragment.selectedColor
                            colorPalette.updateColor()
                            colorPalette.setHsv(hsv)

                            ToastHelper.show(
                                hexColorFragment.context,
                                hexColorFragment.resources.getString(2132017924),
                                null,
                                0,
                                48
                            )
                        } else {
                            ToastHelper.show(
                                hexColorFragment.context,
                                hexColorFragment.resources.getString(2132017935),
                                null,
                                0,
                                48
                            )
                        }
                    } else {
                        ToastHelper.show(
                            hexColorFragment.context,
                            hexColorFragment.resources.getString(2132017935),
                            null,
                            0,
                            48
                        )
                    }
                }

                // The paste is tracked on every click, even when the clipboard is empty or the
                // text was rejected.
                AnalyticUtils.getInstance(hexColorFragment.context)
                    .track(ColorPickerEvent.Paste(hexColorFragment.source, SourceParam.HEX_PASTE.getValue()))

                // The popup is dismissed on every click, whatever the paste result.
                hexColorFragment.popup.dismiss()
            }
        }

    }
}
