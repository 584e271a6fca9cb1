/*
 * Runs one of many screen-specific reactions to a single-argument callback, chosen by callbackId
 * when the object is built, and applies it to target. invoke casts target and p1 to the types its
 * branch expects, then changes views, view models or collections and usually returns Unit. Branch
 * 18, branch 28 and the fallback return a Boolean or Bitmap instead. The companion's masked
 * character table feeds decodeString, which yields the intent extra keys used by branches 5 and 9.
 * Only target and callbackId are stored, so the branch never changes after construction, and a
 * mismatched id and target fail at the first cast.
 */
package garteto.callbacks

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView

import com.beautify.studio.impl.common.TouchType
import com.beautify.studio.impl.common.brushFragment.BeautifyBrushFragment
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.facetransformation.presentation.FaceTransformationFragment
import com.beautify.studio.impl.hairColor.presentor.HairColorFragment
import com.beautify.studio.impl.smooth.presentation.SmoothManualFragment
import com.ds.cascade.atoms.button.BaseButton
import com.ds.cascade.atoms.button.IconPlacement
import com.picsart.auth.impl.social.presentation.SocialSignInFragment
import com.picsart.comments.impl.actionpanel.ActionPanelController
import com.picsart.comments.impl.actionpanel.ActionPanelStore
import com.picsart.drive.miniapp.sharelink.ui.ShareLinkScreen
import com.picsart.extensions.android.refresh
import com.picsart.image.ImageItem
import com.picsart.imageloader.ImageLoader
import com.picsart.media.transcoder.model.Layer
import com.picsart.studio.brushlib.brush.Brush
import com.picsart.studio.common.EditingData
import com.picsart.studio.common.constants.LoginActionType
import com.picsart.studio.common.constants.SourceParam
import com.picsart.studio.device.classifier.DeviceClass
import com.picsart.studio.editor.tool.crop.CropFragment2
import com.picsart.studio.editor.tool.cutout.CutoutFragment2
import com.picsart.studio.editor.tool.detach.DetachFragment
import com.picsart.studio.editor.tool.effect.EffectWrapperFragment
import com.picsart.studio.editor.tool.fit.FitFragment
import com.picsart.studio.editor.tool.frame.FrameFragment
import com.picsart.studio.editor.tool.stretch.StretchViewModel
import com.picsart.studio.editor.video.music.MusicToolController
import com.picsart.studio.editor.video.squarefitNew.VideoSquareFitToolFragment
import com.picsart.studio.picsart.profile.activity.WebViewActivity
import com.picsart.studio.picsart.profile.util.PhotoLikeHelper
import com.picsart.subscription.SubscripionOfferScreenSizes
import com.picsart.subscription.gold.OfferScreenBaseActivity
import com.picsart.subscription.transformable.SubscriptionOfferHalfScreenActivity
import com.picsart.subscription.transformable.SubscriptionRadioButtonFragment
import com.picsart.subscription.transformable.SubscriptionTrialRundownPathViewFragment
import com.picsart.video.blooper.blooperFragments.BlooperBubblesFragment
import com.picsart.video.blooper.blooperFragments.SentenceDeleteHintFragment
import com.picsart.video.blooper.blooperRenderers.BubbleRenderer
import com.socialin.android.photo.draw.BrushSettingsFragment

import java.lang.ref.WeakReference

import kotlin.NoWhenBranchMatchedException
import kotlin.Pair
import kotlin.Unit

import garteto.actions.EditAction
import garteto.animation.PanelAnimationCallbacks
import garteto.animators.AngleCallbacks
import garteto.beautify.BeautifyCallbacks
import garteto.actions.ActionSet
import garteto.brushtools.BrushToolCallbacks
import garteto.challenges.ChallengeFragment
import garteto.click.ClickDispatcher
import garteto.colors.ColorParser
import garteto.crop.CropSettings
import garteto.cutout.MaskAction
import garteto.device.TabletChecker
import garteto.editor.EditorListener
import garteto.imagedata.ImageOutput
import garteto.insets.InsetsHelper
import garteto.itemlisteners.ItemSelectionListener
import garteto.jobs.JobHandle
import garteto.layers.LinkedLayer
import garteto.listeners.AnimationEndCallbacks
import garteto.login.LoginResult
import garteto.navigation.FragmentNavigation
import garteto.offers.TrialRundownConfig
import garteto.overlay.GradientOverlayViewModel
import garteto.scaling.ScaleCallbacks
import garteto.stretch.StretchResult
import garteto.text.TextConfigs
import garteto.toolbar.SaveToolbar
import garteto.trial.TrialStateCallbacks
import garteto.util.BooleanUtils
import garteto.views.ViewCallbacks

// One function object shared by many screens; callbackId selects what invoke does with target.
class CallbackDispatcher(val target: Any, val callbackId: Int) : (Any?) -> Any? {

