/*
 * Dispatches change notifications to one of fifteen screen-specific handlers picked by an action
 * index. Each instance holds a target object and an action; onChanged casts the target and the
 * incoming value to the types that branch expects and updates that screen: red-eye editing, shape
 * selection, progress dialogs, challenge sharing, drawing tools, the video timeline ruler, profile
 * content, the subscription offer layout, photo upload results, follower paging and blemish-fix
 * matrices. String keys, formats and event names come at run time from the companion's decode,
 * which reads ranges of a shared masked table. The caller must pair target and action correctly,
 * since a mismatched pair fails at the first `as` cast with a ClassCastException.
 */
package garteto.animation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.beautify.studio.impl.common.drawers.DrawerType
import com.beautify.studio.impl.redEye.presentation.RedEyeFragment
import com.beautify.studio.impl.blemishFix.presentation.BlemishFixAutoFragment
import com.beautify.studio.impl.blemishFix.presentation.BlemishFixManualFragment
import com.picsart.challenge.activity.ChallengesActivity
import com.picsart.editor.tools.ui.shape.ShapeChooserFragment
import com.picsart.extensions.android.ViewExtensions
import com.picsart.localnotification.NotifierActions
import com.picsart.masker.BrushFragmentForAi
import com.picsart.masker.MaskEditor
import com.picsart.masker.tools.MaskTool
import com.picsart.studio.adapter.RecyclerViewAdapter
import com.picsart.studio.apiv3.model.FollowersResponse
import com.picsart.studio.apiv3.model.MediaViewData
import com.picsart.studio.common.constants.EventParam
import com.picsart.studio.editor.video.previewnew.VideoPreviewFragment
import com.picsart.studio.picsart.profile.fragment.PhotoChangeFragment
import com.picsart.studio.picsart.profile.fragment.ProfilePhotoChangeFragment
import com.picsart.subscription.ButtonStyle
import com.picsart.subscription.Paragraph
import com.picsart.subscription.ParagraphTextAlignment
import com.picsart.subscription.SimpleButton
import com.picsart.subscription.SubscripionOfferScreenSizes
import com.picsart.subscription.TextConfig
import com.picsart.subscription.limitation.DeviceLimitationActivity
import com.picsart.subscription.transformable.SubscriptionOfferHalfScreenFragment
import com.picsart.subscription.widgets.ui.SimpleButtonView
import com.socialin.android.photo.draw.DrawingActivity
import com.socialin.android.photo.draw.DrawingActivityNew
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref
import garteto.analytics.AnalyticsEvent
import garteto.clicks.IndexedClickHandler
import garteto.clicks.IndexedClickListener
import garteto.collections.CollectionUtils
import garteto.geometry2.ActionEnum
import garteto.followers.FollowersFragment
import garteto.graphics.extractMatrixValues
import garteto.math.FloatRounding
import garteto.offer.OfferFlowState
import garteto.offer.TextStyler
import garteto.overlay.OverlayUiController
import garteto.profilecontent.ProfileContentItem
import garteto.profilescreen.ProfileFragment
import garteto.redeyeengine.RedEyeEngineTask
import garteto.ruler.RulerScale
import garteto.shapechooser.Bus
import garteto.tasks.IndexedRunnable
import garteto.time.TimeConverter
import garteto.time.TimeValue
import garteto.timeline.TimelineClip
import garteto.touch.OfferTouchListener
import garteto.ui.FragmentUtils
import garteto.uiutils.ColorParser
import garteto.device.TabletChecker

/**
 * One observer class serves many screens. The target is the screen object the branch acts on, and
 * action selects the branch. Actions 0 to 13 have their own branches, and any other value falls
 * into the final matrix branch.
 */
