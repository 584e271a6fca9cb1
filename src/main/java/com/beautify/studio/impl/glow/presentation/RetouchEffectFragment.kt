package com.beautify.studio.impl.glow.presentation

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
import garteto.databinding.RetouchControls
import garteto.retouch.RetouchIntensityListener
import garteto.retouch.RetouchSizeListener
import garteto.storage.PreferencesKeyValueStore
import java.util.Locale

/** The retouch tool: the retouched photo with its intensity and brush size sliders, under its top navigation bar. */
class RetouchEffectFragment : Fragment() {
    @JvmField
    var controls: RetouchControls? = null

    val viewModel: RetouchEffectViewModel by lazy {
        RetouchEffectViewModel(PreferencesKeyValueStore(requireContext().getSharedPreferences("retouch", 0)))
    }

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

    /** What the tool does when it is reset. */
    class ResetHandler(@JvmField val onReset: () -> Unit)

    companion object {
        @JvmField
        val F = 0
    }
}
