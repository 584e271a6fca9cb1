package garteto.panel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView

/** The views of a tool screen's panel that its plugin keeps while the screen's view lives. */
class PanelViews {
    var topNavigation: TopNavigationView? = null
    var contentLayout: ViewGroup? = null
    var overlayView: View? = null
    var recyclerView: RecyclerView? = null
}
