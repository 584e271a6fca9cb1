package com.beautify.studio.impl.glow.presentation

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.beautify.studio.impl.common.presentation.addSlider
import garteto.databinding.RetouchControls
import garteto.retouch.RetouchIntensityListener
import garteto.retouch.RetouchSizeListener
import garteto.storage.PreferencesKeyValueStore
import java.util.Locale

/** The retouch tool: the retouched photo with its intensity and brush size sliders, under its top navigation bar. */
class RetouchEffectFragment : BeautifyBaseFragment() {
    @JvmField
    var controls: RetouchControls? = null

    val viewModel: RetouchEffectViewModel by lazy {
        RetouchEffectViewModel(PreferencesKeyValueStore(requireContext().getSharedPreferences("retouch", Context.MODE_PRIVATE)))
    }

    /** The canvas that shows the photo, with the preview of the retouch while a slider is dragged. */
    val canvasState = CanvasState()

    fun requireViewModel(): RetouchEffectViewModel = viewModel

    fun retouchViewModel(): RetouchEffectViewModel = viewModel

    /** Runs when the tool is reset: the sliders' values go back to where the tool starts them. */
    val resetHandler = ResetHandler { viewModel.reset() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val status = TextView(context)
        val controls = RetouchControls(root, ImageView(context), root.addSlider("Intensity", 100, viewModel.intensity), root.addSlider("Brush size", 50, viewModel.size), TopNavigationView(context))
        root.addView(status)
        root.addView(controls.previewView, LinearLayout.LayoutParams(200, 200))
        root.addView(controls.topNavigation)
        controls.intensitySeekBar.setOnSeekBarChangeListener(RetouchIntensityListener(this, controls))
        controls.sizeSeekBar.setOnSeekBarChangeListener(RetouchSizeListener(this, controls))
        viewModel.onRendered = {
            controls.previewView.setImageBitmap(viewModel.result)
            status.text = String.format(Locale.US, "Retouched: intensity %.2f, brush size %.2f", viewModel.intensity, viewModel.size)
        }
        this.controls = controls
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controls = null
    }

    /** Closes the tool: it leaves its screen. */
    fun closeEffect() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /** The canvas: its view, the retouch model that previews on it, and the matrix that places the photo in it. */
    class CanvasState {
        var canvasView: View? = null
        var retouchModel: RetouchPreviewModel? = null
        val matrixData = Matrix()
    }

    /**
     * Previews the retouch on the canvas: the area it covers (its share of the view's width and height, centred, placed by
     * the photo's matrix) and the intensity it shows at; [previewArea] is null when no preview runs.
     */
    class RetouchPreviewModel(private val toolMode: ToolMode) {
        var previewArea: RectF? = null
            private set
        var previewIntensity = 0f
            private set

        fun getToolMode(): ToolMode = toolMode

        fun startPreview(viewWidth: Int, viewHeight: Int, intensity: Float, widthShare: Float, heightShare: Float, matrix: Matrix) {
            val width = viewWidth * widthShare
            val height = viewHeight * heightShare
            val area = RectF((viewWidth - width) / 2, (viewHeight - height) / 2, (viewWidth + width) / 2, (viewHeight + height) / 2)
            matrix.mapRect(area)
            previewArea = area
            previewIntensity = intensity
        }

        fun endPreview() {
            previewArea = null
        }
    }

    /** What the tool does when it is reset. */
    class ResetHandler(@JvmField val onReset: () -> Unit)

    companion object {
        @JvmField
        val F = 0
    }
}
