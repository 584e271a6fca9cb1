package com.beautify.studio.impl.skinTone.presentation

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.beautify.studio.impl.common.component.drawerBar.DrawerBarView
import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import com.beautify.studio.impl.common.errorHandling.ToolErrorMapper
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import garteto.errormapping.ErrorStateMapper
import garteto.itemlist.ItemAdapter
import garteto.itemlist.ListItem
import garteto.resources.ResourceProvider

/**
 * The skin tone tool: the photo with the drawer's overlay and loading indicator over it, and the list of the tool's
 * actions. The mode bar switches between auto mode and the brush; toolController runs the automatic pass again on
 * retry (nothing here sets one: the tree has no skin tone processing).
 */
class SkinToneFragment : BeautifyBaseFragment() {
    var drawerBinding: DrawerBinding? = null
    var actionsAdapter: ItemAdapter<ListItem<*>>? = null
    val toolController = ToolController()

    /** The matrix that the preview shows the photo with. */
    val matrixHolder = Matrix()

    private val toolViewModel by lazy {
        SkinToneViewModel(ToolErrorMapper { error, mode ->
            ErrorStateMapper(object : ResourceProvider {
                override fun getString(resId: Int) = requireContext().getString(resId)
            }).mapThrowable(error, mode)
        })
    }

    fun getSkinToneViewModel(): SkinToneViewModel = toolViewModel

    fun viewModel(): SkinToneViewModel = toolViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val drawerView = DrawerBarView(context, listOf(ToolMode.AUTO, ToolMode.BRUSH))
        val binding = DrawerBinding(ImageView(context), View(context), ProgressBar(context).apply { visibility = View.GONE }, drawerView)
        root.addView(binding.previewView)
        root.addView(binding.overlayView)
        root.addView(binding.loadingView)
        root.addView(drawerView)
        drawerBinding = binding
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        drawerBinding = null
    }

    fun setProgressVisible(visible: Boolean) {
        drawerBinding?.loadingView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Turns auto mode on, or off for the brush. */
    fun setAutoModeEnabled(enabled: Boolean) {
        toolViewModel.toolState.setToolMode(if (enabled) ToolMode.AUTO else ToolMode.BRUSH)
    }

    /** Shows [bitmap] in the preview, through [matrix] if there is one. */
    fun setPreviewBitmap(bitmap: Bitmap, matrix: Matrix?) {
        val preview = drawerBinding?.previewView ?: return
        if (matrix != null) {
            preview.scaleType = ImageView.ScaleType.MATRIX
            preview.imageMatrix = matrix
        }
        preview.setImageBitmap(bitmap)
    }

    /** The tool's drawer: the photo, the overlay drawn over it, the loading indicator and the mode bar. */
    class DrawerBinding(val previewView: ImageView, val overlayView: View, val loadingView: View, val drawerView: DrawerBarView)

    /** Holds the tool's automatic pass; retry runs it again. */
    class ToolController {
        var pass: (() -> Unit)? = null

        fun retry() {
            pass?.invoke()
        }
    }
}
