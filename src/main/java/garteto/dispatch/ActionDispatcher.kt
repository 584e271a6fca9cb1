/*
 * ActionDispatcher is a zero-argument function object that stores a case number, a receiver and a
 * payload, and does nothing until invoke is called. invoke then runs one of twenty branches chosen
 * by caseIndex. Each branch casts receiver and payload to the types it needs. Some branches change
 * existing UI or pipeline state and yield Unit; others build and return a new object, such as a
 * view, presenter, graph output, binder or analytics session. Strings that branches need come from
 * the companion's decode, which XORs a slice of one shared short table with a key.
 */
package garteto.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.y
import com.beautify.studio.impl.common.DrawType
import com.beautify.studio.impl.common.OverlayDrawerView
import com.beautify.studio.impl.glow.presentation.RetouchEffectFragment
import com.ds.cascade.atoms.button.ButtonIconGravity
import com.homebutton.tton.easytouci.R
import com.picsart.analytics.event.AnalyticsSdkPlugin
import com.picsart.analytics.internal.AnalyticsRequest
import com.picsart.analytics.internal.persistance.BatchFileReaderWriter
import com.picsart.auth.impl.legacy.growth.presenter.reg.regutil.TrustAndSafetyPopupCreator
import com.picsart.collections.view.ImageGroupActionView
import com.picsart.collections.view.ImageGroupView
import com.picsart.detection.exception.DetectionExceptionType
import com.picsart.detection.exception.DetectionFailedException
import com.picsart.editor.domain.bitmap.interactor.BitmapInteractorRequest
import com.picsart.editor.ui.offboarding.ShareFeedbackFragment
import com.picsart.growth.onboardiq.impl.presentation.components.view.OnboardingItem
import com.picsart.imagebrowser.ui.adapter.uiBinder.ImageBrowserBinder
import com.picsart.media.transcoder.model.ClipModel
import com.picsart.picore.RXGraph.Factory
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.runtime.Device
import com.picsart.picore.runtime.RType
import com.picsart.picore.x.RXNode
import com.picsart.search.ui.fragment.SearchResultBaseFragment
import com.picsart.studio.editor.video.coordinatorNew.GraphVideoLayerNode
import com.picsart.studio.editor.video.coordinatorNew.GraphVisualLayerNode
import com.picsart.subscription.RadioBox
import com.picsart.subscription.entity.RadioBoxDS
import com.picsart.userProjects.api.files.PageType
import com.picsart.userProjects.internal.chooser.UserFilesChooser
import com.picsart.userProjects.internal.files.store.FilesStore
import com.socialin.android.photo.draw.BrushSettingsSeekBar
import garteto.analytics.AnalyticsBatchConfig
import garteto.analytics.AnalyticsEventSink
import garteto.analytics.AnalyticsPluginSession
import garteto.analytics.AnalyticsSessionState
import garteto.analytics.AnalyticsSettings
import garteto.analyticsconfig.AnalyticsPluginConfig
import garteto.analyticsconfig.AnalyticsPluginSettings
import garteto.bitmap.BitmapRequest
import garteto.browser.ItemHolder
import garteto.colors.ColorModule
import garteto.detection.BitmapProcessingTask
import garteto.editing.EditPipeline
import garteto.editing.RenderValue
import garteto.feedback.ButtonHolder
import garteto.button.IconSpec
import garteto.render2.ImageItemState
import garteto.itembinder.ItemBinder
import garteto.launcher.CoroutineLauncher
import garteto.layers.VisualLayerAction
import garteto.paint.PaintFactory
import garteto.parameters.ArgsFactory
import garteto.processing.ProcessingHolder
import garteto.search.SearchAction
import garteto.search.SearchResultItem
import garteto.setup.SetupDependencies
import garteto.subscription.RadioBoxBinding
import garteto.subscription.SubtitleBinding
import garteto.userfiles.UserFilesPresenter

/**
 * Runs one of several deferred actions, chosen by [caseIndex], on [receiver] and [payload].
 */
