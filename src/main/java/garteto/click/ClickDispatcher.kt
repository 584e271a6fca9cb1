/*
 * Handles clicks for many unrelated screens, fragments, views and view models through one
 * View.OnClickListener, picking the handling by an integer routeId fixed at construction. On each
 * click, onClick casts target to the type its routeId expects and runs that target's action:
 * dismissing, dispatching a view-model action, tracking an event, or opening a subscription or
 * share screen. String constants for those actions come from decode, which rebuilds text from
 * fixed slices of the shared encodedStrings array. The target and routeId must be paired
 * correctly: a wrong pair throws ClassCastException on click, and a null target makes the cast
 * throw. Any routeId outside 0 through 28 falls to the else branch, which treats target as an
 * InfoDialog.
 */
package garteto.click

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.appsflyer.d_2
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView
import com.beautify.studio.impl.hairstyles.presentor.loading.StyleLoadingView
import com.picsart.ads.SplashHouseAdActivity
import com.picsart.chooser.ChooserTabType
import com.picsart.chooser.media.collections.items.presenter.CollectionPhotosFragment
import com.picsart.colorPicker.HexCodeInsertionActivity
import com.picsart.createflow.dolphin3.presenter.dialog.CanvasSizeDialogFragment
import com.picsart.editor.aiavatar.analytics.events.subclasses.ScreenAction
import com.picsart.editor.aiavatar.gender.AiAvatarGenderChooserFragment
import com.picsart.editor.aiavatar.main.ui.AiAvatarTabFragment
import com.picsart.growth.onboardiq.impl.presentation.OnboardingReplayFragment
import com.picsart.growth.questionnaire.QuestionnaireResultFragment
import com.picsart.nux.impl.presenter.success.SuccessFragment
import com.picsart.shopNew.activity.SmartSuggestionToolTipView
import com.picsart.studio.apiv3.util.AnalyticUtils
import com.picsart.studio.challenge.main.ChallengeMainFragment
import com.picsart.studio.common.constants.SourceParam
import com.picsart.studio.editor.events.EventsFactory
import com.picsart.studio.editor.tool.cutout.CutoutFragment2
import com.picsart.studio.editor.tool.detach.DetachFragment
import com.picsart.studio.editor.tools.addobjects.items.itemutils.AlignmentState
import com.picsart.studio.editor.tools.addobjects.text.ui.viewmodels.AddTextFragmentViewModel
import com.picsart.studio.model.ItemControl
import com.picsart.studio.progress.expandable.ExpandableProgressView
import com.picsart.studio.utils.PopupsSynchronizationManager
import com.picsart.subscription.SubscriptionAnalyticsParam
import com.picsart.subscription.SubscriptionFullScreenName
import com.picsart.subscription.transformable.SubscriptionGrapesDialogFragment
import com.picsart.subscription.transformable.SubscriptionRemoveAdsFragment
import com.picsart.subscription.transformable.SubscriptionTrialRundownPathViewFragment
import com.picsart.userProjects.internal.shareLink.shareWith.store.ShareWithAction
import com.picsart.userProjects.internal.shareLink.shareWith.ui.ShareWithScreen
import com.socialin.android.photo.effectsnew.fragment.EffectsFragment

import garteto.action.ClickAction
import garteto.aiavatar.AiAvatarAction
import garteto.analytics.AnalyticsTracker
import garteto.appcontext.AppContextHolder
import garteto.bundles.BundleFactory
import garteto.canvas.CanvasSizeUpdate
import garteto.device.TabletChecker
import garteto.dialog.AlertDialogBuilder
import garteto.eventfactory.AnalyticsEvents
import garteto.eventparams.EventParams
import garteto.eye.EyeEditState
import garteto.folders.FolderViewHolder
import garteto.functions.ReplaceFunction
import garteto.launcher.ShareLauncher
import garteto.nux.SuccessAction
import garteto.popup.InfoDialog
import garteto.profile.ProfileFragment
import garteto.subscription.SubscriptionParamsWrapper
import garteto.tags.ViewTagNotifier

