/*
 * Routes View clicks to many different fragments, view holders, activities and helpers through one
 * listener, where the integer actionId picks the behavior and the untyped target is cast to the
 * class that branch expects. Each onClick call casts target, reads or changes that object's state
 * and calls its methods; the handler keeps nothing between clicks. The shared state it does touch
 * is the global AnalyticsSourceHolder and the companion table, from which decodeString builds
 * analytics names, bundle keys and event labels at click time. Whoever creates the handler must
 * pair each actionId with the matching target type, because a mismatched target fails the
 * unchecked cast.
 */
package garteto.tool

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.inmobi.media.N6
import com.picsart.ads.FullscreenHouseAdActivity
import com.picsart.createflow.dolphin3.presenter.dialog.CFDBackgroundChooserFragment
import com.picsart.editor.ui.crossselling.CrossSellingFragment
import com.picsart.growth.terms.presenter.dialog.TermsAndConditionsDialogFragment
import com.picsart.imagebrowser.replay.LinkView
import com.picsart.imagebrowser.ui.fragment.ImageBrowserItemFragment
import com.picsart.social.ClickAction
import com.picsart.studio.R
import com.picsart.studio.common.constants.EventParam
import com.picsart.studio.common.constants.SourceParam
import com.picsart.studio.editor.tool.dispersion.DispersionFragment
import com.picsart.studio.editor.tool.frame.FrameFragment
import com.picsart.studio.editor.tool.selection.SelectionDrawController
import com.picsart.studio.editor.tool.selection.SelectionFragment
import com.picsart.studio.editor.tool.tiltshift.TiltShiftFragment
import com.picsart.studio.editor.tools.addobjects.items.itemutils.AlignmentState
import com.picsart.studio.editor.tools.addobjects.text.ui.viewmodels.AddTextFragmentViewModel
import com.picsart.studio.editor.video.analytics.VEEventsFactory
import com.picsart.studio.editor.video.previewnew.VideoPreviewFragment
import com.picsart.studio.model.ItemControl
import com.picsart.studio.picsart.profile.activity.ContactsActivity
import com.picsart.studio.picsart.profile.fragment.ProfilePhotoFragment
import com.picsart.studio.profile.view.adapter.viewHolder.HeaderCreditsViewHolder
import com.picsart.studio.profile.view.adapter.viewHolder.HeaderViewHolder
import com.picsart.subscription.SubscriptionAnalyticsParam
import com.picsart.user.model.ViewerUser

import garteto.analytics.AnalyticsEvent
import garteto.browser.CloseItemViewHolder
import garteto.callback.ClickCallbackHolder
import garteto.resources.ColorResources
import garteto.dispersion.DispersionPanelFragment
import garteto.effects.ToggleEffectSettingsFragment
import garteto.feed.FeedEmptyStateNotifier
import garteto.frame.FrameSubscriptionCallback
import garteto.houseads.AdMediaInfo
import garteto.itemclick.ClickableItemListener
import garteto.items.ItemViewHolder
import garteto.leaderboard.LeaderboardFragment
import garteto.search.SearchFragment
import garteto.share.ShareLauncher
import garteto.shop.BuyButtonController
import garteto.snackbar.SnackbarHelper
import garteto.source.AnalyticsSourceHolder
import garteto.subscription.SubscriptionParamsWrapper
import garteto.tags.TagsFragment
import garteto.task.TaskHandle
import garteto.terms.TermsAction
import garteto.toolbar.EditToolbar
import garteto.updates.UpdateNotifier
import garteto.utils.ActivityUtils

// Dispatches a click to one of several targets, chosen by actionId.
class ClickHandler(val target: Any?, val actionId: Int) : View.OnClickListener {

