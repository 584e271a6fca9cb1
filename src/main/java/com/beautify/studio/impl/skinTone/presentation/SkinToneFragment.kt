package com.beautify.studio.impl.skinTone.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.beautify.studio.impl.common.errorHandling.ToolErrorMapper
import garteto.errormapping.ErrorStateMapper
import garteto.itemlist.ItemAdapter
import garteto.itemlist.ListItem
import garteto.resources.ResourceProvider

/**
 * The skin tone tool: the photo with the drawer's overlay and loading indicator over it, and the list of the tool's
 * actions.
 */
class SkinToneFragment : Fragment() {
    var drawerBinding: DrawerBinding? = null
    var actionsAdapter: ItemAdapter<ListItem<*>>? = null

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
        val binding = DrawerBinding(ImageView(context), View(context), ProgressBar(context).apply { visibility = View.GONE })
        root.addView(binding.previewView)
        root.addView(binding.overlayView)
        root.addView(binding.loadingView)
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

    /** The tool's drawer: the photo, the overlay drawn over it and the loading indicator. */
    class DrawerBinding(val previewView: ImageView, val overlayView: View, val loadingView: View)
}
