/*
 * Dispatches observer callbacks to one of several screen handlers, chosen by the indexCode fixed
 * at construction, so one Observer class can serve many fragments and controllers. onChanged
 * switches on that code, casts target and value to the types its branch expects, and then updates
 * views, view models or dialogs. Codes 0 to 10 each have their own branch, and any other code
 * builds a replay popup. Some branches get their messages and log text from the companion's masked
 * table through decode. The table is the only state the branches share, and each instance keeps
 * only its target and code.
 */
package garteto.animation

import android.app.Activity
import android.graphics.Matrix
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.beautify.studio.impl.common.brushFragment.BeautifyBrushFragment
import com.beautify.studio.impl.detail.presentation.DetailFragment
import com.beautify.studio.impl.redEye.presentation.RedEyeFragment
import com.homebutton.tton.easytouci.R
import com.picsart.chooser.root.presenter.ChooserBaseFragment
import com.picsart.collections.CollectionItemsFragment
import com.picsart.image.ImageItem
import com.picsart.imagebrowser.replay.ReplayHistoryUiBinder
import com.picsart.logger.PALog
import com.picsart.studio.Resource
import com.picsart.studio.editor.beautify.eyeColor.ImageEditBeautifyEyeColorFragment
import com.picsart.studio.editor.tool.drawing.ImageEditToolDrawingBottomViewFragment
import com.picsart.studio.editor.video.music.AiMusicFragment
import com.picsart.studio.share.SharePlatformFragment
import com.picsart.studio.views.PicsartProgressBar
import com.picsart.user.model.ViewerUser
import io.sentry.android.core.internal.util.z
import java.util.concurrent.ThreadPoolExecutor
import androidx.lifecycle.Observer
import garteto.collectionhost.CollectionsHost
import garteto.dialogs.DialogClickListener
import garteto.dimens.DimenUtils
import garteto.dismiss.DismissListener
import garteto.executor.ExecutorHolder
import garteto.formatting.PluralFormatter
import garteto.matrixutils.extractMatrixValues
import garteto.popup.DialogBuilder
import garteto.popupactions.DialogCancelListener
import garteto.replay.PopupDismissListener
import garteto.replay.ReplayFragment
import garteto.replayactions.ReplayActionHandler
import garteto.replaylisteners.ReplayPopupListener
import garteto.replaypopup.ReplayPopupController
import garteto.request.ImageRequest
import garteto.resource.ResourceData

/**
 * target is typed Any and is only cast inside onChanged, so if indexCode does not match the real
 * type of target or value, the failure is a ClassCastException when a value arrives, not an error
 * at construction.
 */
class ObserverDispatcher(val target: Any, val indexCode: Int) : Observer<Any?> {

