/*
 * Turns one callback object into one of many small UI and editor actions, selected by the integer
 * `kind` fixed at construction. `target` is the captured receiver and `p1` is the callback
 * argument. Each branch casts both to the types it expects, so a mismatched pairing of `kind`,
 * `target` and argument throws a cast exception instead of being ignored. Most branches return
 * Unit. Branch 1 returns null, branch 10 returns a mapped list and branch 25 returns whatever
 * `updateProgress` yields. Text needed at runtime, such as an analytics event name and a bundle
 * key, is rebuilt on demand from the shared short table in the companion object.
 */
package garteto.events

import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.TouchType
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment
import com.beautify.studio.impl.hairColor.presentor.HairColorFragment
import com.beautify.studio.impl.hairColor.presentor.HairColorViewModel
import com.beautify.studio.impl.heal.HealFragment
import com.beautify.studio.impl.skinTone.presentation.SkinToneFragment
import com.beautify.studio.impl.smooth.presentation.SmoothManualFragment
import com.beautify.studio.settings.entity.BeautifyTools
import com.facebook.appevents.p
import com.picsart.auth.impl.welcome.presentation.classic.WelcomeClassicFragment
import com.picsart.chooser.sticker.presenter.StickerChooserFragment
import com.picsart.comments.impl.actionpanel.ActionPanelController
import com.picsart.comments.impl.actionpanel.ActionPanelStore
import com.picsart.image.ImageItem
import com.picsart.image.ReplayStepItem
import com.picsart.imageloader.load
import com.picsart.imageloader.request.ImageRequest
import com.picsart.media.transcoder.model.Layer
import com.picsart.studio.brushlib.view.DrawingView
import com.picsart.studio.editor.tool.crop.CropFragment2
import com.picsart.studio.editor.tool.removebackground.main.generatebg.PresetItem
import com.picsart.studio.editor.tool.removebackground.main.generatebg.ui.InPaintingGenBgFragment
import com.picsart.studio.editor.tool.replace.ui.ReplaceTool
import com.picsart.studio.editor.tools.addobjects.core.SizedItem
import com.picsart.studio.editor.video.music.ProjectVolumeControlFragment
import com.picsart.studio.editor.video.previewnew.VideoPreviewFragment
import com.picsart.studio.editor.video.transcoder.preview.PlayerRow
import com.picsart.subscription.gold.SubsPlanBoxFragment
import com.picsart.subscription.transformable.SubscriptionGrapesDialogFragment
import com.picsart.subscription.transformable.SubscriptionOfferScreenMangoFragment
import com.picsart.userProjects.internal.files.data.collections.CollectionsContentLoadManager
import com.picsart.videomusic.MusicItem
import com.socialin.android.photo.draw.DrawingActivityNew
import com.tokens.radius.RadiusSystem
import com.tokens.spacing.SpacingSystem
import garteto.databinding.DrawingOverlayHolder
import garteto.circle.CircleBorder
import garteto.color.ColorParser
import garteto.bottombar.items.ColorViewHolder
import garteto.crop.CropResult
import garteto.croptool.CropBitmapSource
import garteto.croptool.CropParams
import garteto.designsystem.ShapeStyle
import garteto.effects.AppliedEffectItem
import garteto.files.items.FileListItem
import garteto.imageload.ImageLoadInfo
import garteto.labels.LabelComponent
import garteto.layercontent.AudioLayerContent
import garteto.paywall.ViewHolderBinding
import garteto.state.StateOwner
import garteto.subscription.OverlayConfig
import garteto.subscription.TextStyler
import garteto.tags.TagComponent
import garteto.tokens.ColorModule
import garteto.toolbar.BaseToolbarView
import garteto.toolbar.SaveToolbar
import garteto.toolbaractions.ItemClickCallback
import garteto.toolbaractions.ItemSelectionListener
import garteto.welcome.WelcomeIntent

/**
 * Because `kind` is a constructor value, an instance always runs the same branch on every call.
 * Although `target` is declared nullable, every branch casts it with a plain `as`, so a null
 * target throws at the cast.
 */
class ActionDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 28 have their own branches. Any other value, including negative ones, falls
        // through to the loading-visibility branch at the end.
        when (kind) {
            0 -> {
                // Disables both drawing and touch input on the overlay's drawer view. The argument
                // is not read.
                val holder = target as DrawingOverlayHolder
                holder.drawerView.setDrawType(DrawType.DISABLE)
                holder.drawerView.setDisableTouch(true)
                return Unit
            }
            1 -> {
                val brushId = p1 as Int
                val activity = target as DrawingActivityNew
                val brushHistory = activity.drawingView.brushHistory
                val mode = DrawingView.DrawingMode.SMUDGE
                // A selected id of 0 is treated here as "no smudge brush chosen yet". The incoming
                // brush is applied only in that case, so a brush the user already picked is never
                // overwritten.
                if (brushHistory.getSelectedBrushId(mode) == 0) {
                    activity.drawingView.brushHistory.setSelectedBrush(brushId, mode)
                }
                return null
            }
            2 -> {
                val result = p1 as CropResult
                val fragment = target as CropFragment2
                val editorListener = fragment.editorListener
                val bitmap = result.bitmap
                val cropData = result.cropData
                // The seven crop values are passed positionally, so their order must stay in step
                // with the CropParams constructor.
                val params = CropParams(
                        cropData.rotation,
                        cropData.scale,
                        cropData.aspectRatio,
                        cropData.isFlipped,
                        cropData.pivot,
                        cropData.offsetX,
                        cropData.offsetY
                )
                // The same bitmap goes in twice: as the applied result and inside the single
                // CropBitmapSource entry, together with the parameters that produced it.
                editorListener.onToolApplied(fragment, bitmap, null, arrayOf<AppliedEffectItem>(CropBitmapSource(params, bitmap)))
                return Unit
            }
            3 -> {
                val item = p1 as MusicItem
                val fragment = target as ProjectVolumeControlFragment
                fragment.projectViewModel().selectedMusic = item
                // The root layer's children must really be an ArrayList of Layer. Any other list
                // type makes the cast on the next line throw.
                val layers = (fragment.projectViewModel().project.rootLayer as Layer).children
                // Audio layers that do not belong to the newly selected music
                val staleLayers = (layers as ArrayList<*>).filter { layer ->
                    val content = (layer as Layer).content()
                    content is AudioLayerContent &&
                            content.audioUrl != fragment.projectViewModel().selectedMusic?.audioUrl
                }
                for (layer in staleLayers as List<Layer>) {
                    // The selection is cleared once per removed layer. When nothing is stale, the
                    // current selection stays as it was.
                    fragment.projectViewModel().layerTimeline().removeLayer(layer)
                    fragment.projectViewModel().selectLayer(null)
                }
                return Unit
            }
            4 -> {
                val item = p1 as PresetItem
                val fragment = target as InPaintingGenBgFragment
                // The preset is applied before the event is tracked, and the preset's text is sent
                // as the value. The event arguments are table slices 204–207 (three chars) and
                // 207–213 (six chars).
                fragment.applyPreset(item)
                val viewModel = fragment.genBgViewModel()
                viewModel.trackEvent(decodeString(204, 207, 21010), decodeString(207, 213, 26187), item.text)
                return Unit
            }
            5 -> {
                val fragment = target as SkinToneFragment
                // The tool session is finished before the fragment manager is touched and before
                // the tool-closed notice is sent. If there is no shared view model, the `?.`
                // chains skip both calls.
                fragment.sharedViewModel()?.toolSession?.finish()
                fragment.parentFragmentManager.Z()
                fragment.sharedViewModel()?.onToolClosed(BeautifyTools.SKIN_TONE)
                return Unit
            }
            6 -> {
                (target as StickerChooserFragment).onToggleChanged(p1 as Boolean)
                return Unit
            }
            7 -> {
                val matrix = p1 as Matrix
                val imageItem = (target as ReplaceTool).imageItem
                imageItem.matrix = matrix
                // The item keeps the new matrix even when no change listener is set. The listener
                // receives the same Matrix instance that was stored, not a copy.
                imageItem.onMatrixChanged?.invoke(matrix)
                return Unit
            }
            8 -> {
                val mode = p1 as ToolMode?
                val fragment = target as RetouchEffectFragment
                // A null mode is passed straight to `touchTypeFor`, which decides the touch type
                // for that case.
                val touchType: TouchType = fragment.retouchViewModel().touchTypeFor(mode)
                val drawerController = fragment.drawerController
                val drawerView = drawerController.drawerView
                // When the drawer view is already attached, the touch type is applied immediately.
                if (drawerView != null) {
                    drawerView.setTouchType(touchType)
                } else {
                    // Applied once the drawer view is attached
                    drawerController.pendingTouchType = touchType
                }
                return Unit
            }
            9 -> {
                (target as SmoothManualFragment).smoothController.renderer?.onResume()
                return Unit
            }
            10 -> {
                // A null list gives null rather than an empty list. Otherwise each image becomes
                // one FileListItem, in the same order.
                val images = p1 as List<ImageItem>?
                return images?.map { image ->
                    FileListItem((target as CollectionsContentLoadManager).toFileItem(image))
                }
            }
            11 -> {
                ((target as StateOwner.ViewStateHolder).state as MutableLiveData<Any?>).postValue(p1)
                return Unit
            }
            12 -> {
                // The nullable flag is passed through unchanged. With no binding, for example once
                // the view is gone, nothing is updated.
                val enabled = p1 as Boolean?
                val binding = (target as HairColorFragment).binding
                if (binding != null) {
                    binding.topNavigation.setApplyEnabled(enabled)
                }
                return Unit
            }
            13 -> {
                (target as HairColorViewModel).loadingState.hide()
                return Unit
            }
            14 -> {
                (p1 as ImageRequest.Builder).cacheKey = (target as ReplayStepItem).imageCacheKey()
                return Unit
            }
            15 -> {
                val item = p1 as SizedItem
                val previewController = (target as VideoPreviewFragment).previewController
                // Hands the sized item to the preview's item controller, which adds it to the
                // video preview.
                previewController.itemController.addItem(item)
                return Unit
            }
            16 -> {
                val builder = p1 as ShapeStyle.Builder
                // Label and tag styling (branch 18) are identical except for the background.
                // Labels use the accent surface colour and tags use the neutral one.
                builder.content = (target as LabelComponent.ViewTemplateHolder).label
                builder.radius(RadiusSystem.R8)
                builder.backgroundColor(ColorModule.Surface.accent)
                builder.padding(SpacingSystem.S2.pxValue)
                builder.contentColor(ColorModule.Text.Primary.base)
                return Unit
            }
            17 -> {
                val color = p1 as Int
                val circleView = (target as ColorViewHolder).binding.circleView
                // A fresh border is created for each colour. The explicit invalidate makes the
                // circle redraw with it.
                circleView.border = CircleBorder(color)
                circleView.invalidate()
                return Unit
            }
            18 -> {
                val builder = p1 as ShapeStyle.Builder
                builder.content = (target as TagComponent.ViewStyleHolder).label
                builder.radius(RadiusSystem.R8)
                builder.backgroundColor(ColorModule.Surface.neutral)
                builder.padding(SpacingSystem.S2.pxValue)
                builder.contentColor(ColorModule.Text.Primary.base)
                return Unit
            }
            19 -> {
                val state = p1 as ActionPanelStore.SendState
                val sendButton = (target as ActionPanelController).binding.sendButton
                // The controller's static binder maps the send state onto the button.
                ActionPanelController.bindSendButton(sendButton, state)
                return Unit
            }
            20 -> {
                // A null config does nothing at all, including leaving the view model's overlay
                // value untouched.
                val config = p1 as OverlayConfig?
                if (config != null) {
                    val fragment = target as SubscriptionGrapesDialogFragment
                    val backgroundColor = config.backgroundColor
                    if (backgroundColor != null) {
                        // The content layout gets its fixed background resource only when a
                        // background colour is present. Without a colour, both views keep their
                        // current backgrounds.
                        fragment.binding?.backgroundView?.setBackgroundColor(ColorParser.parseColor(backgroundColor))
                        fragment.binding?.contentLayout?.setBackgroundResource(2131232217)
                    }
                    val imageUrl = config.imageUrl
                    // Each optional part of the config is applied only when its field is non-null.
                    // The binding is re-read for each part, so a missing binding skips that part
                    // without failing.
                    if (imageUrl != null) {
                        val binding = fragment.binding
                        if (binding != null) {
                            val imageView = binding.imageView
                            // The view is made visible as soon as loading starts, not after the
                            // image arrives.
                            imageView.load(imageUrl)
                            imageView.visibility = View.VISIBLE
                        }
                    }
                    val title = config.title
                    if (title != null) {
                        val binding = fragment.binding
                        if (binding != null) {
                            val titleView = binding.titleView
                            TextStyler.applyTextConfig(titleView, title)
                            titleView.visibility = View.VISIBLE
                        }
                    }
                    val button = config.button
                    if (button != null) {
                        val binding = fragment.binding
                        if (binding != null) {
                            val buttonView = binding.buttonView
                            val buttonText = button.text
                            buttonView.text = buttonText.text
                            // Both the text colour and the button fill colour go through the same
                            // ColorParser used for the background above.
                            buttonView.setTextColor(ColorParser.parseColor(buttonText.color))
                            val drawable = GradientDrawable()
                            drawable.shape = GradientDrawable.RECTANGLE
                            // The fragment's corner radius is used, so the button's shape comes
                            // from the fragment rather than from the config.
                            drawable.cornerRadius = fragment.cornerRadius
                            drawable.setColor(ColorParser.parseColor(button.backgroundColor))
                            buttonView.background = drawable
                        }
                    }
                    // Places a new SubsPlanBoxFragment into the plan container. The fragment
                    // receives the screen parameters as a serializable argument under the key
                    // decoded from slice 99–138 (39 chars).
                    val binding = fragment.binding
                    if (binding != null) {
                        val childFragmentManager = fragment.childFragmentManager
                        val transaction = p.s(childFragmentManager, childFragmentManager)
                        val containerId = binding.planContainer.id
                        val screenParams = fragment.screenParams
                        val planFragment: Fragment = SubsPlanBoxFragment()
                        val bundle = Bundle()
                        bundle.putSerializable(decodeString(99, 138, 23059), screenParams)
                        planFragment.arguments = bundle
                        (transaction as androidx.fragment.app.n).p(containerId, planFragment, null)
                        transaction.w(false)
                    }
                    val viewState = fragment.subscriptionViewModel
                    (viewState.overlayConfig as MutableLiveData<OverlayConfig>).setValue(config)
                }
                return Unit
            }
            21 -> {
                val pair = p1 as Pair<*, *>
                val fragment = target as SubscriptionOfferScreenMangoFragment
                // Both lists are cleared and refilled, so each call replaces the earlier values
                // rather than appending to them. `pair.first` supplies all prices, `pair.second`
                // becomes the single currency code, and the MutableList casts throw if a list is
                // read-only.
                fragment.screenParams.subscriptionAnalyticsParam.packagePriceList.clear()
                (fragment.screenParams.subscriptionAnalyticsParam.packagePriceList as MutableList<Any?>)
                        .addAll(pair.first as Collection<Any?>)
                fragment.screenParams.subscriptionAnalyticsParam.packageCurrencyCode.clear()
                (fragment.screenParams.subscriptionAnalyticsParam.packageCurrencyCode as MutableList<Any?>)
                        .addAll(listOf(pair.second))
                // Both updates go through the same accessor. The subscription parameters are
                // pushed first, then the parameters carried over from the editor.
                val analyticsViewModel = fragment.analyticsViewModel()
                analyticsViewModel.updateAnalyticsParam(fragment.screenParams.subscriptionAnalyticsParam)
                val editorAnalyticsViewModel = fragment.analyticsViewModel()
                editorAnalyticsViewModel.updateEditorParams(fragment.screenParams.analyticParamsFromEditor)
                return Unit
            }
            22 -> {
                ((target as BaseToolbarView).itemClickListener as? ItemClickCallback)?.onBackClicked()
                return Unit
            }
            23 -> {
                ((target as SaveToolbar).itemClickListener as? ItemSelectionListener)?.onSaveClicked()
                return Unit
            }
            24 -> {
                val fragment = target as WelcomeClassicFragment
                // The welcome action is dispatched before navigating, so it is recorded while the
                // fragment is still current.
                fragment.dispatch(WelcomeIntent.WelcomeAction)
                fragment.navigateNext()
                return Unit
            }
            // Returns the result of `updateProgress` itself instead of Unit.
            25 -> return (target as PlayerRow).updateProgress()
            26 -> {
                (target as Runnable).run()
                return Unit
            }
            27 -> {
                val builder = p1 as ImageRequest.Builder
                val placeholder = (target as ImageLoadInfo).placeholder
                // The same placeholder is shown while loading and on failure.
                builder.placeholder = placeholder
                builder.errorPlaceholder = placeholder
                return Unit
            }
            28 -> {
                val enabled = p1 as Boolean
                val applyButton = (target as HealFragment).applyButton
                // With no apply button present, the enabled flag is dropped.
                if (applyButton != null) {
                    applyButton.isEnabled = enabled
                }
                return Unit
            }
            else -> {
                // The argument must be a non-null Boolean. For example, false gives GONE and true
                // gives VISIBLE.
                val visible = p1 as Boolean
                val loadingView = (target as ViewHolderBinding).loadingView
                loadingView.visibility = if (!visible) View.GONE else View.VISIBLE
                return Unit
            }
        }
    }

    companion object {
        // Decodes an XOR-masked slice of the string table
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // The result has `end - start` chars, each the table value at `start + index` XORed
            // with `key` and narrowed to a Char. For example, (204, 207, …) reads indices 204, 205
            // and 206 into three chars. A start greater than end, or an index past the table,
            // throws.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * Slices are addressed by absolute position, so inserting or removing any value shifts
         * every later slice and breaks every caller's start and end pair.
         */
        private val encodedStrings = shortArrayOf(
                19454, 19374, 19378, 19379, 19369, 19454, 19353, 19387, 19369, 19385, 19387, 19390, 19391, 19358, 19368, 19387, 19373, 19387, 19384, 19382, 19391,
                24113, 24161, 24189, 24188, 24166, 24113, 24185, 24186, 24180, 24177,
                16430, 16435,
                21800, 21822, 21796, 21771, 21801, 21822, 21795, 21797, 21796,
                17491, 17411, 17439, 17438, 17412, 17491, 17415, 17432, 17412, 17411, 17447, 17435, 17430, 17422, 17426, 17413, 17441, 17430, 17435, 17410, 17426, 17412, 17440, 17438, 17411, 17439, 17445, 17426, 17412, 17410, 17435, 17411,
                22610, 22612, 22599, 22600, 22613, 22592, 22601, 22612, 22603, 22599, 22596, 22602, 22595, 22645, 22597, 22612, 22595, 22595, 22600, 22646, 22599, 22612, 22599, 22603, 22613,
                23158, 23147, 23143, 23137, 23154, 23101, 23136, 23142, 23153, 23136, 23152, 23137, 23162, 23139, 23143, 23162, 23164, 23165, 23101, 23143, 23137, 23154, 23165, 23136, 23157, 23164, 23137, 23166, 23154, 23153, 23167, 23158, 23101, 23139, 23154, 23137, 23154, 23166, 23136,
                18756, 18776, 18773, 18778, 18788, 18779, 18756, 18753, 18756,
                21621, 21603, 21608, 21602, 21572, 21618, 21608,
                25201, 25194, 25187, 25202, 25191, 25158, 25200, 25187, 25205, 25191, 25200,
                24929, 24956, 24941, 24933,
                19812, 19838, 19821, 19826, 19827, 19779, 19832, 19832, 19835, 19776, 19813, 19830, 19815, 19815, 19826, 19813,
                26554, 26541, 26528, 26553, 26537,
                23074, 23092, 23101, 23092, 23090, 23077, 23092, 23093, 23041, 23075, 23092, 23074, 23092, 23077,
                21095, 21089, 21111,
                26168, 26175, 26162, 26151, 26158, 26168
        )
    }
}
