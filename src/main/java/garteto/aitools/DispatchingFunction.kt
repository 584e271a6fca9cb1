/*
 * Routes one single-argument callback to one of eight behaviours picked by `kind`, and casts
 * `owner`, `holder`, `extra` and the argument to the types that branch expects. The behaviours
 * are: observing a tool status and copying a current bitmap into a holder model, forwarding a
 * chosen music item to navigation, combining an effect output with its source image, wiring a
 * guide popup's buttons and dismissal, reporting social API errors (two variants), attaching
 * callbacks to an action holder, and turning an HTTP response into a success item or an exception.
 * All casts run inside `invoke`, so a `kind` paired with values of the wrong types fails with
 * ClassCastException only when the function is called.
 */
package garteto.aitools

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavBackStackEntry
import com.beautify.studio.impl.common.aiToolsExecution.view.AiToolsHolderViewModel
import com.beautify.studio.impl.common.aiToolsExecution.viewModel.OnlineToolExecutionViewModel
import com.ds.cascade.atoms.button.BaseButton
import com.ds.picsart.view.button.PicsartButton
import com.ds.picsart.view.text.PicsartTextView
import com.picsart.constants.R
import com.picsart.effect.core.EffectCoreState
import com.picsart.effect.core.EffectInput
import com.picsart.exceptions.SocialinApiException
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.social.ResponseStatus
import com.picsart.social.SocialAction
import com.picsart.studio.editor.video.previewnew.VideoEditorNavCoordinatorImpl
import com.picsart.studio.picsart.profile.util.handleActionError
import com.picsart.user.model.ViewerUser
import com.picsart.videomusic.MusicItem
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import java.lang.ref.WeakReference
import kotlin.jvm.functions.Function1
import garteto.actions.ActionHolder
import garteto.actionsource.ActionSource
import garteto.clicks.ActionClickListener
import garteto.collections.CollectionsCallback
import garteto.collections.CollectionsHost
import garteto.colors.ColorModule
import garteto.guide.GuideKind
import garteto.guide.GuideState
import garteto.controlsguide.ControlsGuidePopup
import garteto.imagebuffer.ImageBufferFactory
import garteto.imaging.BitmapHelper
import garteto.listeners.IndexedClickListener
import garteto.modelbar.ModelBarAction
import garteto.models.SourceModel
import garteto.popup.PopupDismissListener
import garteto.errordisplay.PopupPresenter
import garteto.resources.DrawableResources
import garteto.smooth.ToolConfig
import garteto.social.SocialResponse
import garteto.socialresult.ImageItemHolder
import garteto.state.LifecycleHost
import garteto.typography.TypographyModel
import garteto.ui.FragmentUtils
import retrofit2.Response
import unnamed.ModelAction

/**
 * Function whose behaviour is chosen by [kind]; [owner], [holder] and [extra] carry the values
 * the selected branch works on.
 */
