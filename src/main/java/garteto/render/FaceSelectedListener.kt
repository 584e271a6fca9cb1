package garteto.render

import com.beautify.studio.impl.common.centeralignedrv.CenterAlignedRecyclerView
import com.beautify.studio.impl.relight.RelightFragment
import garteto.databinding.RelightBinding

/** Lights the face picked in the relight's face list: the sliders take that face's brightness and spread. */
class FaceSelectedListener(private val fragment: RelightFragment, private val binding: RelightBinding) :
    CenterAlignedRecyclerView.OnCenterItemSelectedListener {
    override fun onCenterItemSelected(position: Int) {
        val viewModel = fragment.relightViewModel()
        viewModel.selectFace(position)
        val face = viewModel.currentFaceData()
        binding.brightnessSlider.progress = face.brightness
        binding.spreadSlider.progress = face.spread
    }
}
