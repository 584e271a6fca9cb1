/*
 * Routes one callback argument to one of many screens, chosen by the integer kind fixed at
 * construction, with target holding the screen, view model or controller that the branch casts it
 * to. Because the class implements Function1, an instance can be passed wherever a one-argument
 * lambda is expected, and invoke does the work each time the callback fires. Each branch casts
 * target and usually p1 to the types it expects, so a mismatched kind, target or argument fails
 * with a ClassCastException at call time. Most branches return Unit; kinds 2 and 21 return the
 * result of the call they end with. Literal keys, event names and messages are rebuilt on each use
 * by the companion's decode, from slices of one shared table.
 */
package garteto.animation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import com.beautify.studio.impl.bodyenhancement.BodyEnhancementViewModel
import com.beautify.studio.impl.common.TouchType
import com.beautify.studio.impl.common.aiToolsExecution.ProgressBarUpdater
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView
import com.beautify.studio.impl.detail.presentation.DetailFragment
import com.beautify.studio.impl.redEye.presentation.RedEyeFragment
import com.beautify.studio.impl.relight.RelightFragment
import com.picsart.auth.impl.signin.presentation.SignInFragment
import com.picsart.chooser.ChooserAnalyticsData
import com.picsart.chooser.ChooserTabType
import com.picsart.chooser.media.AlbumModel
import com.picsart.chooser.media.AlbumType
import com.picsart.chooser.media.albums.presenter.AlbumChooserFragment
import com.picsart.chooser.root.discover.presenter.ChooserDiscoverFragment
import com.picsart.chooser.root.discover.presenter.ChooserDiscoverViewModel
import com.picsart.createflow.dolphin3.presenter.album.CfAlbumChooserFragment
import com.picsart.createflow.dolphin3.presenter.album.CreateFlowAlbumContainerFragment
import com.picsart.extensions.android.addQueryParameter
import com.picsart.growth.reusables.impl.feedback.presentation.FeedbackModal
import com.picsart.masker.BrushFragmentForAi
import com.picsart.studio.brushlib.editor.draw.EditorDrawingView
import com.picsart.studio.editor.main.EditorActivity
import com.picsart.studio.editor.main.flow.EditorHomeReplayFlow
import com.picsart.studio.editor.tool.removebackground.background.BackgroundSettingsFragment
import com.picsart.studio.editor.tools.addobjects.fragments.ItemEditorRasterFragment
import com.picsart.studio.editor.tools.addobjects.items.collage.CollageItem
import com.picsart.studio.editor.tools.templates.BackgroundFragment
import com.picsart.studio.editor.tools.templates.TemplatesWrapperFragment
import com.picsart.studio.editor.tools.templates.tools.ItemTool
import com.picsart.studio.editor.video.cropNew.VideoCropFragment
import com.picsart.studio.editor.video.fx.CenterSelectedVideoEffectSettingsFragment
import com.picsart.studio.editor.video.fx.VideoFxEffectToolFragment
import com.picsart.studio.model.EditHistoryExtras
import com.picsart.studio.profile.UserSpaceFragment
import com.picsart.subscription.SubscriptionCloseButton
import com.picsart.subscription.SubscriptionOfferActivity
import com.picsart.subscription.gold.OfferScreenBaseActivity
import com.picsart.subscription.gold.SubscriptionFullScreenCallbackActivity
import com.picsart.subscription.goldnew.RetentionGoldPageFragment
import com.picsart.userProjects.api.files.FileItem
import com.picsart.userProjects.internal.files.store.FilesStoreIntent
import com.picsart.videomusic.MusicItem
import com.socialin.android.preference.settings.ShowSettingsActivity
import java.util.concurrent.CancellationException
import kotlin.jvm.functions.Function1
import garteto.auth.SignInAction
import garteto.beautify3.BeautifyCanvasController
import garteto.brush.ConfirmClickListener
import garteto.chooser.ChooserEvents
import garteto.chooser.ItemData2
import garteto.chooser.ItemWrapper
import garteto.chooser.TabbedChooserViewModel
import garteto.editorhistory.EditorHistoryState
import garteto.events.ConsumableEvent
import garteto.feedback.FeedbackAction
import garteto.files.FilesController
import garteto.logging.ErrorReporter
import garteto.offer.OfferCloseEventReceiver
import garteto.picker.UriPickerController
import garteto.replay.ReplayCollector
import garteto.state.StateUpdater
import garteto.theme.AppTheme
import garteto.web.UriOpener

