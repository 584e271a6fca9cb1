package com.beautify.studio.impl.common.brushFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView
import garteto.storage.PreferencesKeyValueStore

/**
 * A beautify tool's brush screen: its top navigation bar over the brush view. binding is null
 * while the screen has no views.
 */
open class BeautifyBrushFragment : Fragment() {

    var binding: BrushFragmentBinding? = null

    var viewModel: BeautifyBrushViewModel? = null

    /** The screen's view model, made on first call; its state is kept in the app's preferences. */
    fun obtainViewModel(): BeautifyBrushViewModel =
        viewModel ?: BeautifyBrushViewModel(PreferencesKeyValueStore(requireContext().getSharedPreferences("brush", Context.MODE_PRIVATE)))
            .also { viewModel = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val brushView = View(context)
        val topNavigationView = TopNavigationView(context)
        root.addView(brushView)
        root.addView(topNavigationView)
        binding = BrushFragmentBinding(root, topNavigationView, brushView)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** The brush mode that the screen opens in. */
        const val DEFAULT_MODE = 0
    }
}

/**
 * The brush screen's views: its root, the top navigation bar and the brush view.
 */
class BrushFragmentBinding(val root: FrameLayout, val topNavigationView: TopNavigationView, val view: View) {
    val undoButton: View
        get() = topNavigationView.binding.undoButton
    val redoButton: View
        get() = topNavigationView.binding.redoButton
}