    /**
     * value may be null. Branches that cast it to a non-null type (Matrix, String, Pair, Boolean)
     * throw on null, codes 8 and 9 accept null through nullable casts, and codes 2, 3, 4 and 10
     * ignore the value entirely.
     */
    override fun onChanged(value: Any?) {
        when (indexCode) {
            0 -> {
                // RedEyeFragment
                val matrix = value as Matrix
                val fragment = target as RedEyeFragment
                // Matrix.set copies the incoming values into the fragment's own matrix, so the
                // listener below gets currentMatrix already updated, and later edits to
                // currentMatrix leave the observed value untouched.
                fragment.currentMatrix.set(matrix)
                val matrixListener = fragment.matrixHolder.matrixListener
                if (matrixListener != null) {
                    matrixListener.onMatrixChanged(fragment.currentMatrix)
                }
                val matrixData = fragment.redEyeViewModel().matrixDataState.current()
                // This runs after the listener is notified and before the redraw, so the view
                // model's current matrix data is filled from the same matrix that invalidate will
                // then show.
                extractMatrixValues(matrix, matrixData)
                val binding = fragment.binding
                // When the binding is null, the matrix and the data state are still updated, but
                // no redraw is requested.
                if (binding != null) {
                    val matrixImageView = binding.matrixView
                    matrixImageView.invalidate()
                }
            }
            1 -> {
                // SharePlatformFragment
                val link = value as String
                val fragment = target as SharePlatformFragment
                // Unlike the nullable bindings in other branches, this binding is used without a
                // null check, so it must exist whenever a link is emitted.
                fragment.binding.linkText.text = link
            }
            2 -> {
                // ChooserBaseFragment
                (target as ChooserBaseFragment).chooserViewModel().reload()
            }
            3 -> {
                // ImageEditBeautifyEyeColorFragment
                (target as ImageEditBeautifyEyeColorFragment).handleUpdate()
            }
            4 -> {
                // DetailFragment
                val fragment = target as DetailFragment
                val context = fragment.context
                // A detached fragment has no context, and in that case the message is dropped
                // instead of shown.
                if (context != null) {
                    fragment.detailViewModel().showMessage(context, decode(158, 203, 1996), false)
                }
            }
            5 -> {
                // CollectionItemsFragment
                val pair = value as Pair<*, *>
                val viewModel = (target as CollectionItemsFragment).collectionsViewModel()
                // The pair is forwarded unchanged to the holder stored in pairLiveData.value
                // through postValue.
                viewModel.pairLiveData.value.postValue(pair)
            }
            6 -> {
                // BeautifyBrushFragment
                val newState = value as Boolean
                val layoutBeautifyBrushRemoveMaskBinding = (target as BeautifyBrushFragment).removeMaskBinding
                if (layoutBeautifyBrushRemoveMaskBinding != null) {
                    val otherButton = layoutBeautifyBrushRemoveMaskBinding.secondaryButton
                    val activeButton = layoutBeautifyBrushRemoveMaskBinding.primaryButton
                    // Exactly one of the two buttons ends up selected: true selects the primary
                    // button and clears the secondary, and false does the reverse. Nothing happens
                    // while the remove-mask binding is null.
                    if (newState) {
                        activeButton.isSelected = true
                        otherButton.isSelected = false
                    } else {
                        activeButton.isSelected = false
                        otherButton.isSelected = true
                    }
                }
            }
            7 -> {
                // AiMusicFragment
                val updatedTrimmerInfo = value as Boolean
                // A false value does nothing, so the trimmer is refreshed only on true.
                if (updatedTrimmerInfo) {
                    (target as AiMusicFragment).refreshTrimmer()
                }
            }
            8 -> {
                // ImageEditToolDrawingBottomViewFragment
                val adapter = (target as ImageEditToolDrawingBottomViewFragment).adapter
                // The value is stored as it is, null included, and notifyDataSetChanged then
                // rebinds every row, since the old and new positions are not tracked separately.
                adapter.selectedPosition = value as Int?
                adapter.notifyDataSetChanged()
            }
            9 -> {
                // CollectionsHost
                val collectionDetailsResource = value as Resource<ResourceData>?
                val host = target as CollectionsHost
                val resource = collectionDetailsResource
                // Work happens only for a non-null resource that carries data and has SUCCESS
                // status. Other statuses, or a success without data, are ignored.
                if (resource != null) {
                    val resourceData = resource.data
                    if (resourceData != null && resource.status == Resource.Status.SUCCESS) {
                        var item = ImageItem.Companion.create()
                        val data = resourceData as ResourceData
                        val coverItem = data.imageItem
                        // A cover item from the data is used directly. Otherwise a fresh item is
                        // created and given only the image URL.
                        if (coverItem == null) {
                            item.setUrl(data.imageUrl)
                        } else {
                            item = coverItem
                        }
                        val adapterHolder = host.adapterHolder
                        (ExecutorHolder.executor as ThreadPoolExecutor).execute(z(15, adapterHolder, item))
                        // The count change and the message apply only when the shown collections
                        // belong to the current user. The cast throws if the provider's user is
                        // not a ViewerUser.
                        if (host.userId == (host.userProvider.user as ViewerUser).getId()) {
                            val viewerUser = host.viewerUser
                            // The count is lowered by exactly one per successful emission. For
                            // example, 5 becomes 4, and the text below is formatted from 4,
                            // because the count is read again after this write.
                            viewerUser.setCollectionsCount(viewerUser.getCollectionsCount() - 1)
                            val title = host.getString(2132017217)
                            val countText = PluralFormatter.format(host.viewerUser.getCollectionsCount(), host.getString(2132019278), host.getString(2132019279))
                            val prefix = decode(143, 145, 1031)
                            // The final message is the title string, then the decoded prefix, then
                            // the formatted count text, then a one-character decoded suffix.
                            host.showMessage(title + StringBuilder(prefix).append(countText).append(decode(145, 146, 506)).toString())
                        }
                    }
                }
            }
            10 -> {
                // ReplayFragment
                val fragment: Fragment = target as ReplayFragment
                // requireContext throws if the fragment is not attached, so this branch assumes
                // the observer only fires while the fragment is attached.
                val context = fragment.requireContext()
                val builder = AlertDialog.Builder(context, 2132083374)
                builder.h(2132017820)
                // The positive button routes to DialogClickListener with code 2. The negative
                // button has a null listener, so pressing it just closes the dialog.
                builder.setPositiveButton(2132018702, DialogClickListener(fragment, 2)).setNegativeButton(2132018670, null).i()
            }
            else -> {
                // ReplayPopupController
                val url = value as String
                val controller = target as ReplayPopupController
                // The activity can be absent or finishing. The whole popup is built only when it
                // is present and still running, so no dialog is attached to a closing activity.
                val activity = controller.activityRef.get() as Activity?
                if (activity != null && !activity.isFinishing) {
                    val filesDir = activity.filesDir
                    // videoPath stays null when filesDir is null, and it is passed as is to the
                    // cancel listener further down.
                    val videoPath = if (filesDir != null) filesDir.path else null
                    val rootLayout = FrameLayout(activity)
                    // The root spans the full width (-1) and wraps its height (-2), with an 8 dp
                    // top margin and no other margins.
                    val layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
                    layoutParams.setMargins(0, DimenUtils.dpToPx(8.0f.toFloat()), 0, 0)
                    rootLayout.layoutParams = layoutParams
                    // The content is inflated against rootLayout without attaching, so it gets
                    // layout params from that parent. It is then added explicitly as the first
                    // child.
                    val contentView = LayoutInflater.from(activity).inflate(2131560022, rootLayout, false)
                    rootLayout.addView(contentView)
                    val picsartProgressBar = PicsartProgressBar(activity)
                    // The progress bar is a 56 dp square placed in the centre. It is added after
                    // the content view, so it draws on top of it.
                    val progressSize = DimenUtils.dpToPx(56.0f.toFloat())
                    picsartProgressBar.layoutParams = FrameLayout.LayoutParams(progressSize, progressSize).also {
                        it.gravity = 17
                    }
                    rootLayout.addView(picsartProgressBar)
                    val imageRequest = ImageRequest(activity).also {
                        it.setCancelable(true)
                    }
                    controller.popupDismissListener = PopupDismissListener(imageRequest, controller, 1)
                    val historyBinderFactory = controller.historyBinderFactory
                    // Without a factory the binder is null. It is stored on the controller before
                    // the callbacks are built, because the callbacks read it back from the
                    // controller.
                    val binder: ReplayHistoryUiBinder? = if (historyBinderFactory != null) {
                        historyBinderFactory.createBinder(contentView, controller.popupData, null, null, null)
                    } else {
                        null
                    }
                    controller.historyUiBinder = binder
                    val dialogBuilder = DialogBuilder(activity, null, null, decode(6, 29, 3310))
                    // Tapping outside closes the popup, and the cancel listener below gets the
                    // image request and videoPath for that case.
                    dialogBuilder.dialog.setCanceledOnTouchOutside(true)
                    dialogBuilder.setTitle(activity.getString(2132018048))
                    dialogBuilder.setMessage(activity.getString(2132018041))
                    dialogBuilder.actionButton.setText(controller.popupData.tryButtonTitle)
                    dialogBuilder.setButtonColors(garteto.o1.a.getColor(rootLayout.context, R.dimen.design_snackbar_padding_horizontal), garteto.o1.a.getColor(rootLayout.context, 2131101015))
                    dialogBuilder.setCancelListener(DialogCancelListener(controller, 2, imageRequest, videoPath))
                    dialogBuilder.setCancelButtonText(activity.getString(2132018814))
                    // The content container is cleared first, so rootLayout is its only child.
                    dialogBuilder.contentContainer.removeAllViews()
                    dialogBuilder.contentContainer.addView(rootLayout)
                    dialogBuilder.setCloseButtonVisible(false)
                    val historyPlayer = controller.historyPlayer
                    val historyUiBinder = controller.historyUiBinder
                    val popupListener = controller.popupDismissListener
                    val store = controller.presenter
                    // The callbacks capture the controller's player, binder, presenter and dismiss
                    // listener as they are at this moment. popupDismissListener and
                    // historyUiBinder must therefore be assigned above, before this line.
                    dialogBuilder.callbacks = ReplayPopupController.ReplayPopupCallbacks(historyPlayer, historyUiBinder, store, rootLayout, popupListener, ReplayActionHandler(controller, 24))
                    dialogBuilder.actionsContainer.visibility = 0
                    // Only the bottom padding is zeroed. It is taken from the body view when the
                    // actions are not stacked and from the container view when they are, and the
                    // other sides keep their current padding.
                    if (!dialogBuilder.isStacked) {
                        dialogBuilder.bodyView.setPadding(dialogBuilder.bodyView.paddingLeft, dialogBuilder.bodyView.paddingTop, dialogBuilder.bodyView.paddingRight, 0)
                    } else {
                        dialogBuilder.containerView.setPadding(dialogBuilder.containerView.paddingLeft, dialogBuilder.containerView.paddingTop, dialogBuilder.containerView.paddingRight, 0)
                    }
                    dialogBuilder.setCornerRadius(DimenUtils.dpToPx(16.0f.toFloat()))
                    // The dialog must be built before the lookup on the next line, because the
                    // view found there comes from the built dialog.
                    controller.dialog = dialogBuilder.build()
                    val dialogLayoutParams = controller.dialog.findViewById<View>(2131366469).layoutParams as LinearLayout.LayoutParams
                    // The found view is fixed at 287 dp wide with a wrapped height. Its params are
                    // cast to LinearLayout.LayoutParams, so its parent must be a LinearLayout.
                    dialogLayoutParams.width = DimenUtils.dpToPx(287.0f.toFloat())
                    dialogLayoutParams.height = -2
                    imageRequest.setOnDismissListener(DismissListener(controller, 2))
                    val presenter = controller.presenter
                    // The state observer gets the progress bar and rootLayout, and it is handed to
                    // replayState before loadReplay runs below.
                    presenter.replayState.f(ReplayPopupController.StateObserver(ReplayPopupListener(controller, 8, picsartProgressBar, rootLayout)))
                    // A non-empty URL starts loading. An empty one logs a decoded tag and message,
                    // then dismisses the dialog that was just built.
                    if (!TextUtils.isEmpty(url)) {
                        presenter.loadReplay(url)
                    } else {
                        val tag = decode(112, 113, 10888)
                        val msg = decode(116, 128, 10269)
                        PALog.log(tag, msg)
                        controller.dialog.dismiss()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Each string is a contiguous slice of this table, masked with its own key. The shorts are
         * widened to Int before the XOR in decode.
         */
        private val encodedStrings = shortArrayOf(4604, 4603, 4593, 4607, 4563, 4606, 3215, 3230, 3230, 3249, 3229, 3226, 3215, 3228,
                3226, 3249, 3228, 3211, 3230, 3202, 3215, 3223, 3249, 3230, 3201, 3230, 3249, 3227, 3230, 11328, 11341,
                11333, 11336, 11339, 11331, 10827, 10832, 10825, 10825, 10757, 10822, 10820, 10827, 10827, 10826, 10833,
                10757, 10823, 10816, 10757, 10822, 10820, 10838, 10833, 10757, 10833, 10826, 10757, 10827, 10826, 10827,
                10760, 10827, 10832, 10825, 10825, 10757, 10833, 10844, 10837, 10816, 10757, 10820, 10827, 10817, 10839,
                10826, 10828, 10817, 10763, 10834, 10828, 10817, 10818, 10816, 10833, 10763, 10857, 10828, 10827, 10816,
                10820, 10839, 10857, 10820, 10844, 10826, 10832, 10833, 10763, 10857, 10820, 10844, 10826, 10832, 10833,
                10869, 10820, 10839, 10820, 10824, 10838, 10986, 10774, 10755, 10757, 10331, 10364, 10358, 10360, 10324,
                10361, 10301, 10360, 10352, 10349, 10345, 10340, 5582, 5580, 5597, 5603, 5594, 5574, 5575, 5606, 5579, 5594,
                5580, 5595, 5599, 5580, 5595, 1063, 1071, 467, 424, 437, 1654, 1643, 1658, 1650, 1644, 1628, 1648, 1642,
                1649, 1643, 1934, 1982, 1977, 1983, 1956, 2028, 1955, 1978, 1961, 1982, 2028, 1961, 1973, 1961, 1983, 2028,
                1965, 1954, 1960, 2028, 1952, 1957, 1980, 1983, 2028, 1976, 1955, 2028, 1966, 1982, 1957, 1954, 1963, 2028,
                1955, 1977, 1976, 2028, 1960, 1961, 1976, 1965, 1957, 1952, 1983, 3006, 2997, 2994, 3000, 2997, 2994, 3003,
                5912, 5968, 5964, 5965, 5975, 5914)

        // Rebuilds a string from the XOR-masked table slice [start, end) using the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result length is end minus start. For example, decode(158, 203, 1996) yields 45
            // characters and decode(145, 146, 506) yields one. Each character is its table entry
            // XORed with the key.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