class CaseObserver(
    val target: Any,
    val action: Int
) : Observer<Any?> {
    /**
     * Runs one branch per notification. Each branch trusts that value has the type it casts to, so
     * a value of the wrong type or an unexpected null, where the branch casts to a non-null type,
     * throws rather than being ignored.
     */
    override fun onChanged(value: Any?) {
        when (action) {
            // Red-eye confirmation: value tells whether the added eye is accepted. Panels are
            // reset and an engine task is queued before the drawer model changes, so later steps
            // work on a fresh tool state.
            0 -> {
                val isChecked = value as Boolean
                val fragment = target as RedEyeFragment
                fragment.topPanel.hidePanel()
                fragment.bottomPanel.resetPanel()

                val viewModel = fragment.redEyeViewModel()
                val imageEngine = viewModel.imageEngine
                imageEngine.execute(RedEyeEngineTask(imageEngine, 0))
                viewModel.toolState.setFlag(true)
                val stickerDrawer = viewModel.stickerDrawer
                val redEyeDrawerModel = viewModel.redEyeDrawerModel
                // When accepted, the pending eye pair from the add-drawer data is appended to the
                // committed pairs. Only then is the add drawer removed and a refresh event sent,
                // so the sticker drawer redraws with the new pair.
                if (isChecked) {
                    redEyeDrawerModel.bindView(viewModel)
                    redEyeDrawerModel.addEyeDrawerData?.eyePair?.let {
                        redEyeDrawerModel.eyeDrawerData?.eyePairs?.add(it)
                    }
                    RedEyeDrawerModel.removeDrawer(redEyeDrawerModel, DrawerType.ADD_RED_EYE)
                    stickerDrawer.onEvent(ActionEnum.ViewEventRefresh.index)
                } else {
                    // When not accepted, nothing is appended. An empty pair list posts the no-eyes
                    // signal, a non-empty list only drops the add drawer and refreshes, and a null
                    // list does nothing here.
                    redEyeDrawerModel.eyeDrawerData?.eyePairs?.let {
                        if (it.isEmpty()) {
                            viewModel.noEyesLiveData.postValue(true)
                        } else {
                            redEyeDrawerModel.bindView(viewModel)
                            RedEyeDrawerModel.removeDrawer(redEyeDrawerModel, DrawerType.ADD_RED_EYE)
                            stickerDrawer.onEvent(ActionEnum.ViewEventRefresh.index)
                        }
                    }
                }
                // These steps run on both paths: the eye list is pushed to the view model, the
                // session is marked dirty and a UI state copy with the dialog flag set is posted.
                // If uiState has no value yet, null is posted.
                redEyeDrawerModel.eyeDrawerData?.let { viewModel.updateEyes(it) }
                viewModel.setDirty(true)
                viewModel.uiState.postValue(viewModel.uiState.value?.copy(isPremiumFirstTimeDialogShowing = true))

                // Without shared analytics data the branch ends here, after all editing work is
                // done, so only the tracking event is skipped.
                val analyticData = fragment.sharedViewModel() ?: return
                val viewModel2 = fragment.redEyeViewModel()
                val data = analyticData.analyticsParams()
                val analyticsLogger = viewModel2.analyticsManager
                val addRedEye = viewModel2.redEyeDrawerModel.addEyeDrawerData
                val pair = addRedEye?.eyePair
                val isMove = pair?.isMoved ?: false
                val isScale = pair?.isScaled ?: false
                // A missing pair also counts as 1, because a null pair makes secondEye null.
                // isMove and isScale likewise default to false when no pair exists.
                val redEyeCount = if (pair?.secondEye == null) 1 else 2

                analyticsLogger.tracker.track(
                    AnalyticsEvent(
                        decode(601, 628, 10838),
                        mapOf(
                            EventParam.EDITOR_SID.value to data.editorSid,
                            EventParam.OVERLAY_SESSION_ID.value to data.overlaySessionId,
                            EventParam.ORIGIN.value to data.origin,
                            EventParam.SOURCE.value to data.source,
                            EventParam.ITEM.value to decode(570, 585, 8045),
                            EventParam.IS_EYE_DRAGGED.value to isMove,
                            EventParam.IS_EYE_RESIZED.value to isScale,
                            EventParam.ADDED_EYE_COUNT.value to redEyeCount,
                            EventParam.TOP_MENU_ITEM_CLICK.value to
                                if (isChecked) decode(554, 559, 7849) else decode(559, 566, 245)
                        )
                    )
                )
            }
            // Shape chooser sync. The mask editor's shape tool gets a Bus callback, so later shape
            // changes reach this fragment. The selected shape then reflects the tool's current
            // state.
            1 -> {
                val scrollData = value as MaskEditor
                val maskTool = scrollData.shapeTool
                val fragment = target as ShapeChooserFragment
                maskTool?.onShapeChanged = Bus(1, scrollData, fragment)
                // Lasso mode selects a fixed shape id. Any other tool type selects the current
                // shape's id, and the chain falls back to orEmpty when the tool or its shape is
                // null.
                if (scrollData.toolType == MaskTool.Type.LASSO) {
                    fragment.shapeViewModel().selectShape(decode(530, 535, 1483))
                } else {
                    fragment.shapeViewModel().selectShape(scrollData.shapeTool?.currentShape()?.id.orEmpty())
                }
            }
            // Loading indicator for the AI brush fragment. Both show and hide need a live,
            // non-finishing activity and an existing dialog. When the activity is null,
            // `isFinishing == false` is false, so nothing happens.
            2 -> {
                val isLoading = value as Boolean
                val fragment = target as BrushFragmentForAi
                if (isLoading) {
                    if (fragment.activity?.isFinishing == false && fragment.progressDialog != null) {
                        FragmentUtils.onShowProgress(fragment.activity)
                        fragment.progressDialog?.show()
                    }
                } else {
                    if (fragment.activity?.isFinishing == false && fragment.progressDialog != null) {
                        FragmentUtils.onHideProgress(fragment.activity)
                        fragment.progressDialog?.dismissSafely()
                    }
                }
            }
            // Challenge sharing: value is the URL to share. A share intent is built with the
            // package name in two extras and FLAG_ACTIVITY_NEW_DOCUMENT, so the share UI opens as
            // its own document.
            3 -> {
                val shareUrl = value as String
                val fragment = target as ChallengesActivity
                val shareIntent = Intent()
                    .setAction(decode(248, 274, 2067))
                    .putExtra(decode(274, 313, 6708), fragment.packageName)
                    .putExtra(decode(313, 357, 10874), fragment.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                // Unwrap the context chain to find the hosting activity
                var context: Context? = fragment
                // Walks baseContext links until an Activity appears. When the target is itself an
                // Activity, the first pass stops. If no Activity is found, the component extras
                // are simply left out.
                var activityCompat: Activity? = null
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activityCompat = context
                        break
                    }
                    context = context.baseContext
                }
                // The found activity's ComponentName is stored under two extra keys.
                if (activityCompat != null) {
                    val component = activityCompat.componentName
                    shareIntent.putExtra(decode(357, 397, 1984), component)
                    shareIntent.putExtra(decode(397, 442, 10670), component)
                }

                // The share is sent only when a current challenge with share text exists.
                // Otherwise the intent is built and dropped without starting anything.
                val challenge = fragment.challengeViewModel().currentChallenge()
                challenge?.shareText?.let { template ->
                    val updatedUrl = template + decode(442, 444, 2410) + shareUrl

                    shareIntent.putExtra(decode(444, 469, 4799), updatedUrl as CharSequence)
                    shareIntent.type = decode(469, 479, 2116)
                    // The action is set a second time and one extra is removed before launch, so
                    // the intent carries just the text payload along with the earlier extras.
                    shareIntent.setAction(decode(248, 274, 2067))
                    shareIntent.removeExtra(decode(479, 506, 2311))
                    // Clearing clipData goes with masking out FLAG_GRANT_READ_URI_PERMISSION, so
                    // no URI read grant rides along with a text-only share.
                    shareIntent.clipData = null
                    shareIntent.flags = shareIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()

                    // The chooser has no title. Its result comes back to the activity's
                    // onActivityResult with request code 123.
                    val chooser = Intent.createChooser(shareIntent, null as String?)
                    fragment.startActivityForResult(chooser, 123)
                }
            }
            // Device limitation screen: the activity finishes only on true, and false leaves it
            // open.
            4 -> {
                if (value as Boolean) {
                    (target as DeviceLimitationActivity).finish()
                }
            }
            // New bucket-fill pattern. It is posted to the view model asynchronously and also set
            // on the drawing view at once, so the view does not wait for the posted value.
            5 -> {
                val bitmap = value as Bitmap
                val fragment = target as DrawingActivity
                fragment.viewModel.patternBitmap.postValue(bitmap)
                fragment.drawingView.setBucketFillPatternBitmap(bitmap)
            }
            // Brush angle update. The value is written straight into the shared brush params, with
            // no redraw started here.
            6 -> {
                val angle = value as Int
                val fragment = target as DrawingActivityNew
                fragment.brushParams.angle = angle
            }
            // Video preview duration change. value is a timestamp in milliseconds. It resizes
            // timeline clips, rebuilds the ruler scale and labels, then updates the timer text.
            // The timeline work runs only when a controller exists.
            7 -> {
                val timestamp = value as Long
                val fragment = target as VideoPreviewFragment
                fragment.timelineController?.let { controller ->
                    val clips = controller.trackModel.items.mapNotNull { it as? TimelineClip }
                    for (clip in clips) {
                        // The target width is the timestamp in seconds times pixels per second,
                        // rounded. It does not depend on the clip, so every clip is compared
                        // against the same width.
                        val startOffset = FloatRounding.round(
                            TimeConverter.toSeconds(TimeValue(timestamp, 2)) * OverlayUiController.pixelsPerSecond
                        )
                        // A clip whose width already equals the target is skipped, and later
                        // clips are still resized on this pass.
                        if (startOffset == clip.bounds.currentWidth) continue

                        val duration = clip.bounds.maxWidth
                        // Clamps to the clip's maxWidth. Example: a target of 300 with maxWidth
                        // 250 gives 250, and resizeBy then receives 250 minus the current width.
                        val trimmedStart = if (startOffset > duration) duration else startOffset
                        clip.bounds.resizeBy(trimmedStart - clip.bounds.currentWidth)
                        // Data width, bounds and drawing are updated in this order, so the item
                        // redraws with the already updated bounds.
                        clip.updateData(clip.data.copy(width = trimmedStart))
                        clip.updateBounds()
                        clip.invalidateItem()
                    }

                    val timelineView = controller.timelineView
                    val ruler = timelineView.rulerView.ruler
                    // A new scale keeps the old minimum step and takes the timestamp. It is
                    // assigned before the state is built, because the code below reads ruler.scale
                    // again.
                    val scale = RulerScale(ruler.scale.minStep, timestamp)
                    ruler.scale = scale
                    val state = ruler.state
                    // A zero timestamp shows the ruler's empty state and skips label building. Any
                    // other timestamp computes a full label state.
                    if (timestamp == 0L) {
                        state.value = ruler.emptyState
                    } else {
                        val pixelsPerUnit = ruler.pixelsPerUnit
                        val fitted = FloatRounding.roundFloat(scale.maxWidth / pixelsPerUnit)
                        // The fitted width is clamped between the scale's minStep and maxWidth, so
                        // the label spacing stays inside the scale's limits.
                        var max = Math.max(ruler.scale.minStep, Math.min(fitted, ruler.scale.maxWidth))
                        val currentScale = ruler.scale
                        val durationSeconds = currentScale.duration / 1000L
                        // Spreads max over whole seconds. For example, max 40 over 4 seconds gives
                        // 10. Durations under one second make durationSeconds 0, and max is then
                        // used as is to avoid dividing by zero.
                        val stepsPerSecond = if (durationSeconds == 0L) max else max / durationSeconds.toInt()
                        val minStep = currentScale.minStep
                        // At or above minStep, the level is stepsPerSecond divided by minStep, for
                        // example 10 / 5 = level 2, and the labels and sub-labels come from that
                        // level's tables. Below minStep, labels are built from minStep /
                        // stepsPerSecond + 1 and there are no sub-labels, for example 5 / 3 + 1 =
                        // 2.
                        val (labels, subLabels) = if (stepsPerSecond >= minStep) {
                            val level = stepsPerSecond / minStep
                            val levelLabels = currentScale.labelsByLevel[level] ?: emptyList()
                            val levelSubLabels = ruler.scale.subLabelsByLevel[level] ?: emptyList()
                            Pair(ruler.buildLabels(labels = levelLabels), levelSubLabels)
                        } else {
                            Pair(ruler.buildLabels(minStep / stepsPerSecond + 1L), emptyList())
                        }
                        // Splits the step across the label gaps. With five labels the last index
                        // is 4, so a max of 40 becomes 10. A single label, where the last index is
                        // 0, leaves max unchanged and avoids a division by zero.
                        if (CollectionUtils.lastIndex(labels) != 0) {
                            max /= CollectionUtils.lastIndex(labels)
                        }
                        val labelStep = ruler.toPixels(max)
                        // The scroll offset in units modulo the step gives the phase of the first
                        // line. For example, offset 130 with one pixel per unit and step 40 gives
                        // 10. A remainder whose integer part is 0 counts as no shift.
                        val remainder = ruler.scale.offset / pixelsPerUnit % max
                        val remainderPixels =
                            if (remainder.toInt() == 0) 0 else ruler.toPixels(FloatRounding.roundFloat(remainder))

                        // Sub-labels are placed before labels. The first entry is measured to set
                        // halfLabelWidth, which the renderer's state is built with.
                        val linesToDraw = subLabels + labels
                        val firstLine = linesToDraw.first()
                        val renderer = ruler.labelRenderer
                        val rect = Rect()
                        renderer.textStyle.paint.getTextBounds(firstLine, 0, firstLine.length, rect)
                        ruler.halfLabelWidth = rect.width() / 2

                        state.value = renderer.createState(linesToDraw, labelStep, max, remainderPixels, remainder)
                    }
                    // Requests a new layout, since clip widths and ruler state changed above.
                    timelineView.requestLayout()
                }

                // Formats the elapsed time as minutes and seconds. For example, 125000 ms gives
                // 125 s, so minutes is 2 and seconds is 5. Minutes wrap at 60.
                val totalSeconds = timestamp / 1000L
                val seconds = totalSeconds % 60
                val minutes = totalSeconds / 60 % 60
                fragment.binding?.let { binding ->
                    binding.timeContainer.timerText.text = String.format(decode(228, 237, 783), minutes, seconds)
                }
            }
            // Profile content selection. The item is stored even when null. A load starts only for
            // a non-null item when the header has content and the cache is empty, so cached
            // content is not fetched again.
            8 -> {
                val pair = value as ProfileContentItem?
                val fragment = target as ProfileFragment
                val model = fragment.contentViewModel
                model.contentItem = pair
                if (pair != null) {
                    if (model.headerItem?.content != null && model.repository.cache.items.isEmpty()) {
                        model.loadContent(false)
                    }
                }
                // The content observer is registered on every notification, whether or not a load
                // started.
                fragment.contentViewModel.observeContent(fragment.viewLifecycleOwner)
            }
            // Subscription half-screen offer. The state is applied, then each optional part
            // present in the state is styled or filled in. Parts that are absent keep their
            // current look.
            9 -> {
                val offerState = value as OfferFlowState
                val fragment = target as SubscriptionOfferHalfScreenFragment
                fragment.offerViewModel().setLoading(false)

                fragment.applyState(offerState)
                fragment.binding?.apply {
                    val cornerRadius = SubscriptionOfferHalfScreenFragment.cornerRadius
                    // The root gets a rounded background with a fixed color and the shared corner
                    // radius. backgroundView gets the offer's own color only when one is given.
                    ViewExtensions.setRoundedBackground(
                        root,
                        ColorParser.parseColor(decode(81, 88, 1410)),
                        cornerRadius
                    )
                    offerState.backgroundColor?.let {
                        backgroundView.setBackgroundColor(ColorParser.parseColor(it))
                    }

                    // The banner media appears only on screens not classed as small height.
                    val isSmallScreen = fragment.activity?.let(TextStyler::screenSize) == SubscripionOfferScreenSizes.SMALL_SCREEN_HEIGHT
                    if (!isSmallScreen) {
                        offerState.banner?.let { bannerImage ->
                            mediaView.bindLifecycle(fragment)
                            // On tablets, width and height are read from dimension resources and
                            // written back to the fragment, replacing its stored values. Height is
                            // then scaled by mediaHeightRatio.
                            if (fragment.activity?.let(TabletChecker::isTablet) == true) {
                                fragment.mediaWidth = mediaView.resources.getDimension(2131166759).toInt()
                                fragment.mediaHeight = mediaView.resources.getDimension(2131166758).toInt()
                            }
                            mediaView.setMediaWidth(fragment.mediaWidth)
                            mediaView.setMediaHeight((fragment.mediaHeight * SubscriptionOfferHalfScreenFragment.mediaHeightRatio).toInt())
                            mediaView.setMediaViewData(
                                MediaViewData(bannerImage.source.toString(), bannerImage.mediaType)
                            )
                            // A visibility of 0 is View.VISIBLE. The media is shown and starts
                            // playing right after its data is set.
                            mediaView.setVisibility(0)
                            mediaView.play()
                        }
                    }

                    offerState.overlayColor?.let { color ->
                        overlayView.apply {
                            // The overlay is raised above its siblings. The root is re-laid out
                            // and redrawn so the new order takes effect before the rounded overlay
                            // color is applied.
                            bringToFront()
                            fragment.binding?.root?.requestLayout()
                            fragment.binding?.root?.invalidate()
                            ViewExtensions.setRoundedBackground(
                                this,
                                ColorParser.parseColor(color),
                                cornerRadius
                            )
                        }
                    }

                    offerState.title?.let { title ->
                        SubscriptionOfferHalfScreenFragment.styleText(
                            titleText,
                            Typography.T7,
                            FontWights.BOLD,
                            title.text,
                            title.color
                        )
                    }

                    // The end date is formatted with a decoded pattern when present, and otherwise
                    // left empty. It then replaces a decoded placeholder in the subtitle text.
                    val date = fragment.halfScreenViewModel().offerEndDate?.let {
                        SimpleDateFormat(decode(144, 154, 1046)).format(it)
                    }.orEmpty()

                    val subtitle = offerState.subtitle?.let { sub ->
                        sub.text?.replace(decode(154, 161, 5875), date, false)
                    }

                    // Styles the subtitle only when the state has one. The text used is the
                    // substituted version computed above, or empty if the subtitle text was null.
                    offerState.subtitle?.let { sub ->
                        fragment.binding?.let { currentBinding ->
                            SubscriptionOfferHalfScreenFragment.styleText(
                                currentBinding.subtitleText,
                                Typography.T5,
                                FontWights.MEDIUM,
                                subtitle.orEmpty(),
                                sub.color
                            )
                        }
                    }

                    // The link is made visible and styled, and its click goes to handler 15 with
                    // the offer's link action.
                    offerState.link?.let { validityOfferText ->
                        linkTextView.apply {
                            visibility = View.VISIBLE
                            TextStyler.applyTextConfig(this, validityOfferText)
                            setOnClickListener(IndexedClickHandler(15, offerState.linkAction, fragment))
                        }
                    }

                    offerState.button?.let { button ->
                        fragment.screenParams?.let { screenParams ->
                            if (button.description.length == 0) {
                                fragment.buttonsHeight = 0f
                                val buttonTitle = button.title
                                val buttonTitleColor = button.titleColor
                                val alignment = ParagraphTextAlignment.CENTER
                                val paragraph = Paragraph(
                                    TextConfig(buttonTitle, buttonTitleColor),
                                    TextConfig("", ""),
                                    alignment
                                )
                                val paragraph1 = Paragraph(
                                    TextConfig(buttonTitle, buttonTitleColor),
                                    TextConfig("", ""),
                                    alignment
                                )
                                val simpleButton = SimpleButton(
                                    paragraph,
                                    paragraph1,
                                    button.buttonId,
                                    ButtonStyle.FILL,
                                    button.buttonColor
                                )
                                // The view is created only when the fragment has a context. The
                                // terms view's top margin changes only when it sits in a
                                // RelativeLayout.
                                var view: SimpleButtonView? = null
                                val context = fragment.context
                                if (context != null) {
                                    view = SimpleButtonView(context, null)
                                    view.bind(simpleButton, SubscriptionOfferHalfScreenFragment.buttonStyle)
                                    view.setTextViewVisibility(0)
                                    view.setOnClickListener(IndexedClickListener(17, button, fragment))
                                }
                                buttonsContainer.addView(view)
                                val layoutParams = termsView.layoutParams
                                if (layoutParams is RelativeLayout.LayoutParams) {
                                    layoutParams.topMargin = SubscriptionOfferHalfScreenFragment.termsTopMargin
                                }
                            } else {
                                val extraFlag = fragment.arguments?.getBoolean(decode(188, 224, 2266)) ?: false
                                fragment.setupTermsAndConditions(
                                    button.buttonId,
                                    termsView = termsView
                                )
                                fragment.addButtons(
                                    fragment.activity,
                                    listOf(button),
                                    buttonsContainer,
                                    screenParams,
                                    SubscriptionOfferHalfScreenFragment.buttonsConfig,
                                    extraFlag = extraFlag
                                )
                            }
                        }
                    }

                    // Posted to the terms view's queue, so the runnable runs after the pending
                    // layout pass rather than at once.
                    termsView.post(IndexedRunnable(fragment, 4, this, this))

                    // A mutable box shared with the touch listener, so it can keep and update a
                    // pointer id across events. It starts at -1.
                    val pointerId = Ref.IntRef()
                    pointerId.element = -1
                    touchArea.setOnTouchListener(OfferTouchListener(pointerId, fragment, this))
                }

                // Subscribes to later offer updates for the view's lifecycle. The observer carries
                // the current state through callback 15.
                fragment.halfScreenViewModel().offerUpdates.observe(
                    fragment.viewLifecycleOwner,
                    SubscriptionOfferHalfScreenFragment.OfferObserver(IndexedCallback(15, fragment, offerState))
                )
            }
            // Photo upload result. The branch returns when the activity is missing or finishing,
            // because `isFinishing != false` is also true for a null activity.
            10 -> {
                val extras = value as Bundle
                val fragment = target as PhotoChangeFragment
                if (fragment.activity?.isFinishing != false) return

                fragment.progressDialog.dismiss()
                // Only a profile-picture-uploaded action is handled. The decoded type chooses
                // between the typed and the plain photo update, and both paths mark the photo
                // changed and refresh.
                if (NotifierActions.ACTION_PROFILE_PICTURE_UPLOADED.equals(extras.getSerializable(decode(8, 23, 11743)))) {
                    val path = extras.getString(decode(23, 32, 6585))
                    val type = extras.getString(decode(32, 41, 5694))
                    if (decode(41, 54, 2430) == type) {
                        fragment.updatePhotoForType(path)
                    } else {
                        fragment.updatePhoto(path)
                    }
                    fragment.isPhotoChanged = true
                    fragment.refreshViews()
                }
            }
            // On true, the scroll view jumps with direction 33, which is View.FOCUS_UP, and a
            // message from string resources is shown. False does nothing.
            11 -> {
                val isEnabled = value as Boolean
                val fragment = target as ProfilePhotoChangeFragment
                if (isEnabled) {
                    fragment.scrollView.fullScroll(33)
                    fragment.messageView.showMessage(fragment.getString(2132020123))
                }
            }
            // Followers page. The next page cursor is advanced only when metadata is present, and
            // items are appended only when non-empty. The empty state is recomputed from the
            // adapter count every time, even for a null response.
            12 -> {
                val response = value as FollowersResponse?
                val fragment = target as FollowersFragment
                if (response != null) {
                    val metadata = response.metadata
                    if (metadata != null) {
                        fragment.paging.params.nextPage = metadata.nextPage
                    }
                }
                if (response != null && !FragmentUtils.isEmpty(response.items)) {
                    (fragment.adapter as RecyclerViewAdapter).addItems(response.items)
                }
                fragment.updateEmptyState(fragment.adapter.getItemCount())
            }
            // Unit is only a trigger. The current overlay transformation matrix is passed to the
            // AI tools view model with null as the first argument. Nothing happens without a view
            // model.
            13 -> {
                val matrixValue = value as Unit
                val fragment = target as BlemishFixAutoFragment
                fragment.aiToolsViewModel()?.applyTransformation(
                    null,
                    fragment.binding?.overlayDrawerView?.getTransformationMatrix()
                )
            }
            else -> {
                // Manual blemish fix. The matrix is copied into the fragment's own viewMatrix, so
                // later changes to the notified instance do not leak in. The zoom controller gets
                // that copy.
                val matrix = value as Matrix
                val fragment = target as BlemishFixManualFragment
                fragment.viewMatrix.set(matrix)
                fragment.zoomController?.setMatrix(fragment.viewMatrix)
                // Writes the matrix values into the view model's value holder, then redraws the
                // drawer view so it uses the new transform.
                matrix.extractMatrixValues(fragment.manualViewModel().matrixValues())
                fragment.binding?.let { binding -> binding.drawerView.invalidate() }
            }
        }
    }

    /**
     * Holds the masked character table and its decoder, which every branch uses for its string
     * constants.
     */
    private companion object {
        /**
         * Each string is a contiguous run of entries, and each entry is a character code XORed
         * with a per-string key. Ranges and keys are passed by the decode callers.
         */
        private val ENCODED = shortArrayOf(
            1609, 1605, 1616, 1622, 1613, 1628, 1318, 1339, 11697, 11696, 11691, 11702, 11705,
            11702, 11706, 11693, 11648, 11710, 11708, 11691, 11702, 11696, 11697, 6601, 6609, 6614, 6605, 6614, 6630,
            6604, 6603, 6613, 5719, 5715, 5727, 5721, 5723, 5738, 5703, 5710, 5723, 2318, 2316, 2321, 2328, 2327, 2322,
            2331, 2337, 2327, 2323, 2335, 2329, 2331, 3386, 3379, 3379, 3376, 3367, 3357, 3380, 3385, 3379, 3334, 3382,
            3367, 3376, 3376, 3387, 1338, 1336, 1321, 1295, 1330, 1330, 1321, 1397, 1395, 1395, 1395, 1396, 1441, 1476,
            1458, 1476, 1458, 1476, 1458, 6817, 6819, 6832, 6822, 6804, 6827, 6823, 6837, 6785, 6829, 6828, 6838, 6819,
            6827, 6828, 6823, 6832, 6804, 6827, 6823, 6837, 5341, 5342, 5329, 5329, 5338, 5325, 5353, 5334, 5338, 5320,
            11615, 11608, 11602, 11615, 11605, 11607, 11586, 11609, 11588, 11616, 11615, 11603, 11585, 8033, 8060, 8033,
            8057, 8048, 8001, 8045, 8033, 8003, 8060, 8048, 8034, 1138, 1138, 1081, 1115, 1115, 1081, 1135, 1135, 1135,
            1135, 5846, 5760, 5833, 5783, 5778, 5767, 5782, 3023, 3031, 3029, 3020, 3048, 3012, 3016, 3050, 3029, 3033,
            3019, 3561, 3582, 3583, 3583, 3556, 3557, 3576, 3528, 3556, 3557, 3583, 3562, 3554, 3557, 3566, 3577, 2227,
            2217, 2181, 2229, 2218, 2239, 2228, 2181, 2236, 2216, 2229, 2231, 2181, 2218, 2239, 2216, 2236, 2239, 2233,
            2222, 2181, 2238, 2227, 2217, 2233, 2229, 2223, 2228, 2222, 2181, 2217, 2233, 2216, 2239, 2239, 2228, 6603,
            6618, 6599, 6603, 810, 831, 829, 875, 821, 810, 831, 829, 875, 4475, 4466, 4463, 4464, 4476, 4457, 4405,
            4403, 4403, 4403, 4404, 2162, 2173, 2167, 2145, 2172, 2170, 2167, 2109, 2170, 2173, 2151, 2166, 2173, 2151,
            2109, 2162, 2160, 2151, 2170, 2172, 2173, 2109, 2112, 2134, 2141, 2135, 6741, 6746, 6736, 6726, 6747, 6749,
            6736, 6732, 6682, 6743, 6747, 6726, 6737, 6682, 6741, 6724, 6724, 6682, 6769, 6764, 6752, 6758, 6773, 6763,
            6775, 6773, 6776, 6776, 6781, 6778, 6771, 6763, 6756, 6773, 6775, 6783, 6773, 6771, 6769, 10779, 10772,
            10782, 10760, 10773, 10771, 10782, 10836, 10761, 10767, 10762, 10762, 10773, 10760, 10766, 10836, 10764,
            10830, 10836, 10779, 10762, 10762, 10836, 10815, 10786, 10798, 10792, 10811, 10789, 10809, 10811, 10806,
            10806, 10803, 10804, 10813, 10789, 10794, 10811, 10809, 10801, 10811, 10813, 10815, 1953, 1966, 1956, 1970,
            1967, 1961, 1956, 1976, 2030, 1955, 1967, 1970, 1957, 2030, 1953, 1968, 1968, 2030, 1925, 1944, 1940, 1938,
            1921, 1951, 1923, 1921, 1932, 1932, 1929, 1934, 1927, 1951, 1921, 1923, 1940, 1929, 1942, 1929, 1940, 1945,
            10703, 10688, 10698, 10716, 10689, 10695, 10698, 10624, 10717, 10715, 10718, 10718, 10689, 10716, 10714,
            10624, 10712, 10650, 10624, 10703, 10718, 10718, 10624, 10731, 10742, 10746, 10748, 10735, 10737, 10733,
            10735, 10722, 10722, 10727, 10720, 10729, 10737, 10735, 10733, 10746, 10727, 10744, 10727, 10746, 10743,
            2384, 2378, 4830, 4817, 4827, 4813, 4816, 4822, 4827, 4753, 4822, 4817, 4811, 4826, 4817, 4811, 4753, 4826,
            4807, 4811, 4813, 4830, 4753, 4843, 4858, 4839, 4843, 2096, 2081, 2108, 2096, 2155, 2100, 2088, 2085, 2093,
            2090, 2406, 2409, 2403, 2421, 2408, 2414, 2403, 2345, 2414, 2409, 2419, 2402, 2409, 2419, 2345, 2402, 2431,
            2419, 2421, 2406, 2345, 2388, 2387, 2389, 2370, 2374, 2378, 25, 8, 31, 27, 14, 31, 57, 18, 21, 21, 9, 31, 8,
            51, 20, 14, 31, 20, 14, 82, 84, 84, 84, 83, 1447, 1450, 1464, 1464, 1444, 10805, 10810, 10805, 10808, 10797,
            10784, 10813, 10807, 10791, 10774, 10805, 10791, 10801, 10756, 10805, 10790, 10805, 10809, 10791, 7880,
            7897, 7897, 7877, 7888, 145, 156, 134, 150, 148, 135, 145, 12121, 12100, 12117, 12125, 7967, 7944, 7945,
            7986, 7944, 7956, 7944, 7986, 7967, 7944, 7936, 7938, 7963, 7948, 7937, 6379, 6384, 6383, 6354, 6394, 6385,
            6378, 6358, 6379, 6394, 6386, 6364, 6387, 6390, 6396, 6388, 10803, 10802, 10815, 10786, 10761, 10804, 10803,
            10807, 10787, 10786, 10815, 10800, 10799, 10761, 10807, 10802, 10802, 10761, 10803, 10799, 10803, 10761,
            10805, 10810, 10809, 10789, 10803
        )

        // Decodes a string stored XOR-masked in ENCODED between start (inclusive) and end (exclusive)
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result length is end minus start, so decode(442, 444, key) yields two
            // characters. Each entry is XORed with the same key and narrowed to a Char. A range
            // outside the table throws an index exception.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
