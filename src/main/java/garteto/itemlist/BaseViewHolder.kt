/*
 * Wraps the inflated row view in a new FrameLayout, which becomes the holder's itemView, and
 * leaves finding views and binding data to subclasses through initViews and bindItem. A shared
 * helper fills an ImageView in a different way for each ImageSource kind. showTooltip shows a
 * popup anchored to the row once per holder and keeps that popup in tooltip for reuse.
 */
package garteto.itemlist

import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.picsart.imageloader.ImageLoader
import garteto.assertions.Assertions
import garteto.tooltip.PopupTooltip
import garteto.items.DrawableItem
import garteto.items.EmptyItem
import garteto.items.ImageSource
import garteto.items.IndexItem
import garteto.items.PositionItem
import garteto.items.TextItem

abstract class BaseViewHolder<T : ListItem<*>, L : ItemConfig>(rootView: View) : RecyclerView.ViewHolder(FrameLayout(rootView.context).apply { addView(rootView) }) {

    val rootView = rootView

    // ItemAdapter.createHolder sets this before it calls initViews, so subclasses can read it
    // there.
    var config: L? = null

    abstract fun initViews()

    abstract fun bindItem(item: T)

    companion object {
        @JvmStatic
        fun bindImage(source: ImageSource, view: ImageView, function: ((Any?) -> Unit)?) {
            // IndexItem leaves the view alone and only hands its index to function, so through
            // bindImageSimple (function null) it has no effect.
            when (source) {
                is DrawableItem -> view.background = source.drawable
                is EmptyItem -> view.setColorFilter(0)
                is IndexItem -> source.index.apply { function?.invoke(this) }
                is PositionItem -> view.setImageResource(source.position)
                is TextItem -> {
                    ImageLoader.load(view as SimpleDraweeView, Uri.parse(source.text), null, 6)
                }
            }
        }

        @JvmStatic
        fun bindImageSimple(holder: BaseViewHolder<*, *>, source: ImageSource, view: ImageView) = bindImage(source, view, null)
    }

    // Set by the first showTooltip call; later calls do nothing until something clears it.
    var bound = false

    var tooltip: PopupTooltip? = null

    fun showTooltip(text: String) {
        if (!bound) {
            bound = true
            // An existing popup is pointed at this row and text; otherwise a new one is created
            // that is not cancelable, sits on top and is stored for next time.
            tooltip?.apply {
                context = itemView.context
                this.text = text
                anchorView = itemView
            } ?: Assertions.getInstance().createTooltip(null, itemView.context, itemView, text, null).apply {

                cancelable = false
                gravity = Gravity.TOP
                tooltip = this
            }
            // Showing is posted to the view's message queue, so it runs after the current pass
            // instead of inside it.
            itemView.post(Runnable { tooltip?.onShow() })
        }
    }

}