/**
 * kind selects the branch in invoke: values 0 to 28 each expect one target type, and any other
 * value falls through to the UriPickerController branch, so target must match whichever type that
 * branch casts to.
 */
class ScreenActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * Kinds 0, 2, 11, 12, 13 and 24 ignore p1; the other kinds cast it before use, and a null
     * passed where a non-null cast is made throws.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> { // RedEyeFragment
                val fragment = this.target as RedEyeFragment
                val vh = fragment.binding
                // The touch type is set before the overlay is invalidated so the redraw uses the
                // new mode; a null binding skips both steps.
                if (vh != null) vh.overlayDrawerView?.setTouchType(TouchType.TRANSLATE_SCALE_DRAG)
                val view = fragment.binding
                if (view != null) view.overlayDrawerView?.invalidate()
            }
            1 -> { // ItemEditorRasterFragment
                val isClickEvent = p1 as Boolean
                val fragment = this.target as ItemEditorRasterFragment
                // The generation job, if present, is handed a CancellationException with a decoded
                // message on every event, while only a true argument also sends the decoded event
                // name.
                fragment.editorViewModel().generationState.job?.d(CancellationException(decode(176, 195, 23803)))
                if (isClickEvent) fragment.editorViewModel().sendEvent(decode(195, 201, 26034))
            }
            2 -> { // BodyEnhancementViewModel
                val vm = this.target as BodyEnhancementViewModel
                val sliderValues = vm.sliderValues()
                val state = vm.enhancementState()
                // The amount is multiplied by 100 (0.35 becomes 35.0) and combined with maxAmount
                // by the ranges helper before being written to its slider.
                val primary = (kotlin.ranges.f.k(state.primaryAmount() * 100.0f, state.maxAmount) as Number).toFloat()
                StateUpdater.set(sliderValues.primary, primary)
                val sliderValues2 = vm.sliderValues()
                val state2 = vm.enhancementState()
                val secondary = (kotlin.ranges.f.k(state2.secondaryAmount() * 100.0f, state2.maxAmount) as Number).toFloat()
                // The secondary slider is written after the primary, and the result of this second
                // write is what invoke returns for this kind.
                return StateUpdater.set(sliderValues2.secondary, secondary)
            }
            3 -> { // BrushFragmentForAi
                val showReset = p1 as Boolean
                val fragment = this.target as BrushFragmentForAi
                // Without an attached context no dialog can be built, so the branch returns Unit
                // and neither shows the dialog nor closes the tool.
                val ctx: Context = fragment.context ?: return Unit
                if (showReset) {
                    // A true argument asks for confirmation first: ConfirmClickListener, built
                    // with the fragment and 0, handles the positive button, while the negative
                    // button has no listener and so only dismisses the dialog.
                    val builder = AlertDialog.Builder(ctx, 2132083374)
                    builder.h(2132017820)
                    builder.setPositiveButton(2132018702, ConfirmClickListener(fragment, 0))
                        .setNegativeButton(2132018670, null)
                        .i()
                } else {
                    // A false argument closes the tool at once without asking.
                    fragment.closeTool()
                }
            }
            4 -> { // EditorActivity
                val editState = p1 as EditorHistoryState
                val activity = this.target as EditorActivity
                // Only a Loaded state starts replay; a Failed state is handled only while the
                // activity is not finishing, and any other state is ignored.
                if (editState is EditorHistoryState.Loaded) {
                    activity.isLoading = false
                    // Handler() binds to the calling thread's looper, so this branch must run on a
                    // thread that has one; the runnable runs 200 ms later.
                    Handler().postDelayed(com.appsflyer.internal.d_2(activity, 7), 200L)
                    val editHomeReplayFlow = EditorHomeReplayFlow(
                        activity,
                        editState.extras as EditHistoryExtras
                    )
                    val store = activity.editorViewModel()
                    // The collector gets the same replay flow and activity, so the collected
                    // history reaches the flow created just above.
                    val collector = ReplayCollector(0, editHomeReplayFlow, activity)
                    store.collectHistory(editHomeReplayFlow.historyState, collector)
                    // The flow is stored on the activity only after history collection has been
                    // wired up.
                    activity.replayFlow = editHomeReplayFlow
                } else if (!activity.isFinishing
                    && editState is EditorHistoryState.Failed
                ) {
                    activity.handleHistoryFailure(editState)
                }
            }
            5 -> { // UserSpaceFragment
                val args = p1 as Bundle
                val fragment = this.target as UserSpaceFragment
                // Reset happens only when the bundle lacks the first decoded key and holds true
                // under the second; a missing second key reads as false.
                if (!args.containsKey(decode(109, 151, 24887)) && args.getBoolean(
                        decode(151, 170, 26272),
                        false
                    )
                ) {
                    fragment.resetState()
                    val presenter = fragment.contentFragment()
                    if (presenter != null) {
                        // A missing adapter is reported instead of crashing, and the reload check
                        // below runs either way.
                        try {
                            presenter.adapter!!
                        } catch (e: Exception) {
                            ErrorReporter.report(e)
                        }
                        // Only content that was already loaded is cleared and then reloaded, in
                        // that order.
                        if (presenter.isLoaded) {
                            presenter.clearContent()
                            presenter.reloadContent()
                        }
                    }
                }
            }
            6 -> { // RelightFragment
                val pinchMode = p1 as Boolean?
                val fragment = this.target as RelightFragment
                val binding = fragment.binding
                if (binding != null) {
                    // pinchMode, which may be null, is passed through unchanged to the navigation
                    // view.
                    TopNavigationView.setActionEnabled(binding.topNavigationView, pinchMode, null, 2)
                }
            }
            7 -> { // OfferScreenBaseActivity
                val shouldClose = p1 as Boolean?
                val activity = this.target as OfferScreenBaseActivity
                // A finishing activity ignores the callback entirely.
                if (activity.isFinishing) return Unit
                // shouldClose must not be null here; true closes through closeWithResult, false
                // behaves like a back press.
                if (shouldClose!!) {
                    SubscriptionFullScreenCallbackActivity.closeWithResult(activity, shouldClose, null, 28)
                } else {
                    activity.onBackPressed()
                }
            }
            8 -> { // ShowSettingsActivity
                val menuActions = p1 as List<Any?>
                val activity = this.target as ShowSettingsActivity
                // The progress view is hidden (8 is View.GONE) in both outcomes before the list or
                // the empty view is chosen.
                activity.binding.progressView.setVisibility(8)
                // An empty list shows only the empty view (0 is View.VISIBLE); otherwise the list
                // is shown and the empty view hidden.
                if (menuActions.isEmpty()) {
                    activity.binding.listView.setVisibility(8)
                    val binding = activity.binding
                    // Always null here, so the color lookup is skipped.
                    val palette: AppTheme.Palette? = null
                    if (palette != null) {
                        val colorModuleColor = palette.text.primary.color.argb()
                        binding.emptyView.setTextColor(colorModuleColor)
                    }
                    activity.binding.emptyView.setVisibility(0)
                } else {
                    // The items are copied into a mutable list for the adapter; a null adapter
                    // drops them, but the list is still made visible.
                    activity.adapter?.setItems(menuActions.toMutableList())
                    val binding = activity.binding
                    binding.listView.setVisibility(0)
                    val binding2 = activity.binding
                    binding2.emptyView.setVisibility(8)
                }
            }
            9 -> { // ChooserDiscoverFragment
                // The pair carries the tapped item and its position in the list.
                val pair = p1 as Pair<ItemData2, Int>
                val items = pair.component1()
                val itemPosition = pair.component2().toInt()
                val fragment = this.target as ChooserDiscoverFragment
                val viewModel = fragment.viewModelLazy.value.createItemFragment(
                    items, fragment.chooserConfig(),
                    fragment.tabType()
                )
                val fragmanager = fragment.childFragmentManager
                val transaction = fragmanager.beginTransaction()
                // The new item fragment goes into the container with this id and onto the back
                // stack, so back returns to the discover screen.
                transaction.add(2131364340, viewModel)
                transaction.addToBackStack(null)
                transaction.commit()
                // Only the item's id and its position come from this event; the rest of the
                // tracked data comes from the fragment's analytics data or from fixed arguments.
                val analytics = fragment.chooserViewModel() as ChooserDiscoverViewModel
                analytics.analytics.track(
                    ChooserAnalyticsData.copyOf(
                        fragment.analyticsData(),
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        items.id,
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        itemPosition,
                        null,
                        0,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        -131201,
                        -1,
                        15)

                )
            }
            10 -> { // RetentionGoldPageFragment
                val shareUrl = p1 as String
                // The screen type and the origin from the retention parameters are appended under
                // decoded names before the URI is built.
                val builder = Uri.parse(shareUrl).buildUpon()
                val fragment = this.target as RetentionGoldPageFragment
                val screenType = fragment.retentionParams.getCoreParams().getScreenType()
                builder.addQueryParameter(decode(56, 71, 26216), screenType)
                val origin = fragment.retentionParams.getOrigin()
                builder.addQueryParameter(decode(71, 86, 20103), origin)
                val context = fragment.activity
                val finalUri = builder.build()

                // fragment.activity is null once the fragment is detached, and that null is passed
                // to UriOpener as is.
                UriOpener.open(context, finalUri)
            }
            11 -> { // SignInFragment
                val signInFragment = this.target as SignInFragment
                // Every call forwards the same ViewClicked action, whatever the argument.
                signInFragment.onAction(SignInAction.ViewClicked)
            }
            12 -> { // EditorDrawingView
                val editorView = this.target as EditorDrawingView
                // isBusy is raised at once; the runnable built from this view runs 3000 ms later
                // on the calling thread's looper.
                editorView.isBusy = true
                Handler().postDelayed(com.appsflyer.a(editorView, 10), 3000L)
            }
            13 -> { // VideoCropFragment
                (this.target as VideoCropFragment).applyCrop()
            }
            14 -> { // AlbumChooserFragment
                // The tab is selected before the tab-changed event is posted, so observers read
                // the new tab; setValue must be called on the main thread.
                val tabType = p1 as ChooserTabType
                val fragment = this.target as AlbumChooserFragment
                (fragment.albumViewModel() as TabbedChooserViewModel).selectTab(tabType)
                (fragment.albumViewModel().tabChangedEvent as androidx.lifecycle.MutableLiveData<Any?>).setValue(ChooserEvents.tabChanged())
            }
            15 -> { // CfAlbumChooserFragment
                val wrapper = p1 as ItemWrapper
                val fragment = this.target as CfAlbumChooserFragment
                val albumViewModel = fragment.albumChooserViewModel()
                // The current album is reset to the gallery album before the selection is
                // published.
                val galleryType = AlbumModel(id = AlbumType.GALLERY.getValue())

                val albumId = galleryType.id
                albumViewModel.currentAlbum = albumViewModel.findAlbum(albumId ?: "")

                // The selected item is published before the close event, each wrapped in a
                // ConsumableEvent, and only then is the chooser closed.
                val createFlowViewModel = fragment.createFlowViewModel()
                (createFlowViewModel.selectedItemEvent as androidx.lifecycle.MutableLiveData<Any?>).setValue(ConsumableEvent(wrapper))
                (fragment.createFlowViewModel().closeEvent as androidx.lifecycle.MutableLiveData<Any?>).setValue(ConsumableEvent(true))
                fragment.closeChooser()
            }
            16 -> { // CreateFlowAlbumContainerFragment
                val isPreselected = p1 as ConsumableEvent<*>
                // The event is marked handled before the album closes, so code that checks the
                // flag does not act on it again.
                isPreselected.isHandled = true
                (this.target as CreateFlowAlbumContainerFragment).closeAlbum()
            }
            17 -> { // BeautifyCanvasController
                val matrix = p1 as Matrix
                (this.target as BeautifyCanvasController).setImageMatrix(matrix)
            }
            18 -> { // FilesController
                val fileItem = p1 as FileItem?
                val controller = this.target as FilesController
                // A null file selects nothing; otherwise a SelectFile intent goes to the store.
                fileItem?.let {
                    controller.store.accept(FilesStoreIntent.SelectFile(it))
                }
            }
            19 -> { // BackgroundFragment
                // Any position leads to the same onBackgroundChanged call, and a null listener
                // makes the branch a no-op.
                val position = p1 as Int?
                (this.target as BackgroundFragment).listener?.onBackgroundChanged()
            }
            20 -> { // TemplatesWrapperFragment
                val hasFaces = p1 as Boolean
                val wrapperFragment = this.target as TemplatesWrapperFragment
                val apiParams = wrapperFragment.applyButton()
                // Apply is active only when the button is available and no faces were found:
                // available with hasFaces false gives true, while hasFaces true always gives
                // false.
                val enable = wrapperFragment.applyButton().isAvailable() && !hasFaces
                apiParams.setActive(enable)
            }
            21 -> { // ItemTool
                val selectedIds = p1
                // A missing or non-collage item returns 0 without touching images; a collage item
                // returns whatever replaceImages returns for the selected ids.
                val collageItem = (this.target as ItemTool).item as? CollageItem
                if (collageItem != null) {
                    return collageItem.replaceImages(selectedIds as List<Any>)
                }
                return 0
            }
            22 -> { // SubscriptionOfferActivity
                val closeButtonModel = p1 as SubscriptionCloseButton?
                val activity = this.target as SubscriptionOfferActivity
                // Without a close view nothing happens; otherwise the view is brought to the
                // front, bound only when a model is given, and always gets a new event receiver.
                val closeView = activity.closeView
                if (closeView != null) {
                    closeView.bringToFront()

                    if (closeButtonModel != null) {
                        closeView.bind(closeButtonModel)
                    }
                    closeView.setEventReceiver(OfferCloseEventReceiver(activity, 4))
                }
            }
            23 -> { // ProgressBarUpdater
                val progress = p1 as Int
                val updater = this.target as ProgressBarUpdater
                // The progress value is applied as given, with no clamping here.
                updater.progressBar.setProgress(progress)
            }
            24 -> { // FeedbackModal
                val feedbackModal = this.target as FeedbackModal
                // Dismiss is dispatched first; then one of two analytics events is tracked with
                // the same decoded value, depending on isEditing.
                feedbackModal.dispatch(FeedbackAction.Dismiss)
                val trackingValue = decode(15, 21, 16827)
                if (feedbackModal.isEditing) {
                    feedbackModal.analytics().trackUpdated(trackingValue, null)
                } else {
                    feedbackModal.analytics().trackSubmitted(trackingValue, null)
                }
                // isPending is cleared before dismissal, which allows state loss so it still works
                // after the state has been saved.
                feedbackModal.isPending = false
                feedbackModal.dismissAllowingStateLoss()
            }
            25 -> { // CenterSelectedVideoEffectSettingsFragment
                val isChecked = p1 as Boolean
                val fragment = this.target as CenterSelectedVideoEffectSettingsFragment
                // A null onToggleChanged callback drops the toggle.
                fragment.onToggleChanged?.invoke(isChecked)
            }
            26 -> { // VideoFxEffectToolFragment
                val musicItem = p1 as MusicItem?
                val fx = this.target as VideoFxEffectToolFragment
                // A null music item is stored as is, replacing any earlier selection.
                fx.effectViewModel().selectedMusic = musicItem
            }
            27 -> { // BackgroundSettingsFragment
                val activated = p1 as Boolean
                // Only activation hides the divider and progress views; a false argument leaves
                // them unchanged.
                if (activated) {
                    val fragment = this.target as BackgroundSettingsFragment
                    fragment.binding.dividerView?.setVisibility(8)
                    fragment.binding.progressView.setVisibility(8)
                }
            }
            28 -> { // DetailFragment
                val bitmap = p1 as Bitmap
                val detailFragment = this.target as DetailFragment
                val sharedViewModel = detailFragment.sharedViewModel()
                if (sharedViewModel != null) {
                    // A null shared view model skips the preview entirely.
                    val originalBitmap = sharedViewModel.sourceBitmap()
                    var matrix: Matrix? = null
                    val imageMatrix = detailFragment.sharedViewModel()?.imageMatrix
                    if (imageMatrix != null) {
                        // The shared matrix is copied so that the scaling below leaves the view
                        // model's matrix unchanged.
                        matrix = Matrix(imageMatrix)
                    }
                    if (matrix != null) {
                        // Scale from the preview bitmap's size to the source bitmap's size.
                        val scale = originalBitmap.width.toFloat() / bitmap.width
                        // For example, a 4000-pixel-wide source and a 1000-pixel-wide preview give
                        // scale 4.0, applied on both axes before the existing transform.
                        matrix.preScale(scale, scale)
                    }
                    // Without a matrix the preview is shown with null and previewMatrix keeps its
                    // previous value.
                    detailFragment.showPreview(bitmap, matrix)
                    if (matrix != null) {
                        detailFragment.previewMatrix.set(matrix)
                    }
                }
            }
            else -> { // UriPickerController
                // Any kind not listed above lands here, so target must be a UriPickerController
                // and p1 a non-null Uri.
                val uri = p1 as Uri
                val controller = this.target as UriPickerController
                controller.listener?.onUriSelected(uri)
            }
        }
        // Branches that do not return early end here with Unit.
        return Unit
    }

    private companion object {
        /**
         * Holds the encoded characters of every literal the branches use; each string is a
         * contiguous slice addressed by start and end indexes and decoded with its own key.
         */
        private val ENCODED = shortArrayOf(18410, 18401, 18406, 18412, 18401, 18406, 18415, 24901, 24920, 22963, 23035, 23015,
            23014, 23036, 22961, 16840, 16846, 16857, 16854, 16850, 16847, 21467, 21471, 21459, 21461, 21463, 21499,
            21446, 21463, 21471, 21441, 22518, 22507, 22522, 22514, 22310, 22308, 22323, 22318, 22312, 22313, 20721,
            20710, 20727, 20710, 20717, 20727, 20714, 20716, 20717, 20691, 20706, 20721, 20706, 20718, 20720, 26121,
            26118, 26121, 26116, 26129, 26140, 26113, 26123, 26181, 26139, 26119, 26141, 26138, 26123, 26125, 20198,
            20201, 20198, 20203, 20222, 20211, 20206, 20196, 20138, 20200, 20213, 20206, 20192, 20206, 20201, 20559,
            20503, 20502, 20480, 20487, 20481, 20486, 20496, 20487, 20557, 20660, 20667, 20660, 20665, 20652, 20641,
            20668, 20662, 20646, 20625, 20660, 20641, 20660, 24916, 24920, 24922, 24857, 24903, 24926, 24916, 24900,
            24918, 24901, 24899, 24857, 24900, 24899, 24898, 24915, 24926, 24920, 24857, 24898, 24900, 24914, 24901,
            24857, 24924, 24914, 24910, 24857, 24921, 24920, 24857, 24927, 24918, 24901, 24915, 24857, 24898, 24903,
            24915, 24918, 24899, 24914, 26240, 26310, 26322, 26319, 26317, 26254, 26323, 26313, 26318, 26311, 26313,
            26318, 26254, 26323, 26313, 26311, 26318, 26325, 26320, 23022, 23033, 23023, 23017, 23024, 23016, 23706,
            23691, 23691, 23703, 23682, 23720, 23695, 23682, 23703, 23710, 23771, 23704, 23706, 23701, 23704, 23710,
            23703, 23710, 23711, 26065, 26067, 26076, 26065, 26071, 26078)

        // XORs the slice [start, end) of ENCODED with the key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end - start characters: decode(15, 21, key) reads entries 15 through
            // 20 and yields six. end must be at least start and no more than the table size.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each entry is widened to Int, XORed with the key and narrowed back to a Char,
                // which keeps only the low 16 bits.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
