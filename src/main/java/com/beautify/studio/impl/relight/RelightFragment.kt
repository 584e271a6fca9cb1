package com.beautify.studio.impl.relight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.beautify.studio.impl.common.presentation.BeautifySharedViewModel
import com.beautify.studio.impl.common.presentation.addSlider
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.databinding.RelightBinding
import garteto.render.RelightAxisSeekListener
import garteto.render.RelightBlurSeekListener
import garteto.render.ToolSupportChecker
import garteto.storage.PreferencesKeyValueStore
import java.util.Locale

/**
 * The relight tool: the photo with the light handle over it, the angle and blur sliders and Undo. A device without
 * OpenGL ES 3.1 gets a note instead.
 */
class RelightFragment : Fragment() {
    @JvmField
    var binding: RelightBinding? = null
    private var status: TextView? = null

    val viewModel: RelightViewModel by lazy {
        RelightViewModel(PreferencesKeyValueStore(requireContext().getSharedPreferences("relight", Context.MODE_PRIVATE)))
    }

    /** The editor's shared state, when the editor hosts this tool. */
    var sharedViewModel: BeautifySharedViewModel? = null

    /** Maps the photo onto the screen. */
    val imageMatrix = Matrix()

    /** Where the relit photo is shown. */
    val renderer: ImageView?
        get() = binding?.previewView

    fun relightViewModel(): RelightViewModel = viewModel

    fun sharedViewModel(): BeautifySharedViewModel? = sharedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val status = TextView(context).also { status = it }
        root.addView(status)
        if (!ToolSupportChecker(context.applicationContext).isSupported(BeautifyTools.RELIGHT)) {
            status.text = "Relight needs OpenGL ES 3.1"
            return root
        }
        val photo = FrameLayout(context)
        val preview = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }
        val handle = LightHandleView(context)
        photo.addView(preview, FrameLayout.LayoutParams(PHOTO_SIZE, PHOTO_SIZE))
        photo.addView(handle, FrameLayout.LayoutParams(PHOTO_SIZE, PHOTO_SIZE))
        root.addView(photo, LinearLayout.LayoutParams(PHOTO_SIZE, PHOTO_SIZE))
        val settings = viewModel.settings
        val binding = RelightBinding(
            root, preview, handle, root.addSlider("Angle", 100, settings.angle / 100f), root.addSlider("Blur", 100, settings.blur / 100f)
        )
        root.addView(Button(context).apply {
            text = "Undo"
            setOnClickListener { viewModel.undo() }
        })
        binding.angleSeekBar.setOnSeekBarChangeListener(RelightAxisSeekListener(this, binding))
        binding.blurSeekBar.setOnSeekBarChangeListener(RelightBlurSeekListener(this, binding))
        handle.onMove = { viewModel.moveLight(it) }
        handle.onRelease = { viewModel.applyChanges() }
        viewModel.actions.onEvent = { show() }
        this.binding = binding
        return root
    }

    /** Opens the photo, which fills the photo's square on the screen. */
    fun open(photo: Bitmap) {
        if (binding != null) viewModel.open(photo, Rect(0, 0, PHOTO_SIZE, PHOTO_SIZE))
    }

    private fun show() {
        val binding = binding ?: return
        val settings = viewModel.settings
        viewModel.render()
        binding.previewView.setImageBitmap(viewModel.result)
        binding.lightHandle.position.set(viewModel.lightPosition)
        binding.lightHandle.invalidate()
        binding.angleSeekBar.progress = settings.angle
        binding.blurSeekBar.progress = settings.blur
        status?.text = String.format(
            Locale.US, "Light at (%.0f, %.0f), angle %d, blur %d", viewModel.lightPosition.x, viewModel.lightPosition.y, settings.angle, settings.blur
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** The side, in pixels, of the square the photo is shown in. */
        const val PHOTO_SIZE = 200
    }
}