    /**
     * A single entry point for every action. Most branches use an unchecked "as" cast, so a target
     * of the wrong type throws ClassCastException instead of being skipped. Only branch 17
     * tolerates a null target.
     */
    override fun onClick(v: View) {
        // The values 0 through 28 each have their own branch. Any other actionId, negative or
        // large, falls through to the final else branch, which expects a FeedEmptyStateNotifier.
        when (actionId) {
            // Records the selection with a decoded label before the optional onDone callback runs,
            // so tracking happens even when no callback is set.
            0 -> {
                (target as CrossSellingFragment).trackSelection(decodeString(197, 199, -25612))
                // onDone is nullable, and the safe call makes a missing callback a no-op.
                target.onDone?.invoke()
            }
            // The parent fragment is checked with a safe cast, so closeTool runs only when this
            // panel sits inside a DispersionFragment. A null parent, or a parent of any other
            // type, does nothing.
            1 -> {
                (target as DispersionPanelFragment).parentFragment
                    ?.let { it as? DispersionFragment }
                    ?.closeTool()
            }
            // Acts only when the fragment currently has a dialog and that dialog is a
            // BottomSheetDialog. A plain dialog or a missing one leaves the screen unchanged.
            2 -> {
                (target as CFDBackgroundChooserFragment).dialog?.let {
                    if (it is BottomSheetDialog) {
                        // Looks up the sheet's container view by R.id.design and passes it, with
                        // BottomSheetBehavior.STATE_HIDDEN, to BottomSheetBehavior.D and N. If the
                        // view is not found, nothing is called.
                        it.findViewById<View?>(R.id.design)?.also { v ->
                            BottomSheetBehavior.D(v).N(BottomSheetBehavior.STATE_HIDDEN)
                        }
                    }
                }
            }
            // Passes AlignmentState.LEFT and a decoded string to the alignment holder's live data
            // through h, then signals the change in a separate call.
            3 -> {
                (target as AddTextFragmentViewModel).alignmentHolder.liveData.h(AlignmentState.LEFT, decodeString(180, 197, -26538))
                // The notification comes after the value is written, so anything it triggers sees
                // LEFT already stored.
                target.notifyAlignmentChanged(true)
            }
            // The target is any zero-argument function. Its return value, if any, is discarded.
            4 -> {
                (target as Function0<*>).invoke()
            }
            5 -> {
                // Builds and shows a three-button drop-down for the selection tool. The whole
                // block is skipped if the fragment's popup is already showing, so a second click
                // while it is open does nothing here.
                val selectionFragment = target as SelectionFragment
                if (!selectionFragment.popupWindow.isShowing) {
                    val inflater = LayoutInflater.from(selectionFragment.context)
                    val parent = selectionFragment.activity
                    // A fresh vertical container is created on every click. The previous popup
                    // content is never reused; it is replaced through popupWindow.contentView
                    // further down.
                    val dropDown = LinearLayout(parent)
                    dropDown.orientation = LinearLayout.VERTICAL
                    dropDown.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The background colour is resolved against the clicked view's context, while
                    // the buttons are inflated with the fragment's context.
                    dropDown.setBackgroundColor(
                        ColorResources.getColor(v.context, 2131101090)
                    )
                    // All three buttons are inflated from the same layout with no parent. Their
                    // icons and ids are assigned later, depending on which tool group was clicked
                    // and which entry in that group is current.
                    val btn1 = inflater.inflate(2131560077, null) as ImageView
                    val btn2 = inflater.inflate(2131560077, null) as ImageView
                    val btn3 = inflater.inflate(2131560077, null) as ImageView

                    // Every drop-down button reports to the fragment's shared click listener. That
                    // listener tells the buttons apart by the ids assigned below, not by btn1,
                    // btn2 or btn3.
                    btn1.setOnClickListener(selectionFragment.clickListener)
                    btn2.setOnClickListener(selectionFragment.clickListener)
                    btn3.setOnClickListener(selectionFragment.clickListener)
                    // The clicked view's id selects which group is being opened or which free-hand
                    // mode is being set.
                    val tag = v.id
                    // With no attached activity, no group is handled. The snackbar call at the end
                    // still runs.
                    if (selectionFragment.activity != null) {
                        when (tag) {
                            // For the shape group, the three ids and icons are rotated so that the
                            // entry stored in firstGroupSelection always lands on btn1. For
                            // example, with rectangle_btn stored, btn1 gets the rectangle id, btn2
                            // the shape id and btn3 the similarity id. Each icon always travels
                            // with its own id.
                            R.id.shape_btn -> {
                                if (selectionFragment.popupWindow.isShowing) {
                                    selectionFragment.popupWindow.dismiss()
                                }
                                // The container was just created and is still empty, so this clear
                                // has no effect on a new drop-down.
                                dropDown.removeAllViews()
                                // set shape buttons switched by state
                                if (selectionFragment.firstGroupSelection == R.id.shape_btn) {
                                    btn1.setImageResource(2131232836)
                                    btn2.setImageResource(2131232850)
                                    btn3.setImageDrawable(selectionFragment.activity!!.resources.getDrawable(2131232853))
                                    btn1.id = R.id.shape_btn
                                    btn2.id = R.id.rectangle_btn
                                    btn3.id = R.id.similarity_btn
                                    // The similarity entry, whichever of btn1 or btn3 holds it, is
                                    // disabled when the draw controller reports no access. The
                                    // other two entries stay enabled.
                                    if (!selectionFragment.drawController.hasAccess()) {
                                        btn3.isEnabled = false
                                    }
                                } else if (selectionFragment.firstGroupSelection == R.id.rectangle_btn) {
                                    btn2.setImageResource(2131232836)
                                    btn1.setImageResource(2131232850)
                                    btn3.setImageDrawable(selectionFragment.activity!!.resources.getDrawable(2131232853))
                                    btn2.id = R.id.shape_btn
                                    btn1.id = R.id.rectangle_btn
                                    btn3.id = R.id.similarity_btn
                                    if (!selectionFragment.drawController.hasAccess()) {
                                        btn3.isEnabled = false
                                    }
                                } else if (selectionFragment.firstGroupSelection == R.id.similarity_btn) {
                                    btn3.setImageResource(2131232836)
                                    btn2.setImageResource(2131232850)
                                    btn1.setImageDrawable(selectionFragment.activity!!.resources.getDrawable(2131232853))
                                    btn3.id = R.id.shape_btn
                                    btn2.id = R.id.rectangle_btn
                                    btn1.id = R.id.similarity_btn
                                    if (!selectionFragment.drawController.hasAccess()) {
                                        btn1.isEnabled = false
                                    }
                                }
                                // btn1 always holds the group's current entry, so it is marked
                                // selected only when the toolbar button that opened the drop-down
                                // is itself selected.
                                if (v.isSelected) {
                                    btn1.isSelected = true
                                }
                                // Views are added in reverse order, so in the vertical layout btn1
                                // (the current entry) ends up at the bottom, next to the anchor.
                                // With rectangle_btn current, the top-to-bottom order is
                                // similarity, shape, rectangle.
                                dropDown.addView(btn3)
                                dropDown.addView(btn2)
                                dropDown.addView(btn1)
                                // Passing 0 for both specs measures with MeasureSpec.UNSPECIFIED,
                                // so the measured size is the natural size of the three buttons.
                                // The popup is then given exactly that width and height.
                                dropDown.measure(0, 0)
                                selectionFragment.popupWindow.contentView = dropDown
                                selectionFragment.popupWindow.width = dropDown.measuredWidth
                                selectionFragment.popupWindow.height = dropDown.measuredHeight
                                // The drop-down is anchored to the first child of the group's
                                // anchor layout. On API 24 and later the vertical offset is
                                // negated; on earlier releases dropdownOffset is used as is.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    selectionFragment.popupWindow.showAsDropDown(selectionFragment.firstAnchor.getChildAt(0), 0, -selectionFragment.dropdownOffset)
                                } else {
                                    selectionFragment.popupWindow.showAsDropDown(selectionFragment.firstAnchor.getChildAt(0), 0, selectionFragment.dropdownOffset)
                                }
                                // Controls are restored after the popup is shown, for every group
                                // that opens a drop-down.
                                selectionFragment.restoreControls()
                            }
                            // Same construction as the shape group, but driven by
                            // secondGroupSelection and the draw, erase and paint-rectangle ids,
                            // and anchored on secondAnchor. The paint-rectangle entry is the one
                            // that is disabled without access.
                            R.id.draw_btn -> {
                                if (selectionFragment.popupWindow.isShowing) {
                                    selectionFragment.popupWindow.dismiss()
                                }
                                dropDown.removeAllViews()
                                // set drawing buttons switched by state
                                if (selectionFragment.secondGroupSelection == R.id.draw_btn) {
                                    btn1.setImageResource(2131232837)
                                    btn2.setImageResource(2131232838)
                                    btn3.setImageDrawable(selectionFragment.activity!!.resources.getDrawable(2131232841))
                                    btn1.id = R.id.draw_btn
                                    btn2.id = R.id.erase_btn
                                    btn3.id = R.id.paint_rectangle_btn
                                    if (!selectionFragment.drawController.hasAccess()) {
                                        btn3.isEnabled = false
                                    }
                                } else if (selectionFragment.secondGroupSelection == R.id.erase_btn) {
                                    btn2.setImageResource(2131232837)
                                    btn1.setImageResource(2131232838)
                                    btn3.setImageDrawable(selectionFragment.activity!!.resources.getDrawable(2131232841))
                                    btn2.id = R.id.draw_btn
                                    btn1.id = R.id.erase_btn
                                    btn3.id = R.id.paint_rectangle_btn
                                    if (!selectionFragment.drawController.hasAccess()) {
                                        btn3.isEnabled = false
                                    }
                                } else if (selectionFragment.secondGroupSelection == R.id.paint_rectangle_btn) {
                                    btn3.setImageResource(2131232837)
                                    btn2.setImageResource(2131232838)
                                    btn1.setImageDrawable(selectionFragment.activity!!.resources.getDrawable(2131232841))
                                    btn3.id = R.id.draw_btn
                                    btn2.id = R.id.erase_btn
                                    btn1.id = R.id.paint_rectangle_btn
                                    if (!selectionFragment.drawController.hasAccess()) {
                                        btn1.isEnabled = false
                                    }
                                }
                                if (v.isSelected) {
                                    btn1.isSelected = true
                                }
                                dropDown.addView(btn3)
                                dropDown.addView(btn2)
                                dropDown.addView(btn1)
                                dropDown.measure(0, 0)
                                selectionFragment.popupWindow.contentView = dropDown
                                selectionFragment.popupWindow.width = dropDown.measuredWidth
                                selectionFragment.popupWindow.height = dropDown.measuredHeight
                                if (Build.VERSION.SDK_INT >= 24) {
                                    selectionFragment.popupWindow.showAsDropDown(selectionFragment.secondAnchor.getChildAt(0), 0, -selectionFragment.dropdownOffset)
                                } else {
                                    selectionFragment.popupWindow.showAsDropDown(selectionFragment.secondAnchor.getChildAt(0), 0, selectionFragment.dropdownOffset)
                                }
                                selectionFragment.restoreControls()
                            }
                            // Free-hand modes open no drop-down. They set FREE_CROP drawing with
                            // an ADD fill here and a CLEAR fill in the next branch, and dismiss
                            // any open popup first.
                            R.id.free_hand_off_btn -> {
                                if (selectionFragment.popupWindow.isShowing) {
                                    selectionFragment.popupWindow.dismiss()
                                }
                                selectionFragment.drawController.setDrawMode(SelectionDrawController.DRAW_MODE.FREE_CROP)
                                selectionFragment.drawController.setFillType(SelectionDrawController.FILL_TYPE.ADD)
                                // A click on the already selected free-hand button restores the
                                // controls only when they are visible. Any other case, including
                                // the first selection, hides them.
                                if (v.isSelected && selectionFragment.controlsView.visibility == View.VISIBLE) {
                                    selectionFragment.restoreControls()
                                } else { // hide controls
                                    selectionFragment.hideControls()
                                }
                                // selectTool is called last, after the mode, fill and control
                                // visibility have been set.
                                selectionFragment.selectTool(R.id.free_hand_off_btn)
                            }
                            R.id.free_hand_on_btn -> {
                                if (selectionFragment.popupWindow.isShowing) {
                                    selectionFragment.popupWindow.dismiss()
                                }
                                selectionFragment.drawController.setDrawMode(SelectionDrawController.DRAW_MODE.FREE_CROP)
                                selectionFragment.drawController.setFillType(SelectionDrawController.FILL_TYPE.CLEAR)
                                if (v.isSelected && selectionFragment.controlsView.visibility == View.VISIBLE) {
                                    selectionFragment.restoreControls()
                                } else { // hide controls
                                    selectionFragment.hideControls()
                                }
                                selectionFragment.selectTool(R.id.free_hand_on_btn)
                            }
                            // The third group mirrors the other two, using thirdGroupSelection,
                            // the mask, mask-exclude and mask-invert ids, and thirdAnchor. The
                            // mask-invert entry is the one that depends on access.
                            R.id.mask_btn -> {
                                if (selectionFragment.popupWindow.isShowing) {
                                    selectionFragment.popupWindow.dismiss()
                                }
                                dropDown.removeAllViews()
                                // set mask buttons switched by state
                                if (selectionFragment.thirdGroupSelection == R.id.mask_btn) {
                                    btn1.setImageResource(2131232765)
                                    btn2.setImageResource(2131232845)
                                    btn3.setImageDrawable(selectionFragment.activity!!.resources.getDrawable(2131232848))
                                    btn1.id = R.id.mask_btn
                                    btn2.id = R.id.mask_exclude_btn
                                    btn3.id = R.id.mask_invert_btn
                                    if (!selectionFragment.drawController.hasAccess()) {
                                        btn3.isEnabled = false
                                    }
                                } else if (selectionFragment.thirdGroupSelection == R.id.mask_exclude_btn) {
                                    btn2.setImageResource(2131232765)
                                    btn1.setImageResource(2131232845)
                                    btn3.setImageDrawable(selectionFragment.activity!!.resources.getDrawable(2131232848))
                                    btn2.id = R.id.mask_btn
                                    btn1.id = R.id.mask_exclude_btn
                                    btn3.id = R.id.mask_invert_btn
                                    if (!selectionFragment.drawController.hasAccess()) {
                                        btn3.isEnabled = false
                                    }
                                } else if (selectionFragment.thirdGroupSelection == R.id.mask_invert_btn) {
                                    btn3.setImageResource(2131232765)
                                    btn2.setImageResource(2131232845)
                                    btn1.setImageDrawable(selectionFragment.activity!!.resources.getDrawable(2131232848))
                                    btn3.id = R.id.mask_btn
                                    btn2.id = R.id.mask_exclude_btn
                                    btn1.id = R.id.mask_invert_btn
                                    if (!selectionFragment.drawController.hasAccess()) {
                                        btn1.isEnabled = false
                                    }
                                }
                                if (v.isSelected) {
                                    btn1.isSelected = true
                                }
                                dropDown.addView(btn3)
                                dropDown.addView(btn2)
                                dropDown.addView(btn1)
                                dropDown.measure(0, 0)
                                selectionFragment.popupWindow.contentView = dropDown
                                selectionFragment.popupWindow.width = dropDown.measuredWidth
                                selectionFragment.popupWindow.height = dropDown.measuredHeight
                                if (Build.VERSION.SDK_INT >= 24) {
                                    selectionFragment.popupWindow.showAsDropDown(selectionFragment.thirdAnchor.getChildAt(0), 0, -selectionFragment.dropdownOffset)
                                } else {
                                    selectionFragment.popupWindow.showAsDropDown(selectionFragment.thirdAnchor.getChildAt(0), 0, selectionFragment.dropdownOffset)
                                }
                                selectionFragment.restoreControls()
                            }
                        }
                    }
                    // Runs for every tool click handled by this branch, whether or not a group
                    // matched or the activity was attached.
                    SnackbarHelper.show(2, selectionFragment.activity, 22)
                }
            }
            // Opens the link only when it is neither null nor empty. onLinkOpened is called only
            // after the launch.
            6 -> {
                (target as LinkView)
                    .let { linkView ->
                        linkView.link?.also {
                            if (it.isNotEmpty()){
                                ShareLauncher.launch(linkView.context, linkView.link)
                                linkView.onLinkOpened?.invoke()
                            }
                        }
                    }
            }
            // The clicked view's selected state is read once and used for both the preview binding
            // and the tracking below.
            7 -> {
                val selected = v.isSelected
                (target as VideoPreviewFragment).also {
                    if (selected){
                        // When selected, the view model receives two callbacks. The first
                        // refreshes the fragment's preview state. The second renders the
                        // fragment's root view through asBitmap at the requested aspect ratio and
                        // hands the bitmap to the supplied action.
                        it.mainViewModel().bindPreview({
                            it.updatePreviewState()
                        }, { aspectRatio: Float, action: (Bitmap?) -> Unit ->
                            action(it.requireView().asBitmap(aspectRatio))
                        })
                    } else {
                        // When not selected, the preview is cleared, and no event is tracked.
                        it.mainViewModel().clearPreview(null)
                    }
                    // The event is tracked only on selection, tagged with the fragment's current
                    // source name.
                    if (selected) {
                        VEEventsFactory.getInstance().track(decodeString(174, 180, -26051), it.currentSourceName())
                    }
                }
            }
            // Opens the terms screen with the Open action, with no other checks.
            8 -> {
                (target as TermsAndConditionsDialogFragment).showTerms(TermsAction.Open)
            }
            // Reports a RETRY control for the holder's current adapter position. If the holder is
            // unbound, that position is RecyclerView.NO_POSITION and it is passed on as is.
            9 -> {
                (target as ItemViewHolder)
                    .also { holder -> holder.listener.onControl(holder.bindingAdapterPosition, ItemControl.RETRY) }
            }
            // Both header holders, in this branch and the next, forward the same
            // CONNECTION_FOLLOWING control.
            10 -> {
                (target as HeaderCreditsViewHolder).onControl(ItemControl.CONNECTION_FOLLOWING)
            }
            11 -> {
                (target as HeaderViewHolder).onControl(ItemControl.CONNECTION_FOLLOWING)
            }
            // The toolbar's listener is used only if it is a ClickableItemListener. Any other
            // listener type, or null, makes the click a no-op.
            12 -> {
                ((target as EditToolbar).itemClickListener as? ClickableItemListener)?.onClicked()
            }
            // Calls the holder's stored callback.
            13 -> {
                (target as ClickCallbackHolder).callback.invoke()
            }
            // When the frame tool is ready and the current item is selectable, the click starts a
            // subscription flow. Otherwise it opens the picker instead.
            14 -> {
                (target as FrameFragment).apply {
                    if (isReady && windowInfo.item.isSelectable()) {
                        val name = windowInfo.name
                        val id =  windowInfo.id.toString()
                        // A detached fragment starts no subscription, and openPicker is not called
                        // in that case either.
                        if (activity != null) {
                            val sourceParam = SourceParam.TOOL_EDITOR_FRAME_CONTENT
                            // The arguments are positional: the source value fills both the first
                            // and fourth slots, two slots are empty strings, and the frame's name
                            // and id (id converted to a string) come last.
                            val analyticsParam = SubscriptionAnalyticsParam(
                                sourceParam.value,
                                "",
                                screenName,
                                sourceParam.value,
                                "",
                                decodeString(156, 174, -25529),
                                name,
                                id
                            )
                            // The callback receives this fragment, so the result of the
                            // subscription flow is routed back to the frame tool.
                            analyticsHolder.subscriptionLauncher.subscribe(
                                activity,
                                SubscriptionParamsWrapper(analyticsParam, true),
                                FrameSubscriptionCallback(this)
                            )
                        }
                    } else {
                        openPicker()
                    }
                }
            }
            // Prepares analytics sources before navigating to upload. Both the global
            // AnalyticsSourceHolder and the activity intent are updated, so they must be written
            // before open is called.
            15 -> {
                (target as LeaderboardFragment).apply {
                    // Two decoded keys go into the bundle. The source is then read back through
                    // the same decoded key, so the holder's source always matches the bundle's
                    // first entry.
                    val bundle = Bundle()
                    val sourceKey = decodeString(100, 106, -28592)
                    bundle.putString(sourceKey, SourceParam.CHALLENGE_LEADERBOARD.getName())
                    bundle.putString(decodeString(106, 112, -28865), SourceParam.LEADERBOARD_ACTION.getName())
                    AnalyticsSourceHolder.source = bundle.getString(sourceKey)
                    AnalyticsSourceHolder.subSource = SourceParam.UPLOAD_TO_PA.value
                    // activity!! throws if the fragment is detached when the click arrives.
                    AnalyticsSourceHolder.putSource(activity!!.intent, bundle)
                    // The same bundle that was copied into the intent is passed to the navigator
                    // along with a decoded label.
                    uploadNavigator.open(bundle, this, decodeString(112, 119, -25093))
                }
            }
            // Flips the effect's boolean parameter and keeps the toggle view and the toggledOff
            // flag in step with it. The click does nothing when settings or boolParameter is null.
            16 -> {
                (target as ToggleEffectSettingsFragment).apply {
                    if (settings != null) {
                        boolParameter?.let {
                            // For example, a stored false becomes true, the toggle view is
                            // selected and toggledOff becomes false. A stored true gives the
                            // reverse.
                            if (!it.getBoolValue()) {
                                boolParameter?.setBoolValue(true)
                                toggleView?.isSelected = true
                                toggledOff = false
                            } else {
                                boolParameter?.setBoolValue(false)
                                toggleView?.isSelected = false
                                toggledOff = true
                            }
                        }
                    }
                }
            }
            // This is the only branch that casts to a nullable type, so a null target is ignored
            // instead of throwing.
            17 -> {
                (target as ImageBrowserItemFragment?)?.apply {
                    // Requests the info action with no item and position -1, tagged with a decoded
                    // source label.
                    showAction(null, -1, ClickAction.ACTION_INFO, decodeString(95, 100, -29638))
                }
            }
            // Searches with an empty query.
            18 -> {
                (target as ContactsActivity).presenter.search("")
            }
            // The close action is sent only while the holder is bound to an adapter position, but
            // the position passed along is NO_POSITION.
            19 -> {
                (target as CloseItemViewHolder).also {
                    if(it.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        it.listener.showAction(null, RecyclerView.NO_POSITION, ClickAction.ACTION_CLOSE)
                    }
                }
            }
            // Tracks a click on the fullscreen ad, when ad data is present, and then always closes
            // the ad.
            20 -> {
                (target as FullscreenHouseAdActivity)
                    .apply {
                        // The button type is decoded before ad data is known, and it is only used
                        // if the data is non-null.
                        val viewModel = houseAdViewModel()
                        val buttonType = decodeString(21, 26, -29105)
                        // The current ad data is read through d and cast to a nullable
                        // AdMediaInfo. Null skips tracking but still finishes the ad.
                        val adInfo = viewModel.adData.d() as AdMediaInfo?
                        if (adInfo != null) {
                            // Seven entries: the ad's id, version and type, the screen name, the
                            // start and end times, and the button type under the
                            // EventParam.BUTTON_TYPE key. The other keys are decoded strings.
                            val params = mapOf(
                                Pair(decodeString(42, 46, -17928), adInfo.adId),
                                Pair(decodeString(46, 53, -24789), screenName),
                                Pair(decodeString(53, 62, -29060), startTime),
                                Pair(decodeString(62, 66, -29200), adInfo.adVersion),
                                Pair(decodeString(66, 72, -26477), endTime),
                                Pair(EventParam.BUTTON_TYPE.value, buttonType),
                                Pair(decodeString(72, 81, -26572), adInfo.adType)
                            )
                            viewModel.analytics.track(AnalyticsEvent(decodeString(81, 95, -17842), params))
                        }
                        // Runs on both paths, so the ad closes even when nothing was tracked.
                        finishAd()
                    }
            }
            // Notifies every registered listener with the notifier's position and item. The item
            // is re-read on each pass, and a null item ends the loop, so no further listener is
            // notified.
            21 -> {
                (target as UpdateNotifier)
                    .also { notifier ->
                        for (listener in notifier.listeners) {
                            val position = notifier.position
                            val item = notifier.item ?: break
                            listener.onUpdate(position, item)
                        }
                    }
            }
            // Shows a confirmation dialog built on the buy controller's activity. Only the
            // positive button acts, calling onRetryClicked; the negative button has no listener.
            22 -> {
                (target as BuyButtonController).also {
                    val context: Context = it.activity
                    // The second argument is a theme resource applied to the dialog.
                    val alert = AlertDialog.Builder(context, 2132083376)
                    alert
                            .setTitle(context.getString(2132020781))
                            .setMessage(context.getString(2132020782))
                            .setPositiveButton(2132018771) { _, _ -> it.onRetryClicked() }
                            .setNegativeButton(2132018674, null)
                    // A new dialog is created and shown on every click; nothing tracks whether one
                    // is already showing.
                    alert.create().show()
                }
            }
            // Cancels the task through its handle.
            23 -> {
                (target as TaskHandle).cancel()
            }
            // Offline with an existing but empty results adapter, the click only shows the empty
            // view. In every other case a fetch starts.
            24 -> {
                (target as SearchFragment).apply {
                    if (!ActivityUtils.isOnline(context)) {
                        val adapter = resultsAdapter
                        // A null adapter does not take the early return, so an offline click with
                        // no adapter still fetches.
                        if (adapter != null && adapter.items.size == 0) {
                            emptyView.setVisibility(View.VISIBLE)
                            // Because apply is inline, this return leaves onClick itself, so the
                            // fetch and the loadFor call below are skipped.
                            return
                        }
                    }
                    // The fetch is started first, the empty view is hidden next, and loadFor runs
                    // last with the fragment's activity.
                    repository.fetch(query) { result -> onResults(result) }
                    emptyView.setVisibility(View.GONE)
                    loadFor(activity)
                }
            }
            // The clicked view's tag is taken as the tag name. A non-String tag fails the cast,
            // while a null tag is passed on.
            25 -> {
                (target as TagsFragment)
                    .openTag(v.tag as String?, null, false)
            }
            // The user is cast to ViewerUser on each check, so a user of another type throws.
            26 -> {
                (target as ProfilePhotoFragment).also {
                    // The message is shown only when the email is non-empty, equals a fixed
                    // decoded value and the user is not verified. Otherwise the photo chooser
                    // opens if canChoosePhoto allows it.
                    if (!(it.user as ViewerUser).email().isEmpty()
                        && (it.user as ViewerUser).email() == decodeString(0, 5, -25445)
                        && !(it.user as ViewerUser).isVerified()) {
                        it.showMessage(it.getString(2132020128))
                    } else if (it.canChoosePhoto()) {
                        it.chooserSelectPhoto()
                    }
                    // The analytics event is sent on every click, whichever path was taken above.
                    it.emailVerificationViewModel.sendEvent(AnalyticsEvent(decodeString(5, 21, -26794)))
                }
            }
            // Passes the target and the clicked view to N6.a.
            27 -> {
                N6.a(target as N6, v)
            }
            // A click while linear mode is already selected toggles the settings panel. The first
            // click instead switches the button selection from radial to linear.
            28 -> {
                (target as TiltShiftFragment).also {
                    if (it.linearModeButton?.isSelected == true) {
                        // A null panel counts as not shown, so that case calls showControls.
                        if (it.settingsPanel?.isShown == true) {
                            it.hideControls()
                        } else {
                            it.showControls()
                        }
                    } else {
                        it.linearModeButton?.isSelected = true
                        it.radialModeButton?.isSelected = false
                    }
                    // LINEAR mode is applied on both paths, including when it was already active.
                    it.selectMode(TiltShiftFragment.TiltShiftMode.LINEAR)
                }
            }
            else -> {
                (target as FeedEmptyStateNotifier)
                    .also { notifier ->
                        for (listener in notifier.listeners) {
                            // The empty state is re-read for each listener, and listeners are
                            // skipped while it is null, instead of ending the loop as in branch
                            // 21.
                            val emptyState = notifier.emptyState
                            if (emptyState != null) {
                                listener.onEmptyState(emptyState.title, emptyState.subtitle)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Initialized when the class's companion is first used, which happens before any onClick can
     * call decodeString.
     */
    companion object {
        // XOR-decodes the slice [start, end) of encodedStrings with the given key.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // The result length is end minus start. For example, the slice (0, 5) yields a
            // five-character string built from indices 0 through 4.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each Short is widened to Int with sign extension, XORed with the key, and then
                // truncated to its low 16 bits by toChar. An end past the table size throws
                // ArrayIndexOutOfBoundsException.
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            // A new String is built from the char array on every call, and nothing is cached.
            return String(chars)
        }

        /**
         * A flat table shared by all call sites. Each call reads its own start-to-end slice, and
         * the slices used here do not overlap; for example, (0, 5) is followed by (5, 21) and then
         * (21, 26).
         */
        private val encodedStrings: ShortArray = shortArrayOf(
            -25354, -25350, -25348, -25358, -25352, -26829, -26821, -26825, -26817, -26822, -26871, -26829,
            -26830, -26817, -26846, -26871, -26827, -26822, -26817, -26827, -26819, -29140, -29149, -29152,
            -29124, -29142, -28420, -28437, -28438, -28438, -28431, -28432, -28470, -28441, -28434, -28421,
            -25967, -25961, -25984, -25935, -25973, -25978, -18036, -18047, -18040, -18019, -24744, -24738,
            -24759, -24716, -24744, -24766, -24753, -29168, -29165, -29155, -29160, -29149, -29176, -29163,
            -29167, -29159, -29308, -29287, -29283, -29291, -26369, -26378, -26371, -26380, -26393, -26373,
            -26544, -26543, -26543, -26556, -26517, -26536, -26531, -26534, -26529, -17882, -17887, -17861,
            -17859, -17877, -17903, -17873, -17878, -17903, -17875, -17886, -17881, -17875, -17883, -29610,
            -29613, -29615, -29601, -29623, -28637, -28609, -28635, -28638, -28621, -28619, -28834, -28836,
            -28853, -28842, -28848, -28847, -25192, -25196, -25194, -25194, -25186, -25195, -25201, -17706,
            -17728, -17706, -17706, -17716, -17718, -17717, -17684, -17727, -32315, -32300, -32298, -32290,
            -32300, -32302, -32304, -32260, -32303, -24906, -24917, -24902, -24910, -24938, -24901, -31988,
            -31986, -31969, -31939, -31990, -31993, -31970, -31986, -31933, -31931, -31931, -31931, -31934,
            -25566, -25565, -25554, -25549, -25560, -25547, -25576, -25567, -25547, -25562, -25558, -25566,
            -25576, -25562, -25545, -25545, -25557, -25538, -26017, -26040, -26039, -26039, -26030, -26029,
            -26569, -26566, -26561, -26575, -26568, -26565, -26573, -26568, -26590, -26615, -26571, -26562,
            -26573, -26571, -26563, -26573, -26574, -25702, -25701
        )
    }

}
