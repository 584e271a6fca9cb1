package com.beautify.studio.impl.smooth.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView
import com.beautify.studio.impl.common.presentation.addSlider
import garteto.databinding.SmoothControls
import garteto.geometry2.ActionEnum
import garteto.smooth.SmoothIntensityListener
import garteto.smooth.SmoothLayerListener
import garteto.smooth.SmoothSizeListener
import garteto.storage.PreferencesKeyValueStore
import java.util.Locale

/**
 * The manual smooth tool: the smoothed photo with its intensity, size and layer sliders. Each drag
 * smooths the photo again when it ends.
 */
class SmoothManualFragment : Fragment() {
    @JvmField
    var controls: SmoothControls? = null

    val viewModel: SmoothBeautifyViewModel by lazy {
        SmoothBeautifyViewModel(PreferencesKeyValueStore(requireContext().getSharedPreferences("smooth", Context.MODE_PRIVATE)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val status = TextView(context)
        val controls = SmoothControls(
            root, ImageView(context),
            root.addSlider("Intensity", 100, viewModel.intensity), root.addSlider("Size", 50, viewModel.size), root.addSlider("Layer", 100, viewModel.layer),
            TopNavigationView(context)
        )
        root.addView(status)
        root.addView(controls.previewView, LinearLayout.LayoutParams(200, 200))
        root.addView(controls.topNavigation)
        controls.intensitySeekBar.setOnSeekBarChangeListener(SmoothIntensityListener(this, controls))
        controls.sizeSeekBar.setOnSeekBarChangeListener(SmoothSizeListener(this, controls))
        controls.layerSeekBar.setOnSeekBarChangeListener(SmoothLayerListener(this, controls))
        viewModel.onEvent = { event ->
            if (event == ActionEnum.ViewEventRefresh) {
                controls.previewView.setImageBitmap(viewModel.result)
                status.text = String.format(
                    Locale.US, "Smoothed: intensity %.2f, size %.2f, layer %.2f", viewModel.intensity, viewModel.size, viewModel.layer
                )
            }
            controls.previewView.invalidate()
        }
        this.controls = controls
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        controls = null
    }

    companion object {
        @JvmField
        val y = 0

        /** A slider drag begins: nothing to prepare, as the change it makes is rendered once, when it ends. */
        @JvmStatic
        fun handleTrackingStart(fragment: SmoothManualFragment) {
        }
    }
}
