package garteto.Ka

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ds.cascade.atoms.progress.ProgressIndicator

/**
 * An info card: an image, a progress bar, a text and a button, one under the other. Its observed
 * properties push each value into binding's views.
 */
open class CardBinding @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: CardViews

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        binding = CardViews(ImageView(context), ProgressIndicator(context), TextView(context), TextView(context))
        column.addView(binding.imageView)
        column.addView(binding.progressView)
        column.addView(binding.textView)
        column.addView(binding.button)
        addView(column)
    }

    companion object {
        @JvmStatic
        fun applyText(view: TextView, text: CharSequence) {
            view.text = text
        }

        /** Lays the card out again after a change of its content's size. */
        @JvmStatic
        fun refreshLayout(card: CardBinding) {
            card.requestLayout()
        }
    }
}

/**
 * The views of an info card.
 */
class CardViews(val imageView: ImageView, val progressView: View, val textView: TextView, val button: TextView)