class ActionDispatcher(
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?,
) : () -> Any? {

    /**
     * The when expression's value is the result of invoke. Casts are not checked against
     * caseIndex, so a receiver or payload of the wrong type throws ClassCastException when invoke
     * runs. Any index outside 0..18, including a negative one, reaches the else branch, which
     * expects a RadioBoxBinding.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Sets the payload buffer on the holder's pipeline. If pipeline is null the safe call
        // skips the update, and the branch still yields Unit.
        0 -> {
            (receiver as PipelineHolder).pipeline?.setBuffer(payload as ImageBuffer8)
            // An explicit Unit makes the branch's value independent of whatever setBuffer returns.
            Unit
        }
        // Wraps the two cast values in an array, passes it to ArgsFactory.create and returns that
        // call's result.
        1 -> ArgsFactory.create(arrayOf(receiver as SetupDependencies, payload as y))
        2 -> {
            val scope = (receiver as ProcessingHolder).scope
            // With a null scope nothing is launched, and the branch yields Unit all the same.
            if (scope != null) {
                // The payload must be a two-argument function; the two nulls and the trailing 3
                // are passed through unchanged.
                CoroutineLauncher.launch(scope, null, null, payload as (Any?, Any?) -> Any?, 3)
            }
            Unit
        }
        // Same pattern as case 1, with the bitmap request and interactor request as the array
        // elements.
        3 -> ArgsFactory.create(arrayOf(receiver as BitmapRequest, payload as BitmapInteractorRequest))
        // Runs one evaluation of the task's graph. Inputs are written through safe calls, so a
        // null input is skipped silently and evaluation still runs against whatever it held
        // before.
        4 -> {
            val task = receiver as BitmapProcessingTask
            task.imageInput?.setInput(ImageBufferARGB8888(payload as Bitmap))
            task.primaryValue?.setValue(0)
            task.secondaryValue?.setValue(1)
            task.textValue?.setText(decode(240, 253, 17006))
            // Evaluation must come after all inputs are set, because the mask image is read right
            // afterwards.
            task.session().evaluate(task.maskValue.handle(), null)
            val bitmap = task.maskValue.image().toBitmap()
            // Segmentation is rejected when almost the whole mask is empty.
            if (task.maskAnalyzer.transparencyPercent(bitmap, 0.1f) > 95.0f) {
                // The exception leaves invoke and goes to the caller. The comparison is strict: a
                // transparency of 96.0 throws, while exactly 95.0 passes.
                throw DetectionFailedException(
                    decode(277, 327, 19296),
                    DetectionExceptionType.SEGMENTS_DETECTION_ERROR,
                )
            }
            // The branch returns the mask bitmap, not the input bitmap.
            bitmap
        }
        // Builds a graph node that takes the layer's colour value as its single input and returns
        // one of the node's outputs.
        5 -> {
            val colorValue = (receiver as GraphVideoLayerNode).colorValue
            // If this call yields null, the node name falls back to RXNode.defaultName for the
            // third entry of PaintFactory.types().
            val name = com.appsflyer.d_2.s((payload as ClipModel).name, decode(105, 119, 25819))
            val device = Device.Unspecified
            val inputName = decode(119, 125, 21648)
            // inputNames and inputs are parallel lists, so index 0 pairs inputName with
            // colorValue.
            val inputNames = arrayOf(inputName)
            val inputs = arrayListOf(colorValue)
            val node = Factory.create(
                name ?: RXNode.defaultName(PaintFactory.types()[2]),
                decode(131, 144, 19623),
                -2959897792895833777L,
                inputNames,
                inputs,
                device,
            )
            // The output is requested under the same inputName, read as a float buffer.
            node.output(inputName, RType.Buffer_Float)
        }
        // Asks the layer node for its render value for this clip and the action code 2. A result
        // that is not a RenderValue throws ClassCastException.
        6 -> (receiver as GraphVisualLayerNode).getOrCreate(VisualLayerAction(payload as ClipModel, 2)) as RenderValue
        // Assembles an analytics session from seven plugin holders read through .value, plus the
        // transport, executor and logger taken from the request.
        7 -> {
            val plugin = receiver as AnalyticsSdkPlugin
            val config = plugin.pluginConfig.value as AnalyticsPluginConfig
            val store = plugin.batchFileReaderWriter.value as BatchFileReaderWriter
            val sessionState = plugin.sessionState.value as AnalyticsSessionState
            val settings = plugin.settings.value as AnalyticsSettings
            val sink = plugin.eventSink.value as AnalyticsEventSink
            val batchConfig = plugin.batchConfig.value as AnalyticsBatchConfig
            val request = payload as AnalyticsRequest
            val transport = request.transport
            val executor = request.executor()
            val pluginSettings = plugin.pluginSettings.value as AnalyticsPluginSettings
            // Arguments are positional. pluginSettings is read last but passed fifth, so
            // reordering the reads is harmless, while reordering these arguments is not.
            AnalyticsPluginSession(
                config,
                store,
                sessionState,
                settings,
                pluginSettings,
                sink,
                batchConfig,
                transport,
                executor,
                request.logger,
            )
        }
        // Builds an ImageView with a fresh id and full height (-1 is MATCH_PARENT).
        8 -> {
            val context = receiver as Context
            ImageView(context).apply {
                id = View.generateViewId()
                // When resources is null, width falls back to 0; padding does the same on its own
                // line.
                val width = context.resources?.getDimensionPixelSize(R.drawable.design_fab_background) ?: 0
                layoutParams = ConstraintLayout.LayoutParams(width, -1)
                val padding = context.resources?.getDimensionPixelSize(R.drawable.connection_error) ?: 0
                setBackgroundResource((payload as BrushSettingsSeekBar).backgroundValue.resourceId)
                // The same padding value is applied to all four sides.
                setPadding(padding, padding, padding, padding)
                setImageResource(2131231947)
            }
        }
        // Creates an action view with a fixed id and copies actionType from the payload group
        // view.
        9 -> {
            val context = receiver as Context
            ImageGroupActionView(context).apply {
                id = 2131363213
                actionType = (payload as ImageGroupView).actionType
            }
        }
        // Refreshes the retouch screen's overlay and assets.
        10 -> {
            val fragment = receiver as RetouchEffectFragment
            // Drawer mode is switched on and redrawn only when the view model reports drawers.
            if (fragment.retouchViewModel().hasDrawers()) {
                val drawerView = payload as OverlayDrawerView
                drawerView.setDrawType(DrawType.DRAWERS)
                drawerView.invalidate()
            }
            // The refresh runs whether or not drawers exist. It is skipped only when the shared
            // view model or its repository is null.
            fragment.sharedViewModel()?.assetRepository?.refresh()
            Unit
        }
        // Returns a horizontal row whose id comes from the onboarding item, so later lookups by
        // that id find this layout.
        11 -> {
            val context = receiver as Context
            LinearLayout(context).apply {
                id = (payload as OnboardingItem).rowId
                orientation = LinearLayout.HORIZONTAL
            }
        }
        // Resets the holder's button to default colours, label and a start-aligned icon.
        12 -> {
            val button = (receiver as ButtonHolder).button
            button.setButtonColor(ColorModule.ButtonColors.DEFAULT)
            val screenConfig = (payload as ShareFeedbackFragment).screenConfig
            // A null screenConfig sets the button text to null.
            button.text = screenConfig?.buttonText
            // The drawable is loaded with a null theme.
            val drawable = button.resources.getDrawable(2131234313, null)
            button.setIcon(IconSpec(drawable, ButtonIconGravity.START, true))
            Unit
        }
        // Like case 0, but the as? cast skips the update both when the pipeline is null and when
        // it is not an EditPipeline.
        13 -> {
            ((receiver as ImageItemState).pipeline as? EditPipeline)?.setBuffer(payload as ImageBuffer8)
            Unit
        }
        // Builds a files presenter from the chooser's current settings.
        14 -> {
            val chooser = receiver as UserFilesChooser
            // Either missing arguments or a missing page type default to FILES.
            val pageType = chooser.arguments?.pageType ?: PageType.FILES
            val context = chooser.host.view.context
            // The store's selection flag is read once here, so later state changes do not reach
            // this presenter.
            val selectionEnabled =
                (chooser.storeOwner.store.state.value as FilesStore.UserFilesStoreState).selectionEnabled
            val allowsMultiple = chooser.allowsMultiple()
            val onResult = (payload as UserFilesChooser.ChooserCallbackHolder).onResult
            UserFilesPresenter(pageType, context, selectionEnabled, allowsMultiple, onResult)
        }
        // Passes the receiver string to the popup handler, then calls the payload callback with a
        // decoded string. Unit is returned whatever the callback yields.
        15 -> {
            TrustAndSafetyPopupCreator.handle(receiver as String)
            (payload as (String) -> Any?).invoke(decode(44, 90, 26347))
            Unit
        }
        // Returns a binder wired to the holder's list binding and recycler view and driven by the
        // payload binder.
        16 -> {
            val holder = receiver as ItemHolder
            ImageBrowserBinder(holder.binding.listBinding, holder.binding.recyclerView, payload as ItemBinder)
        }
        // SPANNABLE stores the subtitle as Spannable text, so its spans can still be changed after
        // it is set.
        17 -> {
            (receiver as SubtitleBinding).subtitleView.setText(
                (payload as RadioBox).subTitle.text,
                TextView.BufferType.SPANNABLE,
            )
            Unit
        }
        // Turns a search result into an OpenItem action and pushes it to the fragment's action
        // flow.
        18 -> {
            val actionFlow = (receiver as SearchResultBaseFragment).actionFlow
            val item = payload as SearchResultItem
            // setValue replaces the flow's current action, so a collector that misses one action
            // sees only the latest.
            actionFlow.setValue(SearchAction.OpenItem(item.item, true, item.title, itemId = item.itemId))
            Unit
        }
        else -> {
            (receiver as RadioBoxBinding).radioButton.isChecked = (payload as RadioBoxDS).selected
            Unit
        }
    }

    /**
     * Private to this class, so the encoded table and decode are reachable only from invoke's
     * branches.
     */
    private companion object {
        /**
         * One table serves every decode call. A call reads indices from its start up to, but not
         * including, its end, and an end beyond the table's size throws an index exception.
         */
        private val ENCODED_STRINGS: ShortArray = shortArrayOf(
            19849, 19853, 19841, 19847, 19845, 19874, 19858, 19855, 19863, 19859, 19845, 19858,
            19873, 19843, 19860, 19849, 19855, 19854, 19888, 19841, 19854, 19845, 19852, 19894, 19845, 19858, 19860,
            19849, 19843, 19841, 19852, 19894, 19849, 19845, 19863, 21906, 21919, 21916, 21915, 21906, 21938, 21911,
            21901, 21898, 26243, 26271, 26271, 26267, 26264, 26321, 26308, 26308, 26267, 26242, 26248, 26264, 26250,
            26265, 26271, 26309, 26248, 26244, 26246, 26308, 26248, 26244, 26246, 26246, 26270, 26245, 26242, 26271,
            26258, 26310, 26252, 26270, 26242, 26255, 26254, 26247, 26242, 26245, 26254, 26264, 26324, 26250, 26267,
            26267, 26326, 26330, 20394, 20392, 20409, 20366, 20386, 20387, 20409, 20392, 20405, 20409, 20453, 20451,
            20451, 20451, 20452, 25732, 25752, 25780, 25781, 25773, 25790, 25769, 25775, 25832, 25759, 25775, 25780,
            25833, 25759, 21728, 21759, 21753, 21758, 21732, 21731, 18341, 18340, 18359, 18344, 18338, 18340, 19684,
            19656, 19657, 19665, 19650, 19669, 19667, 19604, 19683, 19667, 19656, 19605, 19683, 24507, 24506, 24497,
            24496, 24573, 24498, 24496, 24507, 24475, 24500, 24504, 24496, 24569, 24565, 24567, 24470, 24506, 24507,
            24483, 24496, 24487, 24481, 24550, 24465, 32755, 24485, 24480, 24481, 24475, 24500, 24504, 24496, 24486,
            24569, 24565, 24508, 24507, 24485, 24480, 24481, 24486, 24569, 24565, 24497, 24496, 24483, 24508, 24502,
            24496, 24572, 26267, 26266, 26257, 26256, 26331, 26266, 26240, 26241, 26245, 26240, 26241, 26275, 26260,
            26265, 26240, 26256, 26333, 26327, 26245, 26266, 26268, 26267, 26241, 26246, 26327, 26329, 26325, 26279,
            26273, 26252, 26245, 26256, 26331, 26295, 26240, 26259, 26259, 26256, 26247, 26282, 26291, 26265, 26266,
            26260, 26241, 26332, 16939, 16918, 16926, 16911, 16896, 16906, 16938, 16903, 16899, 16925, 16945, 16991,
            16986, 17451, 17447, 17461, 17453, 17423, 17451, 17447, 17441, 17443, 20456, 20451, 20478, 20455, 20459,
            20474, 20425, 20453, 20474, 20467, 20386, 20388, 20388, 20388, 20387, 19245, 19246, 19246, 19264, 19206,
            19201, 19209, 19212, 19205, 19204, 19264, 19220, 19205, 19205, 19220, 19208, 19264, 19213, 19201, 19219,
            19211, 19264, 19204, 19205, 19220, 19205, 19203, 19220, 19209, 19215, 19214, 19276, 19264, 19294, 19289,
            19285, 19269, 19264, 19220, 19218, 19201, 19214, 19219, 19216, 19201, 19218, 19205, 19214, 19203, 19225)

        /** Decodes the XOR-encoded characters of [ENCODED_STRINGS] in `[from, to)` with [key]. */
        @JvmStatic
        fun decode(from: Int, to: Int, key: Int): String =
            buildString {
                (from until to).forEach { append((ENCODED_STRINGS[it].toInt() xor key).toChar()) }
            }
    }
}
