/*
 * Bundles many deferred actions into one Function0 whose invoke picks a branch by the integer kind
 * and casts the stored target and argument to the types that branch expects. Each branch is a
 * self-contained step, such as running an image pipeline, posting delayed UI work, building a
 * label, rewiring graph nodes, rendering transforms, driving a player, launching a coroutine or
 * sending an event. Branches share no state with each other. A kind paired with mismatched target
 * or argument types fails with a ClassCastException only when invoke runs, not when the object is
 * built.
 */
package garteto.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.homebutton.tton.easytouci.R
import com.picsart.create.selection.factory.EffectLoader
import com.picsart.create.selection.factory.EffectLoader2
import com.picsart.maintabs.workers.WorkScheduler
import com.picsart.media.transcoder.model.ClipModel
import com.picsart.media.transcoder.model.Layer
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.runtime.Device
import com.picsart.picore.x.RXNode
import com.picsart.picore.x.RXSession
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import com.picsart.picore.x.value.virtual.RXVirtualImageRGBA8
import com.picsart.picore.x.value.virtual.RXVirtualValue
import com.picsart.search.ui.fragment.SearchMiniAppFragment
import com.picsart.studio.common.constants.SourceParam
import com.picsart.studio.editor.tool.stretch.StretchTool
import com.picsart.studio.editor.tools.addobjects.fragments.ItemEditorStickerFragment
import com.picsart.studio.editor.video.coordinatorNew.GraphVideoLayerNode
import com.picsart.studio.editor.video.coordinatorNew.GraphVisualLayerNode
import com.picsart.studio.editor.video.main.ProjectSaveManager
import com.picsart.studio.editor.video.main.VideoMainViewModel
import com.picsart.studio.reusableviews.alertview.AlertView
import com.picsart.studio.reusableviews.button.VerifyActionButton
import com.picsart.studio.share.saveTemplate.SaveAsTemplateFragment
import com.picsart.subscription.entity.RadioBoxDS
import com.picsart.user.userstate.UserStateHandler
import com.socialin.android.photo.effectsnew.genai.EffectsGenAiResultFragment
import io.sentry.android.core.p0
import java.util.UUID
import garteto.actions.ActionPanel
import garteto.bindings.RadioBoxBinding
import garteto.bitmap.BitmapConfigs
import garteto.callbacks.ProcessCallback
import garteto.chat.ChatHolder
import garteto.resources.ColorResources
import garteto.coroutines.CoroutineLauncher
import garteto.events.ActionEvent
import garteto.holders.ViewHolderHost
import garteto.imagecache.ImageSessionEngine
import garteto.imageengine.LayerCallback
import garteto.koinparams.ActivityKoinFactory
import garteto.params.ImageParams
import garteto.results.ViewModelResult
import garteto.rxnodes.VisualNode
import garteto.search.SearchEvent2
import garteto.search.SearchResult
import garteto.search.SearchResultItem
import garteto.share.ShareLauncher
import garteto.beautifyanalytics.ImageSize
import garteto.stretch2.StretchImageEngine
import garteto.templates.TemplateParams
import garteto.transform.FilterApplier
import garteto.transform.ImageBufferFactory
import garteto.transform.TransformUtils
import org.koin.core.scope.Scope
import unnamed.CallbackAdapter

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 */
class TaskInvoker(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Function0<Any?> {
    /**
     * The result is whatever the chosen branch yields: some branches return a built object
     * (TextView, VisualNode, Bitmap, ViewModelResult, virtual image), and the rest return Unit.
     * Any kind outside 0 to 18 falls to the else branch, which still casts target to
     * RadioBoxBinding.
     */
    override fun invoke(): Any? =
        when (kind) {
            // Processing starts only when no load is in progress and a buffer exists; otherwise
            // this branch does nothing and returns Unit.
            0 ->
                with(target as ImageEditState) {
                    val handle = loadingState
                    // A null loadingState counts as idle, so the first run with no handle yet
                    // still proceeds.
                    if (handle == null || !handle.isLoading) {
                        buffer?.let {
                            // The buffer is attached to the pipeline before process runs, and
                            // attach is skipped quietly when pipeline is null.
                            pipeline?.attach(it)
                            val callback = argument as ProcessCallback
                            // The handle returned by process overwrites task, so only the latest
                            // run is tracked there.
                            task = process(CallbackAdapter(1, this, callback))
                        }
                    }
                }
            1 ->
                with(target as ItemEditorStickerFragment) {
                    // The posted work runs on the fragment's handler after 2000 ms, which is two
                    // seconds; the branch itself returns at once.
                    handler.postDelayed(p0(1, argument as AlertView, this), 2000L)
                    Unit
                }
            // Builds and returns a new label view each time; nothing is added to a parent here.
            2 -> {
                val context = target as Context
                TextView(context).apply {
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
                    layoutParams = FrameLayout.LayoutParams(-2, -2).apply {
                        // Gravity 17 is Gravity.CENTER, the sum of CENTER_VERTICAL (16) and
                        // CENTER_HORIZONTAL (1).
                        gravity = 17
                    }
                    setTypeface(null, Typeface.BOLD)
                    isAllCaps = true
                    text = context.getString(2132021151)
                    setTextColor(ColorResources.getColor(context, R.dimen.m3_comp_radio_button_unselected_hover_state_layer_opacity))
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size from getDimension is
                    // applied as is and is not scaled again.
                    setTextSize(0, context.resources.getDimension(2131166838))
                    val padding2 = (argument as VerifyActionButton).horizontalPadding
                    // The button's horizontal padding is used on both sides, and the vertical
                    // padding is zero.
                    setPadding(padding2, 0, padding2, 0)
                }
            }
            // Moves every consumer of the current output image onto the new image, then swaps the
            // field. The consumers must be read while outputImage still holds the old value;
            // assigning first would leave them pointing at the old image.
            3 ->
                with(target as GraphVideoLayerNode) {
                    (outputImage as RXVirtualValue).consumers().forEach { node ->
                        (node as RXNode).replaceInput(node.inputSlotOf(outputImage), argument as RXVirtualImageRGBA8)
                    }
                    outputImage = argument as RXVirtualImageRGBA8
                }
            4 ->
                with(target as GraphVisualLayerNode) {
                    // Returns the node produced by execute, cast to VisualNode.
                    execute(LayerCallback(5, this, argument as ClipModel)) as VisualNode
                }
            // Computes three transforms between the cached image and the bitmap, applies each to
            // the source node and merges the three results with the source graph's default params.
            // It then renders the merged image through the session into a Bitmap. When cachedImage
            // is null, the bitmap is wrapped twice, once for each of the first two parameters.
            5 ->
                with(target as EffectLoader2) {
                    TransformUtils.calcTransform(
                        cachedImage ?: ImageBufferFactory.virtualImage(ImageBufferARGB8888(argument as Bitmap), null, null, 14),
                        ImageBufferFactory.virtualImage(ImageBufferARGB8888(argument as Bitmap), null, null, 14),
                        ImageBufferFactory.intValue(16, 6, null),
                        ImageBufferFactory.intValue(8, 6, null),
                        ImageBufferFactory.floatValue(null, 1.0f, 6),
                        ImageBufferFactory.floatValue(null, 1.0f, 6),
                        null,
                        Device.Unspecified,
                    ).let { transforms ->
                        FilterApplier.combine(
                            FilterApplier.graphOf(
                                TransformUtils.applyTransform(
                                    (this as EffectLoader).sourceNode(),
                                    transforms.firstTransform.value as RXVirtualImageARGB8,
                                    transforms.transformSize(),
                                )
                            ).result(),
                            FilterApplier.graphOf(
                                TransformUtils.applyTransform(
                                    (this as EffectLoader).sourceNode(),
                                    transforms.secondTransform.value as RXVirtualImageARGB8,
                                    transforms.transformSize(),
                                )
                            ).result(),
                            FilterApplier.graphOf(
                                TransformUtils.applyTransform(
                                    (this as EffectLoader).sourceNode(),
                                    transforms.thirdTransform.value as RXVirtualImageARGB8,
                                    transforms.transformSize(),
                                )
                            ).result(),
                            FilterApplier.graphOf(
                                (this as EffectLoader).sourceNode()
                            ).defaultParams.value as ImageParams,
                        )
                    }.let { imageArgb ->
                        ((this as EffectLoader).session() as RXSession)
                            .createImageNode(imageArgb, null)?.imageValue()?.toBitmap()
                    }
                }
            6 -> {
                // The bitmap is resized to the engine's computed size even when morphing is null,
                // and in that case the mask is not set.
                with(target as StretchImageEngine) {
                    val bitmap = argument as Bitmap
                    val scaled = calculateScaledSize(bitmap)
                    val scaledBitmap = BitmapConfigs.resize(scaled.width, scaled.height, bitmap)
                    // 230 is passed through unchanged to setMaskImage along with the 8-bit buffer.
                    morphing?.setMaskImage(ImageBuffer8(scaledBitmap), 230)
                }
                Unit
            }
            7 -> {
                // Playback is paused before seeking, so the seek lands on a stopped player. The
                // project is then saved together with the current music item.
                with(target as VideoMainViewModel) {
                    pausePlayer()
                    // The seek target is the layer's start time plus the shared seekOffset; an
                    // offset of 0 seeks exactly to the layer start.
                    seekTo((argument as Layer).timeRange().startTime() + VideoMainViewModel.seekOffset)
                    ProjectSaveManager.Saver.save(project, null, musicItem, null, 13)
                }
                Unit
            }
            8 ->
                with((target as ViewHolderHost).root.context.applicationContext) {
                    val argument2 = argument as SaveAsTemplateFragment
                    // Reading value forces the lazy template params to initialize if that has not
                    // happened yet.
                    val params = (argument2.templateParams as Lazy<*>).value as TemplateParams
                    ShareLauncher.open(
                        this, TemplateParams.TemplateBuilder.build(
                            params, SourceParam.EDITOR.value,
                            UUID.randomUUID().toString(), SourceParam.EDITOR.value,
                            decode(43, 63, 16990), 112,
                        )
                    )
                    Unit
                }
            // A null bitmap makes this branch a no-op. Otherwise the image is resized to the size
            // fitSize returns for its own dimensions, fed to the renderer, and the filter output
            // is sized to match.
            9 -> {
                (target as Bitmap?)?.let { input ->
                    val inputSize = ImageSize(input.width, input.height)
                    val session = argument as ImageSessionEngine
                    session.fitSize(inputSize, inputSize).let { res ->
                        val wl = res.width
                        val hl = res.height
                        val resized = BitmapConfigs.resize(wl, hl, input)
                        session.renderer?.setImage(ImageBufferARGB8888(resized))
                        // The width comes from res and the height from hl, which hold the same
                        // fitted values used for the resize.
                        session.filter?.output()?.setSize(res.width, hl)
                    }
                }
                Unit
            }
            10 -> {
                // A null token removes every pending callback and message on this handler, not
                // just those from one caller.
                with(target as Handler) {
                    removeCallbacksAndMessages(null)
                    (argument as ViewPropertyAnimator?)?.cancel()
                }
                Unit
            }
            11 -> {
                with(target as StretchTool) {
                    // True closes the controller. False sets editingFinished before finishEditing
                    // runs, so that call already sees the flag as true.
                    if (argument as Boolean) controller.close() else {
                        editingFinished = true
                        finishEditing()
                    }
                }
                Unit
            }
            12 -> {
                (target as ChatHolder).scope?.let { scope ->
                    CoroutineLauncher.launch(scope, null, null, argument as Function2<*, *, *>, 3)
                }
                Unit
            }
            13 -> {
                // Builds a Koin parameter factory from the activity and resolves WorkScheduler
                // from the given scope, cast to ViewModelResult.
                val factory = ActivityKoinFactory(argument as ComponentActivity, 3)
                (target as Scope).b(factory, WorkScheduler::class, null) as ViewModelResult
            }
            14 -> {
                val fragment = target as EffectsGenAiResultFragment
                // The progress indicator is hidden before generation starts with the string
                // argument.
                fragment.setProgressVisible(false)
                fragment.genAiViewModel().generate(true, false, false, argument as String, 12)
                Unit
            }
            15 -> {
                (target as UserStateHandler).runWithUser(argument as Function0<Unit>)
                Unit
            }
            16 ->
                ImageBufferFactory.virtualImage(target as ImageBufferARGB8888, decode(0, 17, 17958), null, 12)
            17 -> {
                (target as ActionPanel.Callbacks).onAction.invoke(argument as ActionEvent)
                Unit
            }
            18 -> {
                with((target as SearchMiniAppFragment).events) {
                    // The same argument must be both a SearchResultItem and a SearchResult, or the
                    // second cast fails.
                    val searchResultItem = argument as SearchResultItem
                    val result = searchResultItem as SearchResult
                    // The selection event carries the result's source, title and id.
                    i(
                        SearchEvent2.ResultSelected(
                            result.source, true, result.title, false, null, result.id, 24
                        )
                    )
                }
                Unit
            }
            else ->
                with(target as RadioBoxBinding) {
                    // BufferType.SPANNABLE stores the title as spannable text, so spans can be
                    // changed on it later.
                    titleView.setText((argument as RadioBoxDS).title.text, TextView.BufferType.SPANNABLE)
                }
        }

    /**
     * decode builds a new String on every call. Each range must have start no greater than end,
     * and end no greater than the table size, or the array allocation or an index read throws.
     */
    companion object {
        // Rebuilds a string from the XOR-masked table entries in [start, end).
        private fun decode(start: Int, end: Int, key: Int): String =
            String(CharArray(end - start) { (encoded[it + start].toInt() xor key).toChar() })

        /**
         * Entries are read only by index range through decode, with one key per range, for example
         * entries 43 to 62 with one key and 0 to 16 with another.
         */
        private val encoded = shortArrayOf(
            17989, 17998, 17987, 17989, 17997, 17987, 18004, 18020, 17993, 17991,
            18004, 17986, 18031, 17995, 17991, 17985, 17987, 24983, 24981, 24964,
            24998, 24977, 24988, 24965, 24981, 25048, 25054, 25054, 25054, 25049,
            18618, 18593, 18589, 18618, 18620, 18599, 18592, 18601, 18662, 18656,
            18656, 18656, 18663, 16955, 16954, 16951, 16938, 16945, 16940, 16897,
            16941, 16959, 16936, 16955, 16897, 16938, 16955, 16947, 16942, 16946,
            16959, 16938, 16955, 18546, 18473, 18475, 18490, 18531, 18479, 18472,
            18472, 18471, 18464, 18475, 18460, 18465, 18489, 18558, 18544, 18534,
            18528, 18528, 18528, 18535, 20972, 20919, 20917, 20900, 20989, 20913,
            20918, 20918, 20921, 20926, 20917, 20866, 20927, 20903, 20961, 20974,
            20984, 20990, 20990, 20990, 20985, 19656, 19603, 19601, 19584, 19673,
            19605, 19602, 19602, 19613, 19610, 19601, 19622, 19611, 19587, 19654,
            19658, 19676, 19674, 19674, 19674, 19677, 26566, 26525, 26527, 26510,
            26583, 26517, 26511, 26510, 26506, 26511, 26510, 26555, 26564, 26578,
            26580, 26580, 26580, 26579, 21530, 21531, 21517, 21514, 21527, 21520,
            21535, 21514, 21527, 21521, 21520, 21552, 21521, 21530, 21531, 21517,
            21590, 21584, 21584, 21584, 21591,
        )
    }
}