    /**
     * Private and shared by every instance, so the table is held once however many dispatchers
     * exist.
     */
    private companion object {
        /**
         * Callers address this table by start and end index and supply their own key per range, so
         * inserting or removing entries shifts every later range used by invoke.
         */
        val encodedStrings = shortArrayOf(
            25137, 25132, 25363, 25360, 25368, 25360, 23735, 23738, 23742, 23739, 23738, 23725, 20556, 20552,
            20546, 20500, 21368, 21349, 21368, 21344, 21353, 21309, 20964, 20962, 20981, 20931, 20990, 20963,
            20987, 20978, 20902, 24756, 24752, 24762, 24815, 23998, 23971, 23998, 23974, 23983, 24056, 17159,
            17153, 17174, 17184, 17181, 17152, 17176, 17169, 17222, 25287, 25283, 25289, 25245, 18804, 18793,
            18804, 18796, 18789, 18739, 19103, 19097, 19086, 19128, 19077, 19096, 19072, 19081, 19167, 17218,
            17222, 17228, 17183, 25255, 25274, 25255, 25279, 25270, 25319, 23935, 23929, 23918, 23896, 23909,
            23928, 23904, 23913, 23864, 23019, 23036, 23037, 23037, 23014, 23015, 22977, 23020, 23016, 23021,
            23020, 23035, 23007, 23008, 23020, 23038, 21417, 21438, 21439, 21439, 21412, 21413, 21432, 21384,
            21412, 21413, 21439, 21418, 21410, 21413, 21422, 21433, 21583, 21588, 21596, 21596, 21591, 21598,
            21613, 21586, 21598, 21580, 17202, 17188, 17188, 17164, 17198, 17203, 17188, 17173, 17209, 17205,
            17175, 17192, 17188, 17206, 22865, 22867, 22862, 22873, 22892, 22864, 22877, 22866, 22863, 22892,
            22867, 22860, 22857, 22860, 23075, 23148, 23162, 23147, 23090, 23072, 23073, 19234, 19232, 19249,
            19206, 19242, 19243, 19249, 19232, 19261, 19249, 19309, 19307, 19307, 19307, 19308, 18075, 18048,
            18073, 18073, 18133, 18070, 18068, 18075, 18075, 18074, 18049, 18133, 18071, 18064, 18133, 18070,
            18068, 18054, 18049, 18133, 18049, 18074, 18133, 18075, 18074, 18075, 18136, 18075, 18048, 18073,
            18073, 18133, 18049, 18060, 18053, 18064, 18133, 18068, 18075, 18065, 18055, 18074, 18076, 18065,
            18139, 18051, 18076, 18064, 18050, 18139, 18083, 18076, 18064, 18050, 18098, 18055, 18074, 18048,
            18053, 18139, 18104, 18068, 18055, 18066, 18076, 18075, 18105, 18068, 18060, 18074, 18048, 18049,
            18085, 18068, 18055, 18068, 18072, 18054, 17930, 17946, 17949, 17947, 17920, 17966, 17946, 17929,
            17935, 17925, 17933, 17926, 17948, 20781, 20778, 20788, 19834, 19839, 19818, 19839, 23528, 23523,
            23524, 23534, 23523, 23524, 23533, 20697, 20702, 20676, 20693, 20702, 20676, 20638, 20693, 20680,
            20676, 20674, 20689, 20638, 20721, 20723, 20708, 20729, 20735, 20734, 20719, 20708, 20713, 20704,
            20725, 24548, 24547, 24569, 24552, 24547, 24569, 24483, 24552, 24565, 24569, 24575, 24556, 24483,
            24516, 24537, 24520, 24512, 24530, 24516, 24521, 21253, 21333, 21321, 21320, 21330, 21253, 21330,
            21316, 21333, 21359, 21316, 21318, 21312, 21333, 21320, 21335, 21316, 21347, 21333, 21327, 21357,
            21320, 21330, 21333, 21316, 21327, 21316, 21331, 21285, 21282, 21303, 21284, 21282, 21250, 21311,
            21307, 21299, 21285, 21275, 21303, 21286, 19102, 19158, 19146, 19147, 19153, 19100, 16635, 16634,
            16583, 16636, 16635, 16611, 23404, 23405, 23362, 23393, 23404, 23409, 23415, 22741, 22740, 22777,
            22741, 22743, 22730, 22742, 22751, 22734, 22751
        )

        // Decodes the XOR-masked characters in encodedStrings[from, to).
        fun decodeString(from: Int, to: Int, key: Int): String {
            // The result length is to - from; a to smaller than from makes CharArray throw, and a
            // to past the array end throws inside the loop, so callers must pass an in-bounds
            // range with from <= to.
            val chars = CharArray(to - from)
            // Each short is widened to Int, XORed with key and cut back to a Char; because XOR
            // undoes itself, applying the same key that masked a character restores it.
            for (i in 0 until (to - from)) chars[i] = (encodedStrings[from + i].toInt() xor key).toChar()
            return String(chars)
        }
    }

