package com.beautify.studio.impl.teethWhiten.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.beautify.studio.impl.common.OverlayDrawerView
import com.beautify.studio.impl.common.component.drawerBar.DrawerBarView
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel
import com.beautify.studio.impl.common.presentation.BrushResultState
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.analytics.AnalyticsEvent
import garteto.analytics.AnalyticsTracker
import garteto.analytics3.ErrorResult
import garteto.errormapping.ErrorStateMapper
import garteto.loading.LoadingIndicator
import garteto.mappers.Mapper
import garteto.resources.ResourceProvider
import garteto.storage.PreferencesKeyValueStore
import garteto.teethwhiten.TeethWhitenStateListener

/**
 * The teeth-whiten tool: the photo, brushed over with a finger. Each stroke is whitened and comes back as the
 * editor's brush result, which shows on the preview with whether the user may apply it.
 */
class TeethWhitenFragment : BeautifyBaseFragment() {
    @JvmField
    var previewTarget: ImageView? = null

    var viewState: ViewState? = null

    val bitmapCallbacks = BitmapCallbacks { bitmap -> previewTarget?.setImageBitmap(bitmap) }

    /** Whether the automatic mode has given its result. */
    var isAutoDone = false
        private set

    /** The screen's views that the tool's actions reach: its drawer bar. Null while there is no view. */
    var binding: Binding? = null

    /** Whether a stroke erases the whitening rather than adds it. */
    var isEraserMode = false
        private set

    private var status: TextView? = null
    private var loading: TextView? = null

    private val toolViewModel: TeethWhitenViewModel by lazy {
        val context = requireContext()
        val dependencies = TeethWhitenDependencies(
            { tool -> tool in SUBSCRIBER_TOOLS },
            object : Mapper<ErrorResult, AnalyticsEvent> {
                override fun map(source: ErrorResult) = AnalyticsEvent("beautify_tool_error", mapOf("tool" to BeautifyTools.TEETH_WHITEN.toolName, "error" to source.toString()))
            },
            ErrorStateMapper(object : ResourceProvider {
                override fun getString(resId: Int) = context.getString(resId)
            })::mapThrowable,
        )
        val tracker = object : AnalyticsTracker {
            override fun track(event: AnalyticsEvent) {
                Log.i(TAG, event.toString())
            }
        }
        TeethWhitenViewModel(PreferencesKeyValueStore(context.getSharedPreferences("teeth_whiten", Context.MODE_PRIVATE)), dependencies, tracker)
    }

    fun getViewModel(): TeethWhitenViewModel = toolViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val status = TextView(context)
        val loading = TextView(context).apply {
            text = "Whitening..."
            visibility = View.GONE
        }
        val preview = ImageView(context)
        val stroke = ArrayList<PointF>()
        preview.setOnTouchListener { view, event ->
            val photo = toolViewModel.source ?: return@setOnTouchListener false
            stroke.add(PointF(event.x * photo.width / view.width, event.y * photo.height / view.height))
            if (event.action == MotionEvent.ACTION_UP) {
                brush(ArrayList(stroke), photo.width * BRUSH_SIZE)
                stroke.clear()
            }
            true
        }
        val drawerBar = DrawerBarView(context, listOf(ToolMode.BRUSH, ToolMode.DRAW_ERASE))
        root.addView(drawerBar)
        root.addView(status)
        root.addView(loading)
        root.addView(preview, LinearLayout.LayoutParams(200, 200))
        toolViewModel.onError = { status.text = "Error: ${it.item}" }
        this.status = status
        this.loading = loading
        previewTarget = preview
        binding = Binding(drawerBar)
        viewState = ViewState(OverlayDrawerView(context))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        previewTarget = null
        binding = null
        viewState = null
        status = null
        loading = null
    }

    /** Opens [photo] in the tool, in the editor's shared state. */
    fun open(photo: Bitmap) {
        val shared = sharedViewModel ?: BeautifySharedViewModel(photo).also { sharedViewModel = it }
        shared.loadingIndicator = object : LoadingIndicator {
            override fun hide() = setLoading(this@TeethWhitenFragment, false)
        }
        toolViewModel.source = photo
        previewTarget?.setImageBitmap(photo)
        viewState?.overlayDrawerView?.sourceImage = photo
    }

    /** Whitens the photo under a stroke, or in eraser mode gives it back as opened; the result comes back through the editor's brush results. */
    private fun brush(stroke: List<PointF>, radius: Float) {
        val shared = sharedViewModel ?: return
        setLoading(this, true)
        // The result is set first: an observer added after it gets the latest value, this stroke's, once.
        shared.brushResultData.setValue(toolViewModel.brush(stroke, radius, isEraserMode))
        val listener = TeethWhitenStateListener(this, shared, true)
        shared.brushResultData.observe(viewLifecycleOwner, Observer<BrushResultState> { listener.invoke(it) })
    }

    /** Turns the eraser on or off; the drawer bar shows the mode in use. */
    fun setEraserMode(enabled: Boolean) {
        isEraserMode = enabled
        binding?.drawerBar?.setSelectionView(if (enabled) ToolMode.DRAW_ERASE else ToolMode.BRUSH)
    }

    fun updateAutoState(done: Boolean) {
        isAutoDone = done
    }

    /** Shows the result of a stroke in [modeName] mode and whether the user may apply it. */
    fun handleAutoResult(hasResult: Boolean, modeName: String, fromBrush: Boolean, toolAvailable: Boolean) {
        val result = if (hasResult) "teeth whitened" else "nothing to whiten"
        val source = if (fromBrush) "brush" else "photo"
        val apply = if (toolAvailable) "Apply: available" else "Apply: for subscribers only"
        status?.text = "$modeName $source result: $result\n$apply"
    }

    /** The screen's drawer bar. */
    class Binding(val drawerBar: DrawerBarView)

    /** The views that draw over the photo. */
    class ViewState(val overlayDrawerView: OverlayDrawerView?)

    /** Where the tool hands a new bitmap to show. */
    class BitmapCallbacks(val onBitmap: (Bitmap) -> Unit)

    companion object {
        const val STATE_FLAGS = 0

        private const val TAG = "TeethWhiten"

        /** The brush's radius, as a part of the photo's width. */
        private const val BRUSH_SIZE = 0.15f

        /** The tools under the subscriber lock. */
        private val SUBSCRIBER_TOOLS = setOf(BeautifyTools.TEETH_WHITEN)

        @JvmStatic
        fun setLoading(fragment: TeethWhitenFragment, loading: Boolean) {
            fragment.loading?.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }
}