import kotlinx.coroutines.flow.asStateFlow

import picsart.core.Tooltip

// Each routeId selects the click handling for a different kind of target.
class ClickDispatcher(@JvmField val target: Any?, @JvmField val routeId: Int) : View.OnClickListener {
    // Decodes an XOR-masked slice of encodedStrings.
    private fun decode(start: Int, end: Int, key: Int): String =
        String(CharArray(end - start) { (encodedStrings[start + it].toInt() xor key).toChar() })
    /**
     * Every branch first casts target with as, so Kotlin smart-casts it for the rest of that
     * branch. A return inside a run block is a non-local return from onClick, because run is
     * inline.
     */
    override fun onClick(view: View) {
        when (routeId) {
            // The optional dismiss listener is invoked before dismiss(); when it is null, only
            // dismiss() runs.
            0 -> run { target as Tooltip; target.dismissListener?.invoke(); target.dismiss() }
            1 -> run { target as CollectionPhotosFragment; target.chooserViewModel.value.selectTab(ChooserTabType.DISCOVER) }
            2 -> run { target as EyeEditState; target.handleClick() }
            3 -> run {
    target as OnboardingReplayFragment
    target.viewModel.value.trackClick(SourceParam.TRY.value)
    // account may be null, in which case a null identifier is passed in the vararg array on the
    // next line.
    val account = target.viewModel.value.stateFlow.asStateFlow().value.account
    // The resulting shareUrl is the base that buildUrl extends with the source id and the
    // replay-onboarding source value.
    val shareUrl: String = d_2.t(decode(270, 292, -32394), decode(292, 303, -26802), 1, *arrayOf(account?.identifier()))
    val replayUrlWithParam = target.urlBuilder.value.buildUrl(shareUrl, target.viewModel.value.sourceId, SourceParam.REPLAY_ONBOARDING.value)
    // The regex rewrite uses ReplaceFunction(18), then trailing '&' characters are trimmed. The
    // URL gets a decoded suffix only if it contains the one-character decoded string; otherwise a
    // fixed decoded string is used in place of the built URL.
    val finalReplayUrl = Regex(decode(303, 332, -24656)).replace(replayUrlWithParam, ReplaceFunction(18))
        .trimEnd('&')
        .let { if (it.contains(decode(332, 333, -27985), false)) it + decode(333, 367, -27534) else decode(367, 400, -30692) }
    // Opens the URL with a bundle holding one boolean set to true, then finishes the host
    // activity; if activity is null, the safe call skips finish().
    ShareLauncher.open(target.activity, finalReplayUrl, BundleFactory.create(Pair(decode(400, 419, -29835), true)))
    target.activity?.finish()
}
            4 -> run {
    target as CutoutFragment2
    // The counter is incremented even when the fragment has no context. The top-menu analytics
    // event is sent only when getContext() is non-null, that is, while the fragment is attached.
    target.clickCount = target.clickCount + 1
    if (target.getContext() != null) AnalyticsTracker.track(EventsFactory.EditTopMenuItemClickEvent(target.sessionId, target.source, decode(252, 263, -25319), decode(263, 270, -25453)))
}
            5 -> run { target as ClickAction; target.callback.invoke() }
            6 -> run { target as DetachFragment; target.onCancelClick() }
            7 -> run {
    target as HexCodeInsertionActivity
    // Passes the hex input's current text to TabletChecker.process before showing the confirmation
    // dialog, so the dialog always follows processing.
    TabletChecker.process(target, (target.binding.hexCodeInput as AppCompatEditText).text.toString(), false, decode(202, 209, -17645))
    // The dialog is built with string resource 2132018691, then its icon is cleared and offsetY
    // and gravity are overridden before show().
    AlertDialogBuilder(target, target.getResources().getString(2132018691), null, 0, 60).apply { icon = null; offsetY = 0; gravity = 48 }.show()
    // The request-code popup is dismissed last, after the dialog has been shown.
    target.requestCodePopUp.dismiss()
}
            8 -> run {
    target as CanvasSizeDialogFragment
    // Both request flags are cleared first, so observers of the two posts see the dialog in a
    // neutral state. The unchanged canvasSize is posted with false, then a dismissal request is
    // posted; LiveData.postValue delivers each value later on the main thread.
    target.viewModel().apply { isProVersionRequested = false; isCancelButtonRequested = false; sizeUpdates.postValue(CanvasSizeUpdate(canvasSize, false)); dismissRequests.postValue(true) }
}
            // Every registered listener gets the same value: the tag view's tag if it is a Bundle,
            // or null if it is anything else, because of the safe cast as?.
            9 -> run { target as ViewTagNotifier; for (listener in target.listeners) { listener.onTag(target.tagView.tag as? Bundle) } }
            10 -> run {
    target as AddTextFragmentViewModel
    // Sets the horizontal alignment to RIGHT, tagged with a decoded label. updateItem(true) then
    // applies the change to the item.
    target.textState.alignment.h(AlignmentState.RIGHT, decode(185, 202, -25652))
    target.updateItem(true)
}
            // The cancel screen action is tracked before Dismiss is dispatched, so the event is
            // recorded even if dismissal tears the screen down.
            11 -> run { target as AiAvatarGenderChooserFragment; target.trackScreenAction(ScreenAction.CANCEL); target.mainViewModel.value.dispatch(AiAvatarAction.Dismiss) }
            // Reuses the profile's item-click path with position 0, the INVITE_FRIENDS control and
            // the clicked view.
            12 -> run { target as ProfileFragment; target.onItemClick(0, ItemControl.INVITE_FRIENDS, view) }
            13 -> run {
    target as SubscriptionRemoveAdsFragment
    val grallery = target.screenParams
    // A missing screenParams or activity ends onClick early, with no tracking and no launch.
    if (grallery == null) return
    val act = target.activity ?: return
    target.analyticsViewModel().trackButtonClick(null, SourceParam.MORE.value)
    // Registers the full-screen subscription popup before it is opened, so the sync manager knows
    // about it first.
    PopupsSynchronizationManager.register(PopupsSynchronizationManager.PopupType.SUBSCRIPTION_FULL_SCREEN)
    val removeAdsViewModel = target.removeAdsViewModel.value
    // Copies source and sourceSid from the screen params and fixes the package name and
    // full-screen name; animEnterId and animExitId are passed as given.
    val params = SubscriptionParamsWrapper(
        subscriptionAnalyticsParam = SubscriptionAnalyticsParam(source = grallery.subscriptionAnalyticsParam.source,
            packageName = SourceParam.FULLSCREEN.value,
            sourceSid = grallery.subscriptionAnalyticsParam.sourceSid,
            unblurIntensity = grallery.subscriptionAnalyticsParam.source,
            fullScreenName = SubscriptionFullScreenName.OFFER_REMOVE_ADS_DART.screenName),
        animEnterId = 2130772067,
        animExitId = 2130772068
    )
    removeAdsViewModel.subscriptionLauncher.value.open(act, params, null)
}
            14 -> run {
    target as SubscriptionTrialRundownPathViewFragment
    val act = target.activity ?: return
    target.analyticsViewModel().trackButtonClick(null, SourceParam.POPUP.value)
    // The dialog exists only when screenParams is non-null; the params are stored as a
    // Serializable argument under a decoded key. When screenParams is null, dialog is null and the
    // show call below is skipped.
    val dialog = target.screenParams?.let { SubscriptionGrapesDialogFragment().apply { arguments = Bundle().apply { putSerializable(decode(55, 94, -25258), it) } } }
    val fm = act.supportFragmentManager
    // The transaction is created from the activity's supportFragmentManager, using a decoded
    // string, even when there is no dialog to show.
    val transaction = com.facebook.appevents.y.g(fm, decode(124, 145, -24833))
    dialog?.show(transaction, decode(145, 171, -25727))
}
            15 -> run { target as TopNavigationView; target.job.cancel() }
            // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not bound
            // to an adapter, so the listener may get -1.
            16 -> run { target as FolderViewHolder; target.listener.onItemClick(target.bindingAdapterPosition, ItemControl.PUBLIC_FOLDER_SELECT, target.folder, target.item) }
            17 -> run { target as StyleLoadingView; target.onCancel?.invoke() }
            18 -> run { target as EffectsFragment; target.onCloseClick() }
            19 -> run { target as AiAvatarTabFragment; target.mainViewModel.value.dispatch(AiAvatarAction.Dismiss) }
            20 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            21 -> run {
    target as QuestionnaireResultFragment
    val scenario = target.result().scenario
    val params = EventParams().apply { setData(null) }
    // The event name is decoded, and the scenario is attached along with EventParams whose data is
    // set to null. The event is tracked before the scenario is selected on the shared view model.
    AnalyticUtils.getInstance(AppContextHolder.context()).track(AnalyticsEvents.create(decode(21, 30, -32081), scenario, params))
    target.sharedViewModel.value.selectScenario(target.result().scenario, true)
}
            22 -> run { target as ChallengeMainFragment; target.onBackClick() }
            23 -> run { target as SuccessFragment; target.handleAction(SuccessAction.Proceed) }
            24 -> SmartSuggestionToolTipView.hide(target as SmartSuggestionToolTipView)
            25 -> run {
    target as com.google.android.material.datepicker.g
    target.A.isEnabled = target.J2().A0()
    target.y.toggle()
    // Any value other than 1 becomes 1, and 1 becomes 0, so n always holds 0 or 1 after this line.
    target.n = if (target.n == 1) 0 else 1
    target.N2(target.y)
    target.M2()
}
            26 -> run { target as SplashHouseAdActivity; target.closeAd() }
            27 -> run {
    target as ExpandableProgressView
    val holder = target.binding
    // Both branches turn the arrow by 180 degrees, so the rotation keeps growing (180, 360, 540,
    // and so on) instead of being reset.
    if (target.isExpanded) {
        holder.arrowIcon.rotation += 180f
        holder.progressList.visibility = View.GONE
        holder.divider.visibility = View.GONE
    } else {
        holder.arrowIcon.rotation += 180f
        holder.progressList.visibility = View.VISIBLE
        holder.divider.visibility = View.VISIBLE
        target.onExpand()
    }
    // The flag flips only after the views are updated, so the check above reads the state from
    // before this click.
    target.isExpanded = !target.isExpanded
}
            28 -> run {
    target as ShareWithScreen
    // Sends a SetEnabled(false) action to the store; any visible effect comes from how the store
    // handles that action.
    target.store.accept(ShareWithAction.SetEnabled(false))
}
            else -> (target as InfoDialog).dismiss()
        }
    }

