package garteto.imageview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beautify.studio.impl.common.component.topNavigationBar.TopNavigationView

/**
 * The views of a tool screen that its plugin keeps once the view is made.
 */
class BindingsStore {
    var navigationView: TopNavigationView? = null
    var container: ViewGroup? = null
    var recyclerView: RecyclerView? = null
    var secondRecyclerView: RecyclerView? = null
}