    /**
     * Ids are matched exactly; any id without its own branch, including 29 and above or negatives,
     * falls to the final else, which expects target to be a Layer.
     */
    override operator fun invoke(p1: Any?): Any? = when (callbackId) {
        // Replaces all three ActionSet callbacks at once, each bound to the same brush fragment
        // but with its own dispatcher id, so any handlers set earlier are dropped.
        0 -> {
            p1 as ActionSet
            val beautifyBrushFragment = target as BeautifyBrushFragment
            p1.onAction = BrushCallbacks(beautifyBrushFragment, 0)
            p1.onSecondaryAction = BeautifyCallbacks(beautifyBrushFragment, 24)
            p1.onComplete = BrushToolCallbacks(beautifyBrushFragment, 1)
            Unit
        }
        // The pending action is cleared before the result is checked, so it is reset even when
        // sign-in failed or was cancelled.
        5 -> {
            p1 as LoginResult
            val challengeFragment = target as ChallengeFragment
            challengeFragment.setPendingAction(-1)
            if (p1 is LoginResult.Success) {
                val data = p1.data
                // The photo is liked only when the returned intent carries an action-type extra
                // equal to LoginActionType.LIKE; a missing intent or extra skips the like.
                if (data != null && data.getSerializableExtra(decodeString(285, 309, 20656)) == LoginActionType.LIKE) {
                    // A missing id reads as the default 0, which the positive check below rejects,
                    // so only real ids reach the like call.
                    val photoId = data.getLongExtra(decodeString(309, 329, 24461), 0L)
                    if (photoId > 0L) {
                        val item = ImageItem()
                        item.setImageId(photoId)
                        item.source = SourceParam.DOUBLE_TAP.getName()
                        // activity is null when the fragment is detached; it is wrapped in a
                        // WeakReference so the like helper does not keep the activity alive.
                        val activity = challengeFragment.activity
                        PhotoLikeHelper.like(WeakReference(activity), item, SourceParam.CHALLENGES.getName())
                    }
                }
            }
            Unit
        }
        // p1 maps bubble ids to new end times in milliseconds; bubbles with no entry keep their
        // current originEndMs.
        1 -> {
            val endTimes = p1 as Map<Any?, Any?>
            val blooperBubblesFragment = target as BlooperBubblesFragment
            val bubblesViewModel = blooperBubblesFragment.bubblesViewModel()
            val _bubblesLiveData = bubblesViewModel.bubbles
            // d() reads the current list; when it is null, no bubble is updated, but the refresh
            // below still runs.
            val listWithBubblesMap = _bubblesLiveData.d() as List<BubbleRenderer>?
            if (listWithBubblesMap != null) {
                for (bubble in listWithBubblesMap) {
                    val originBubbleEndMs = endTimes[bubble.bubbleId] as Long?
                    if (originBubbleEndMs != null) {
                        // copy keeps every other state field and replaces only originEndMs, so a
                        // bubble's position and text are left as they were.
                        bubble.updateState(bubble.state.copy(originEndMs = originBubbleEndMs))
                    }
                }
            }

            // Re-emits the same LiveData value so observers redraw with the updated bubble states,
            // even though the list object itself is unchanged.
            _bubblesLiveData.refresh()
            Unit
        }
        // The dialog is dismissed first, then the screen is popped, and only then is the hint flag
        // cleared, so the hint cannot reappear over the departing screen.
        2 -> {
            p1 as Dialog
            val sentenceDeleteHintFragment = target as SentenceDeleteHintFragment
            p1.dismiss()
            FragmentNavigation.of(sentenceDeleteHintFragment).navigateBack()
            sentenceDeleteHintFragment.viewModel().setHintVisible(false)
            Unit
        }
        // The nullable flag is passed straight to the top bar; when the binding is null because
        // the view is gone, nothing happens.
        3 -> {
            p1 as Boolean?
            val faceTransformationView = (target as FaceTransformationFragment).binding
            if (faceTransformationView != null) {
                faceTransformationView.topNavigationView.setActionEnabled(p1)
            }
            Unit
        }
        // Text brushes only sync eraser mode into the text preview, while other brushes set the
        // brush, then the drawing mode, then invalidate, so the redraw uses both new values.
        // binding is re-read before each step and any null step is skipped.
        4 -> {
            p1 as Brush
            val brushFragment = target as BrushSettingsFragment
            when {
                p1.settingsType == Brush.BrushSettingsType.TEXT -> {
                    val textBrushPreviewFragment = brushFragment.binding
                    if (textBrushPreviewFragment != null) {
                        val textBrushPreview = textBrushPreviewFragment.textBrushPreview
                        if (textBrushPreview != null) {
                            textBrushPreview.setEraserMode(brushFragment.brushViewModel().isEraserEnabled())
                        }
                    }
                }

                else -> {
                    val textBrushPreviewFragment = brushFragment.binding
                    if (textBrushPreviewFragment != null) {
                        val brushPreview = textBrushPreviewFragment.brushPreview
                        if (brushPreview != null) {
                            brushPreview.setBrush(p1)
                        }
                    }
                    val textBrushPreviewFragment1 = brushFragment.binding
                    if (textBrushPreviewFragment1 != null) {
                        val brushPreview1 = textBrushPreviewFragment1.brushPreview
                        if (brushPreview1 != null) {
                            brushPreview1.setDrawingMode(brushFragment.brushViewModel().drawingMode)
                        }
                    }
                    val textBrushPreviewFragment2 = brushFragment.binding
                    if (textBrushPreviewFragment2 != null) {
                        val brushPreview2 = textBrushPreviewFragment2.brushPreview
                        if (brushPreview2 != null) {
                            brushPreview2.invalidate()
                        }
                    }
                }
            }

            // The panel work runs only while the binding exists; expansion is restored from
            // expandedState, where only an exact true expands and a null value collapses.
            val textBrushPreviewFragment = brushFragment.binding
            if (textBrushPreviewFragment != null) {
                val islantable = BooleanUtils.isTrue(brushFragment.context?.let { TabletChecker.isTablet(it) })
                brushFragment.setExpanded(brushFragment.brushViewModel().expandedState.d() == true, true)

                // On phones in full mode, the settings panel height animates from its current
                // height to panelHeight over 400 ms, and PanelAnimationCallbacks id 3 applies each
                // frame; tablets and compact mode skip this.
                if (!brushFragment.isCompactMode && !islantable) {
                    ValueAnimator.ofInt(
                        textBrushPreviewFragment.settingsPanel.height,
                        brushFragment.panelHeight()
                    ).apply {
                        duration = 400L
                        addUpdateListener(PanelAnimationCallbacks(textBrushPreviewFragment, 3))
                        start()
                    }
                }
            }

            // Compact mode fades the content in from alpha 0 to 1 over 400 ms instead; the safe
            // calls make this a no-op when the binding or content view is null.
            if (brushFragment.isCompactMode) {
                val animation = AlphaAnimation(0f, 1f)
                animation.duration = 400L

                brushFragment.binding?.contentView?.startAnimation(animation)
            }
            Unit
        }
        // New crop settings are applied first, then the rotation either animates back to 0 or is
        // reset at once, depending on animateRotation.
        6 -> {
            p1 as CropSettings
            val cropFragment = target as CropFragment2
            val cropBinding = cropFragment.binding
            val cropView = cropBinding.cropView
            cropView.settings = p1

            if (p1.animateRotation) {
                val startAngle = p1.rotationAngle?.toFloat()

                // A null rotation angle with animation requested still resets the rotation
                // instantly, with no animators started.
                if (startAngle == null) {
                    cropView.resetRotation()
                } else {
                    val endAngle = 0F
                    val intrinsicSize = cropView.cropRect
                    val rect = RectF(intrinsicSize)
                    val matrix = cropView.rotationMatrix
                    // Rotating a copy of the crop rect about its centre and mapping it gives the
                    // axis-aligned bounds of the rotated rect; a 100 by 100 rect at 45 degrees
                    // maps to about 141.4 by 141.4.
                    matrix.setRotate(startAngle, intrinsicSize.centerX(), intrinsicSize.centerY())
                    matrix.mapRect(rect)
                    // The transform is cleared before the animators start, so their per-frame
                    // values apply on top of an identity state.
                    cropView.resetTransform()
                    // The ratio of the rotated bounds to the original width is the starting scale;
                    // in the 45-degree example it is about 1.414, shrinking to 1 as the angle
                    // reaches 0.
                    val suggestedScale = rect.width() / intrinsicSize.width()

                    // The angle runs from the negated start angle to 0 over 300 ms, so a 30-degree
                    // start animates from -30 to 0 through AngleCallbacks id 4.
                    ValueAnimator.ofFloat(-startAngle, endAngle).apply {
                        duration = 300L
                        addUpdateListener(AngleCallbacks(cropView, 4))
                        start()
                        addListener(
                            AnimationEndCallbacks(
                                cropView,
                                1
                            )
                        )
                    }

                    // Scale uses the same 300 ms duration as the angle, so both finish together at
                    // scale 1 and angle 0.
                    ValueAnimator.ofFloat(suggestedScale, 1F).apply {
                        duration = 300L
                        addUpdateListener(ScaleCallbacks(cropView, 5))
                        start()
                    }

                    // The crop rect animates from the rotated bounds back to a fresh copy of the
                    // original rect, matching the scale and angle animations.
                    cropView.animateCropRect(rect, RectF(intrinsicSize))
                }
            } else {
                // Without animation, the transform is cleared and the view is redrawn at once.
                cropView.resetTransform()
                cropView.invalidate()
            }
            Unit
        }
        // p1 is ignored; the target dialog is simply dismissed.
        7 -> {
            (target as Dialog).dismiss()
            Unit
        }
        // p1 is ignored; the controller's onClose function is invoked.
        8 -> {
            (target as MusicToolController).onClose.invoke()
            Unit
        }
        // p1 is a URL string handed to the web view screen under a decoded three-character extra
        // key; a launch flag is added before starting it.
        9 -> {
            p1 as String
            val signInFragment = target as SocialSignInFragment

            val intent = Intent(signInFragment.context, WebViewActivity::class.java)
            intent.putExtra(decodeString(271, 274, 20824), p1)
            intent.addFlags(268435456)
            signInFragment.startActivity(intent)
            Unit
        }
        // p1 is ignored; the job is cancelled with no cause.
        10 -> {
            (target as JobHandle).cancel(null)
            Unit
        }
        // The first component of the pair is the result bitmap and the second is editing data; a
        // null bitmap is treated as a cancel.
        11 -> {
            p1 as Pair<*, *>
            val bitmap = p1.component1() as Bitmap?
            val data = p1.component2() as EditingData?
            val cutoutFragment = target as CutoutFragment2
            when (bitmap) {
                null -> cutoutFragment.editorListener.onCancel(cutoutFragment)
                else -> {
                    val listener: EditorListener = cutoutFragment.editorListener
                    val source = cutoutFragment
                    val brushFragment = cutoutFragment.brushFragment
                    val brushSettingsView = brushFragment.brushData()
                    // The single mask action pairs the result bitmap with the brush data read from
                    // the brush fragment at the moment of applying.
                    val effect = MaskAction(bitmap, brushSettingsView)
                    val actions = arrayOf<EditAction>(effect)
                    listener.onApply(source, bitmap, data, actions)
                }
            }
            Unit
        }
        // true shows the progress indicator and false hides it.
        12 -> {
            p1 as Boolean
            val detachFragment = target as DetachFragment

            when {
                p1 -> detachFragment.showProgress()
                else -> detachFragment.hideProgress()
            }
            Unit
        }
        // Returns a Boolean from DeviceClass ordering: true when p1 compares at or below target,
        // so equal classes give true.
        18 -> {
            p1 as DeviceClass
            p1 <= (target as DeviceClass)
        }
        // The reset event is emitted before the tool mode changes, so the drawer resets first;
        // only the pair's first component is used.
        13 -> {
            p1 as Pair<*, *>
            val smoothFragment = target as SmoothManualFragment
            val isLoadingState = smoothFragment.drawerController.resetEvents
            isLoadingState.value = Unit

            val toolMode = p1.component1() as ToolMode?

            smoothFragment.toolViewModel().setToolMode(toolMode)
            Unit
        }
        // INVISIBLE rather than GONE keeps the progress view's space in the layout, so hiding it
        // does not shift other views.
        14 -> {
            p1 as Boolean
            val shareLinkScreen = target as ShareLinkScreen

            val binding = shareLinkScreen.binding
            binding.progressView.setVisibility(if (p1) View.VISIBLE else View.INVISIBLE)
            Unit
        }
        // Handles three tool modes; any other value, null included, throws before the selection
        // view is touched.
        15 -> {
            p1 as ToolMode?
            val hairColorFragment = target as HairColorFragment

            when (p1) {
                ToolMode.TRANSLATE_DRAWING -> {
                    hairColorFragment.showBrushMode()
                }

                // Move mode sets the editor's touch type and disables drawing before showing the
                // move UI.
                ToolMode.TRANSLATE_DRAW -> {
                    val hairColorBinding = hairColorFragment.binding
                    if (hairColorBinding != null) {
                        hairColorBinding.editorView.setTouchType(TouchType.TRANSLATE_DRAW)
                    }
                    hairColorFragment.toolViewModel().setDrawEnabled(false)
                    hairColorFragment.showMoveMode()
                }

                ToolMode.DRAW_ERASE -> {
                    hairColorFragment.showEraserMode(false)
                }

                else -> throw NoWhenBranchMatchedException()
            }
            val hairColorBinding = hairColorFragment.binding
            if (hairColorBinding != null) {
                // p1 cannot be null here, because a null would already have thrown in the when
                // above.
                hairColorBinding.drawerView.setSelectionView(p1!!)
            }
            Unit
        }
        // Records whether the effect screen has unsaved changes; p1 must be a non-null Boolean.
        16 -> {
            p1 as Boolean
            val effectFragment = target as EffectWrapperFragment

            effectFragment.hasChanges = p1
            Unit
        }
        // p1 is ignored; the text colour and icon are refreshed from the button's current state
        // before the placement-specific steps run.
        17 -> {
            val button = target as BaseButton
            button.setTextColor(button.resolveTextColor())
            button.updateIcon()

            val buttonCenterAlignment = button.iconPlacement

            if (buttonCenterAlignment is IconPlacement.Custom || buttonCenterAlignment is IconPlacement.Start ||
                buttonCenterAlignment is IconPlacement.Horizontal
            ) {
                if (buttonCenterAlignment is IconPlacement.Custom) {
                    button.updateIcon()
                } else if (buttonCenterAlignment is IconPlacement.Start) {
                    // Index 0 of compoundDrawablesRelative is the start drawable; mutate gives it
                    // its own state, so tinting it with the text colours does not tint other users
                    // of the same drawable.
                    val drawable = (button as TextView).compoundDrawablesRelative[0]
                    val list = (button as TextView).textColors
                    drawable?.mutate()?.setTintList(list)
                } else if (buttonCenterAlignment is IconPlacement.Horizontal) {
                    (button as TextView).setCompoundDrawablesRelative(
                        (button as TextView).compoundDrawablesRelative[0],
                        null,
                        (button as TextView).compoundDrawablesRelative[2],
                        null
                    )
                } else if (buttonCenterAlignment != IconPlacement.None) {
                    // A placement reaching this point is one the branches above do not handle.
                    throw NoWhenBranchMatchedException()
                }
            }
            Unit
        }
        // The path is added to the target set, which keeps one copy of each path, so repeated
        // callbacks with the same string leave its size unchanged.
        19 -> {
            p1 as String

            val realFilePaths = target as MutableSet<String>

            realFilePaths.add(p1)
            Unit
        }
        // The proportion switch is updated only when both the binding and the switch exist.
        20 -> {
            p1 as Boolean
            val fitFragment = target as FitFragment
            val fitBinding = fitFragment.binding
            if (fitBinding != null) {
                fitBinding.proportionSwitch?.isChecked = p1
            }
            Unit
        }
        // Loading is cleared before the result is posted; postValue may be called from a
        // background thread and delivers on the main thread.
        21 -> {
            p1 as StretchResult
            val stretchViewModel = target as StretchViewModel
            stretchViewModel.isLoading.postValue(false)

            val progressEvents = stretchViewModel.resultImage
            when (p1) {
                is StretchResult.Success -> {
                    val data = p1.data as ImageOutput
                    // Only a Success posts an image; every other result posts null, so observers
                    // see a failure as a null image.
                    progressEvents.postValue(data.image)
                }

                else -> {
                    progressEvents.postValue(null)
                }
            }
            Unit
        }
        // The layer parameter map is passed unchanged to the view model.
        22 -> {
            p1 as HashMap<*, *>

            val squareFitFragment = target as VideoSquareFitToolFragment

            val videoSquareFitToolViewModel = squareFitFragment.squareFitViewModel()
            videoSquareFitToolViewModel.applyLayerParams(p1)
            Unit
        }
        // The first matching case wins: chooser open with keyboard hidden sizes the panel, chooser
        // open with keyboard shown hides the keyboard insets, and no chooser with keyboard hidden
        // collapses the panel. No chooser with the keyboard shown does nothing.
        23 -> {
            val viewState = p1 as ActionPanelStore.ViewState
            val panel = target as ActionPanelController
            when {
                viewState.chooserState != ActionPanelStore.ChooserState.NONE && !viewState.isKeyboardVisible -> {
                    val view = panel.contentView
                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

                    val context = panel.binding.rootView.context
                    // A keyboard height of 0 falls back to a third of the screen height, so a
                    // 2400-pixel-tall screen gives 800.
                    val height = when (val measuredHeight = viewState.keyboardHeight) {
                        0 -> context.resources.displayMetrics.heightPixels / 3
                        else -> measuredHeight
                    }

                    layoutParams.height = height
                    // The params are set back on the view so it requests a layout with the new
                    // height.
                    view.layoutParams = layoutParams
                }

                viewState.chooserState != ActionPanelStore.ChooserState.NONE -> {
                    // The insets controller may be null, in which case nothing is hidden.
                    InsetsHelper.controllerOf(panel.contentView)?.hide(8)
                }

                !viewState.isKeyboardVisible -> {
                    panel.collapse()
                }
            }
            Unit
        }
        // Stores the screen version on the activity; p1 must be non-null.
        24 -> {
            p1 as OfferScreenBaseActivity.ScreenVersionType
            val halfScreenActivity = target as SubscriptionOfferHalfScreenActivity

            halfScreenActivity.screenVersionType = p1
            Unit
        }
        // The config is stored even when null or when the view is gone; all binding work below
        // runs only when both the binding and the config exist.
        26 -> {
            p1 as TrialRundownConfig?
            val rundownFragment = target as SubscriptionTrialRundownPathViewFragment

            rundownFragment.config = p1
            val subscriptionTrialRundownPathBinding = rundownFragment.binding

            if (subscriptionTrialRundownPathBinding != null && p1 != null) {
                val imageUrl = p1.headerImageUrl
                if (imageUrl != null) {
                    subscriptionTrialRundownPathBinding.headerImage.apply {
                        setVisibility(View.VISIBLE)
                        // The header image is made visible before loading starts and stays hidden
                        // when no URL is given.
                        ImageLoader.load(this, imageUrl, null, 6)
                    }
                }

                val trialOfferToggle = p1.closeButton

                if (trialOfferToggle != null) {
                    val subscriptionGoldDot = rundownFragment.closeButtonViewModel()
                    // The close button config is copied with its content forced visible, and the
                    // rest of its settings are kept.
                    val newValue = trialOfferToggle.copy(isContentVisible = true)
                    subscriptionGoldDot.setCloseButton(newValue)
                }

                // The title is skipped on the small-screen height, leaving that view as it was.
                if (rundownFragment.screenSize() != SubscripionOfferScreenSizes.SMALL_SCREEN_HEIGHT) {
                    val title = p1.title
                    if (title != null) {
                        TextConfigs.bind(subscriptionTrialRundownPathBinding.titleText, title)
                    }
                }

                // When items is present it needs at least four entries, since each get below
                // throws on a shorter list; a null steps or items passes null for every step.
                val steps = p1.steps
                // The first two steps pass 0 and 0, while steps 3 and 4 pass their own index and
                // the accent colour.
                rundownFragment.bindStep(
                    subscriptionTrialRundownPathBinding.stepIcon1,
                    subscriptionTrialRundownPathBinding.stepTitle1,
                    subscriptionTrialRundownPathBinding.stepDescription1,
                    steps?.items?.get(0),
                    0,
                    0
                )

                rundownFragment.bindStep(
                    subscriptionTrialRundownPathBinding.stepIcon2,
                    subscriptionTrialRundownPathBinding.stepTitle2,
                    subscriptionTrialRundownPathBinding.stepDescription2,
                    steps?.items?.get(1),
                    0,
                    0
                )
                rundownFragment.bindStep(
                    subscriptionTrialRundownPathBinding.stepIcon3,
                    subscriptionTrialRundownPathBinding.stepTitle3,
                    subscriptionTrialRundownPathBinding.stepDescription3,
                    steps?.items?.get(2),
                    2,
                    steps?.accentColor
                )
                rundownFragment.bindStep(
                    subscriptionTrialRundownPathBinding.stepIcon4,
                    subscriptionTrialRundownPathBinding.stepTitle4,
                    subscriptionTrialRundownPathBinding.stepDescription4,
                    steps?.items?.get(3),
                    3,
                    steps?.accentColor
                )

                rundownFragment.bindHeader(p1)

                // The observer is tied to the view lifecycle and captures this config and binding,
                // so button state changes are drawn with them.
                rundownFragment.subscriptionViewModel().buttonState.observe(
                    rundownFragment.viewLifecycleOwner,
                    TrialStateCallbacks(rundownFragment, 2, p1, subscriptionTrialRundownPathBinding)
                )

                val subscriptionRadioOptionData = p1.freeTrialToggle
                val subscriptionToggleStateUI = p1.paragraph
                // The paragraph is bound with the toggle state only when a free-trial toggle
                // exists and is enabled; its style is fixed to a bold 16 sp title and 14 sp text.
                if (subscriptionToggleStateUI != null) {
                    val paragraphView = subscriptionTrialRundownPathBinding.paragraphView
                    rundownFragment.bindParagraph(
                        subscriptionToggleStateUI,
                        paragraphView,
                        subscriptionRadioOptionData != null && subscriptionRadioOptionData.enabled
                    )
                    paragraphView.setVisibility(View.VISIBLE)
                    paragraphView.setTitleTypeface(Typeface.BOLD)
                    paragraphView.setAlignment(SubscriptionTrialRundownPathViewFragment.paragraphAlignment)
                    paragraphView.setTitleTextSize(16F)
                    paragraphView.setSubTextSize(14F)
                }

                val screenParams = rundownFragment.screenParams
                // Buttons need both screen params and a free-trial toggle; a null package id
                // becomes an empty string in the single-entry list.
                if (screenParams != null && subscriptionRadioOptionData != null) {
                    val subscriptionButton = p1.buttons
                    if (subscriptionButton != null) {
                        val activity = rundownFragment.activity
                        val trialOfferButton = subscriptionTrialRundownPathBinding.buttonsContainer
                        val packageId = subscriptionRadioOptionData.packageId
                        rundownFragment.setupButtons(
                            activity,
                            subscriptionButton,
                            trialOfferButton,
                            screenParams,
                            72F,
                            listOf(packageId ?: ""),
                            enabled = subscriptionRadioOptionData.enabled
                        )
                        // The toggle is bound after setupButtons, so it works on the container
                        // those buttons were placed in.
                        rundownFragment.bindFreeTrialToggle(
                            subscriptionRadioOptionData,
                            subscriptionTrialRundownPathBinding.freeTrialToggleView,
                            subscriptionButton,
                            trialOfferButton
                        )
                    }
                }

                val gradientOverlayConfig =
                    p1.gradientOverlay
                // The subtitle is shown only when a gradient overlay is configured; the overlay
                // config is pushed to its view model at the same time.
                if (gradientOverlayConfig != null) {
                    val textData = p1.subtitle
                    if (textData != null) {
                        val trialOfferSubText =
                            subscriptionTrialRundownPathBinding.subtitleText

                        trialOfferSubText.text = textData.text
                        // The parsed subtitle colour goes to ViewCallbacks id 13, which is bound
                        // to the subtitle view.
                        ColorParser.parse(textData.color, ViewCallbacks(trialOfferSubText, 13))

                        val gradientOverlayVModel =
                            rundownFragment.overlayViewModel.value as GradientOverlayViewModel
                        gradientOverlayVModel.overlayConfig.setValue(gradientOverlayConfig)

                        // Subtitle clicks go to ClickDispatcher id 14 with the fragment as target.
                        trialOfferSubText.setOnClickListener(
                            ClickDispatcher(rundownFragment, 14)
                        )
                        trialOfferSubText.setVisibility(View.VISIBLE)
                    }
                }
            }
            Unit
        }
        // When the binding or description view is null, the text is dropped.
        25 -> {
            p1 as SpannableStringBuilder
            val subscriptionRadioButtonFragment = target as SubscriptionRadioButtonFragment

            subscriptionRadioButtonFragment.binding?.descriptionText?.setText(p1)
            Unit
        }
        // p1 is ignored; the selection is forwarded only when the toolbar's listener is an
        // ItemSelectionListener, and otherwise nothing happens.
        27 -> {
            val toolbar = target as SaveToolbar
            val itemSelectionListener = toolbar.itemClickListener as? ItemSelectionListener
            itemSelectionListener?.onItemSelected()
            Unit
        }
        // Returns null when no source image is loaded; otherwise it redraws p1 into frameBitmap
        // and returns that bitmap.
        28 -> {
            p1 as Bitmap
            val fragment = target as FrameFragment
            val frameEditorView = fragment.frameEditorView

            when {
                frameEditorView.sourceImage == null -> null
                else -> {
                    // These factors stretch p1's pixels to the frame item's scaled size; a
                    // 250-pixel-wide bitmap on a 500-wide item gives a scaleX of 2.
                    val scaleX = frameEditorView.frameItem.scaledWidth() / p1.width
                    val scaleY = frameEditorView.frameItem.scaledHeight() / p1.height
                    // Maps original image units to frameBitmap pixels, so every later transform is
                    // in image coordinates.
                    val scaleRatio = frameEditorView.frameBitmap.width / frameEditorView.imageItem.originalWidth()
                    frameEditorView.frameCanvas.apply {
                        // The bitmap is cleared to transparent, so no trace of the previous frame
                        // remains.
                        drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        save()
                        scale(scaleRatio, scaleRatio)
                        // Moves the origin to the item's top-left, then to its centre, rotates,
                        // moves back and scales, so the frame turns about its own centre.
                        translate(
                            frameEditorView.frameItem.transform.centerX - frameEditorView.frameItem.scaledWidth() / 2f,
                            frameEditorView.frameItem.transform.centerY - frameEditorView.frameItem.scaledHeight() / 2f
                        )
                        translate(
                            frameEditorView.frameItem.scaledWidth() / 2f,
                            frameEditorView.frameItem.scaledHeight() / 2f
                        )
                        rotate(frameEditorView.frameItem.transform.rotation)
                        translate(
                            -frameEditorView.frameItem.scaledWidth() / 2f,
                            -frameEditorView.frameItem.scaledHeight() / 2f
                        )
                        scale(scaleX, scaleY)
                        drawBitmap(p1, 0f, 0f, frameEditorView.framePaint)
                        // Restoring drops the transforms, so the next draw on this shared canvas
                        // starts clean.
                        restore()
                    }
                    frameEditorView.frameBitmap
                }
            }
        }
        else -> {
            // Fallback branch: true only when p1 is a LinkedLayer whose linkedLayerId equals the
            // target layer's id; any other layer gives false.
            p1 as Layer
            when (p1) {
                is LinkedLayer -> {
                    p1.linkedLayerId == (target as Layer).id
                }

                else -> false
            }
        }
    }
}