    /**
     * encodedStrings belongs to the companion, so every ClickDispatcher instance shares one array,
     * and every route reads fixed index ranges of it.
     */
    companion object {
        /**
         * Each decode call reads the half-open range [start, end), so decode(332, 333, key) yields
         * exactly one character. Each short is sign-extended to Int, XORed with the key, and
         * narrowed back to a 16-bit Char.
         */
        private val encodedStrings: ShortArray = shortArrayOf(
            -29327, -29325, -29342, -29376, -29321, -29318, -29341, -29325, -29378, -29384, -29384,
            -29384, -29377, -32588, -32589, -32594, -32599, -32580, -32589, -32578, -32584, -32036, -32054, -32052,
            -32064, -32063, -32053, -32050, -32035, -32042, -29735, -29729, -29748, -29757, -29730, -29749, -29758,
            -29729, -29760, -29748, -29745, -29759, -29752, -29698, -29746, -29729, -29752, -29752, -29757, -29699,
            -29748, -29729, -29748, -29760, -29730, -25293, -25298, -25310, -25308, -25289, -25224, -25307, -25309,
            -25292, -25307, -25291, -25308, -25281, -25306, -25310, -25281, -25287, -25288, -25224, -25310, -25308,
            -25289, -25288, -25307, -25296, -25287, -25308, -25285, -25289, -25292, -25286, -25293, -25224, -25306,
            -25289, -25308, -25289, -25285, -25307, -27910, -27912, -27927, -27954, -27928, -27923, -27923, -27918,
            -27921, -27927, -27941, -27921, -27908, -27910, -27920, -27912, -27917, -27927, -27952, -27908, -27917,
            -27908, -27910, -27912, -27921, -27979, -27981, -27981, -27981, -27980, -24931, -24934, -24936, -24938,
            -24943, -24917, -24947, -24930, -24943, -24948, -24930, -24932, -24949, -24938, -24944, -24943, -24873,
            -24879, -24879, -24879, -24874, -25646, -25612, -25629, -25614, -25630, -25613, -25624, -25615, -25611,
            -25624, -25618, -25617, -25659, -25624, -25632, -25619, -25618, -25626, -25657, -25613, -25632, -25626,
            -25620, -25628, -25617, -25611, -26119, -26117, -26132, -26127, -26130, -26127, -26132, -26143, -28761,
            -28746, -28763, -28746, -28742, -28764, -25683, -25696, -25691, -25685, -25694, -25695, -25687, -25694,
            -25672, -25709, -25681, -25692, -25687, -25681, -25689, -25687, -25688, -17541, -17546, -17557, -17584,
            -17540, -17545, -17546, -32035, -32033, -32050, -32023, -32050, -32056, -32045, -32044, -32035, -32110,
            -32108, -32108, -32108, -32109, -17020, -17016, -17015, -17005, -17022, -16993, -17005, -26296, -26299,
            -26290, -26285, -29197, -29204, -29197, -29194, -29197, -29228, -29206, -29203, -29209, -29204, -29196,
            -30218, -30211, -30214, -30224, -30211, -30214, -30221, -25235, -25226, -25226, -25227, -25274, -25222,
            -25236, -25235, -25226, -25236, -25235, -25373, -25375, -25354, -25371, -25350, -25354, -25372, -32506,
            -32481, -32491, -32507, -32489, -32508, -32510, -32436, -32423, -32423, -32508, -32493, -32506, -32486,
            -32489, -32497, -32439, -32481, -32494, -32437, -32429, -32507, -26840, -26847, -26820, -26845, -26833,
            -26822, -26778, -26784, -26784, -26784, -26777, -24680, -24597, -24682, -24689, -24595, -24679, -24623,
            -24610, -24623, -24612, -24631, -24636, -24615, -24621, -24675, -24609, -24638, -24615, -24617, -24615,
            -24610, -24691, -24597, -24594, -24682, -24595, -24678, -24682, -24689, -28014, -27564, -27629, -27620,
            -27629, -27618, -27637, -27642, -27621, -27631, -27553, -27619, -27648, -27621, -27627, -27621, -27620,
            -27569, -27648, -27625, -27646, -27618, -27629, -27637, -27603, -27619, -27620, -27632, -27619, -27629,
            -27648, -27626, -27621, -27620, -27627, -30595, -30606, -30595, -30608, -30619, -30616, -30603, -30593,
            -30671, -30605, -30610, -30603, -30597, -30603, -30606, -30687, -30610, -30599, -30612, -30608, -30595,
            -30619, -30653, -30605, -30606, -30594, -30605, -30595, -30610, -30600, -30603, -30606, -30597, -29946,
            -29923, -29926, -29950, -29910, -29945, -29936, -29947, -29927, -29932, -29940, -29910, -29947, -29945,
            -29936, -29949, -29924, -29936, -29950
        )
    }
}