class DispatchingFunction(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val holder: Any?,
    @JvmField val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Both strings are rebuilt on every call, even for kinds that never read them. Kinds 4 and 6
     * use `messagePrefix` before a user's display name when no localized message exists, and
     * `messageMarker` as the substring that decides whether handleActionError runs. Any `kind`
     * outside 0 to 6 falls to the response branch instead of throwing.
     */
    override fun invoke(arg: Any?): Any? {
        val messageMarker = decode(0, 29, 18534)
        val messagePrefix = decode(29, 49, 25935)
        return when (kind) {
            0 -> {
                // The cast is non-nullable, so a null argument throws here before anything is
                // observed.
                val canRetrigger = arg as Boolean
                val ownerViewModel = owner as OnlineToolExecutionViewModel
                val status = ownerViewModel.toolStatus()
                val model = extra as AiToolsHolderViewModel
                // The observer is registered before the bitmap check, so status changes reach the
                // holder model whether or not a bitmap is copied below.
                val observer = AiToolsBinder.FunctionObserver(ModelAction(model, 28))
                (status as MutableLiveData).observe(holder as LifecycleHost, observer)
                // Example: canRetrigger=false, an active config and a present bitmap give
                // resultBitmap that bitmap and hasResult=true. canRetrigger=true, or an inactive
                // config, leaves the model untouched.
                if (!canRetrigger && model.config.isActive()) {
                    val bitmapHolder = ownerViewModel.bitmapSource.current()
                    if (bitmapHolder != null) {
                        val bitmap = bitmapHolder.bitmap
                        model.resultBitmap.update(bitmap)
                        model.hasResult = true
                    }
                }
                // Unit is returned explicitly because the when expression is the value of
                // `invoke`.
                Unit
            }
            1 -> {
                val entry = extra as NavBackStackEntry
                val musicItem = arg as MusicItem
                // Unlike most branches, this one returns whatever onMusicSelected returns.
                VideoEditorNavCoordinatorImpl.onMusicSelected(
                    owner as VideoEditorNavCoordinatorImpl,
                    holder as Fragment,
                    entry,
                    musicItem
                )
            }
            2 -> {
                val imageInput = ImageBufferFactory.createImage(owner as ImageBuffer8, null, 6)
                val effectState = holder as EffectCoreState.Loaded.WithEffect?
                val sources: EffectInput = extra as EffectInput.Image
                val effect = effectState?.effect
                // When `holder` is null or has no effect, the source image stands in for the
                // result, so combine receives the same image twice.
                val resultImage = if (effect != null) effect.output() else sources.image
                // The combined value becomes the return value of `invoke`.
                BitmapHelper.combine(sources.image, resultImage, imageInput, null, 24)
            }
            3 -> {
                val view = arg as View
                val popupConfig = owner as GuideState.Popup
                // The popup counts as forced if either the flag or its kind says so. Only the
                // confirm button's listener receives this value.
                val isForced = popupConfig.isForced || popupConfig.kind is GuideKind.Forced
                val presenter = holder as PopupPresenter
                // Typography and colour are applied to the title view before its text is set.
                val title = view.findViewById<PicsartTextView>(R.id.popup_title).also {
                    it.setTypographyApiModel(TypographyModel(Typography.T5, FontWights.MEDIUM))
                    it.setTextColor(ColorModule.ColorTheme.textColor)
                }
                title.setText(popupConfig.title)
                val label = popupConfig.key
                // `activityRef` is weak. If the activity is gone, neither button is configured,
                // but the dismiss listener and result registration below still run.
                val activity = presenter.activityRef.get()
                val guideFragment = extra as ControlsGuidePopup
                if (activity != null) {
                    // The confirm and cancel listeners share `presenter`, `label` and
                    // `guideFragment`, so both report against the same popup key.
                    val confirmButton = view.findViewById<View>(R.id.ok) as PicsartButton
                    BaseButton.setIcon(confirmButton, DrawableResources.getDrawable(activity, 2131233860), false, true, 2)
                    confirmButton.setText(popupConfig.confirmText)
                    confirmButton.setOnClickListener(ActionClickListener(isForced, presenter, label, guideFragment))
                    val cancelButton = view.findViewById<View>(R.id.cancel) as PicsartButton
                    val cancelIcon = DrawableResources.getDrawable(activity, 2131233526)
                    val cancelColors: ColorModule.ButtonColors? = null
                    if (cancelColors != null) cancelButton.setButtonColor(cancelColors.buttonColor)
                    BaseButton.setIcon(cancelButton, cancelIcon, false, false, 6)
                    cancelButton.setText(popupConfig.dismissText)
                    cancelButton.setOnClickListener(IndexedClickListener(presenter, 4, label, guideFragment))
                }
                // When the fragment has no dialog, no dismiss listener is attached.
                guideFragment.dialog?.setOnDismissListener(PopupDismissListener(presenter, popupConfig))
                val fragmentManager = guideFragment.parentFragmentManager
                // `viewLifecycleOwner` throws IllegalStateException when the fragment has no view,
                // so this branch must run while the popup's view exists.
                val lifecycleOwner = guideFragment.viewLifecycleOwner
                val guideResult = io.sentry.android.core.e_2(18, presenter, popupConfig)
                fragmentManager.n0(decode(124, 140, 23739), lifecycleOwner, guideResult)
                Unit
            }
            4 -> {
                val e = arg as SocialinApiException
                val fragment = owner as CollectionsHost
                // `holder` is cast to ViewerUser only when the exception has no localized message,
                // so in other cases its type is never checked.
                val message = e.localizedMessage ?: (messagePrefix + (holder as ViewerUser).displayName())
                val activity = extra as FragmentActivity
                FragmentUtils.showMessage(0, activity as Activity, message)
                // A message built from the prefix is checked for the marker too, so the fallback
                // text alone can trigger handleActionError.
                if (message.contains(messageMarker)) {
                    handleActionError(fragment.viewLifecycleOwner)
                }
                Unit
            }
            5 -> {
                val action = arg as ActionHolder
                val model = owner as SourceModel
                val function = holder as Function1<Any?, Any?>
                val source = extra as ActionSource
                // The callback and the tracker are both built from the same model and source, so
                // they stay tied to one action.
                action.callback = ModelBarAction(model, function, source)
                action.tracker = ToolConfig(model, source)
                Unit
            }
            6 -> {
                val e = arg as SocialinApiException
                // Same fallback as kind 4, but here the user comes from `owner`.
                val message = e.localizedMessage ?: (messagePrefix + (owner as ViewerUser).displayName())
                // The weak reference may already be cleared. showMessage then gets null, and
                // handleActionError is skipped by the check below. The completion from `extra`
                // still runs in every case.
                val activity = (holder as WeakReference<*>).get() as Activity?
                FragmentUtils.showMessage(0, activity, message)
                if (message.contains(messageMarker) && activity != null) {
                    handleActionError((activity as FragmentActivity) as LifecycleHost)
                }
                (extra as CollectionsCallback.Completion).run()
                Unit
            }
            else -> {
                // A null response and a null body take the same path: a generic exception built
                // from rebuilt strings.
                val response = owner as Response<*>?
                val listener = extra as Function1<Any?, Any?>
                // A body that is not a SocialResponse throws ClassCastException here instead of
                // reaching the listener.
                val res = response?.body() as SocialResponse?
                if (response != null && res != null) {
                    // Success needs both a status different from the rebuilt string and an HTTP
                    // 2xx code. Example: that status with code 200, or any other status with code
                    // 404, both go to the listener as an exception.
                    if (res.status() != decode(49, 54, 24640) && response.isSuccessful) {
                        // A missing title or message becomes an empty string, so the success item
                        // never carries nulls for them.
                        val title = res.title() ?: ""
                        val msg = res.message() ?: ""
                        val data = ImageItemHolder(ResponseStatus.SUCCESS, SocialAction.LIKE_IMAGE, title, msg, null, null, 48)
                        (holder as Function1<Any?, Any?>).invoke(data)
                    } else {
                        // The exception carries the server's own status, message and title,
                        // unchanged.
                        listener.invoke(SocialinApiException(res.status(), res.message(), res.title()))
                    }
                } else {
                    listener.invoke(SocialinApiException(decode(54, 56, 17333), decode(56, 77, 19537), ""))
                }
                Unit
            }
        }
    }

    companion object {
        /**
         * Each string is a contiguous slice with its own key. The slices read are [0,29), [29,49),
         * [49,54), [54,56), [56,77) and [124,140).
         */
        private val ENCODED = shortArrayOf(
            18483, 18453, 18435, 18452, 18502, 18449, 18447, 18450, 18446, 18502, 18453, 18454,
            18435, 18437, 18447, 18432, 18447, 18435, 18434, 18502, 18445, 18435, 18463, 18502, 18434, 18441, 18435,
            18453, 18440, 25865, 25902, 25894, 25891, 25898, 25899, 25967, 25915, 25888, 25967, 25882, 25857, 25865,
            25856, 25859, 25859, 25856, 25880, 25967, 25871, 24613, 24626, 24626, 24623, 24626, 17304, 17284, 19459,
            19508, 19490, 19492, 19517, 19493, 19569, 19518, 19507, 19515, 19508, 19506, 19493, 19569, 19512, 19490,
            19569, 19519, 19492, 19517, 19517, 17362, 17306, 17286, 17287, 17309, 17360, 21529, 21528, 21536, 21527,
            21530, 21507, 21523, 21557, 21534, 21527, 21528, 21521, 21535, 21528, 21521, 26045, 26044, 26007, 26044,
            26038, 16682, 16693, 16697, 16683, 26144, 26159, 26152, 26146, 26128, 26159, 26147, 26161, 26116, 26175,
            26127, 26146, 26222, 26216, 26216, 26216, 26223, 23768, 23767, 23764, 23752, 23774, 23801, 23758, 23759,
            23759, 23764, 23765, 23800, 23767, 23762, 23768, 23760, 16501, 16488, 20118, 20097, 20119, 20113, 20104,
            20112, 20134, 20109, 20112, 20105, 20101, 20116
        )

        // Rebuilds a string from the XOR-encoded slice [start, end) of ENCODED.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result length is end minus start. An end smaller than start makes CharArray
            // throw, and an end past the table makes the loop throw
            // ArrayIndexOutOfBoundsException.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // `toChar` keeps the low 16 bits of the combined value as one UTF-16 unit.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
