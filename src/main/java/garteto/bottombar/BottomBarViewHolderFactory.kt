/*
 * Turns an integer view type into a view holder by using it as an index into the ViewType enum and
 * branching on the constant it finds. ICON_LABEL and ICON share one path. A root view is obtained
 * and five child views are found by id one after another. The root and four of those views go into
 * a BottomItemBinding for a BottomItemViewHolder. The first id that comes back null ends the chain
 * with a NullPointerException. Each other constant wraps a generated binding inflated against the
 * parent's context. The companion's table and decoder build only that exception's message.
 */
package garteto.bottombar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.beautify.studio.impl.common.component.bottomBar.model.ViewType
import com.facebook.appevents.o
import com.facebook.drawee.view.SimpleDraweeView
import garteto.databinding.BottomItemBinding
import garteto.databinding.CircleImageBinding
import garteto.databinding.IconLabelBinding2
import garteto.databinding.PhotoItemBinding
import garteto.itemlist.BaseAdapter
import garteto.itemlist.BaseViewHolder
import garteto.viewholder.CircleAvatarViewHolder
import garteto.viewholder.ConstraintItemViewHolder
import garteto.viewholder.LabelImageViewHolder

class BottomBarViewHolderFactory : BaseAdapter() {

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): BaseViewHolder<*, *> {
        // The integer must be a ViewType ordinal, such as the one IconLabelItem.viewType returns
        // for ICON_LABEL; a negative or too large value throws ArrayIndexOutOfBoundsException
        // before any branch runs.
        when (ViewType.values()[viewType]) {
            ViewType.ICON_LABEL, ViewType.ICON -> {
                val view: View = o.i(parent, 2131559692, parent, false)
                // id of the child view that is looked up next, reported if it is missing
                var missingId = 2131362337
                val leftImage: SimpleDraweeView? = view.findViewById(2131362337)
                // Each level sets missingId just before its own lookup, so when the chain stops,
                // missingId names the view that failed; for example, a present leftImage but an
                // absent guideline leaves 2131363062 for the error.
                if (leftImage != null) {
                    missingId = 2131363062
                    val guideline: Guideline? = view.findViewById(2131363062)
                    if (guideline != null) {
                        missingId = 2131364736
                        val iconView: ImageView? = view.findViewById(2131364736)
                        if (iconView != null) {
                            missingId = 2131365119
                            val titleView: TextView? = view.findViewById(2131365119)
                            if (titleView != null) {
                                missingId = 2131365641
                                val thumbnail: SimpleDraweeView? = view.findViewById(2131365641)
                                if (thumbnail != null) {
                                    return BottomItemViewHolder(
                                        BottomItemBinding(
                                            iconView,
                                            titleView,
                                            view as ConstraintLayout,
                                            leftImage,
                                            thumbnail
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached only after a lookup returned null; getResourceName throws
                // Resources.NotFoundException for an id with no resource, and that exception would
                // then replace this one.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException(decode(32, 63, 4236) + resourceName)
            }
            ViewType.LABEL_ICON -> {
                // This branch and the two after it build an inflater from the parent's context;
                // they do not use the inflater argument.
                return LabelImageViewHolder(
                    IconLabelBinding2.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
            ViewType.ICON_BADGE -> {
                return ConstraintItemViewHolder(
                    PhotoItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
            ViewType.CIRCLE_ICON -> {
                return CircleAvatarViewHolder(
                    CircleImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
        }
    }

    /**
     * Holds a table of 63 shorts, and the only caller here decodes entries 32 to 62.
     */
    private companion object {
        // XOR-encoded string data
        private val encodedStrings = shortArrayOf(
            3936, 3953, 3938, 3957, 3966, 3940, 6127, 6114, 6138, 6124, 6134, 6135, 6090, 6125,
            6117, 6127, 6114, 6135, 6118, 6129, 9143, 9136, 9144, 9138, 9151, 9130, 9147, 9206, 9200, 9200, 9200, 9207,
            4289, 4325, 4351, 4351, 4325, 4322, 4331, 4268, 4350, 4329, 4349, 4345, 4325, 4350, 4329, 4328, 4268, 4346,
            4325, 4329, 4347, 4268, 4347, 4325, 4344, 4324, 4268, 4293, 4296, 4278, 4268
        )

        /**
         * Returns end minus start characters; each is the table entry at start plus its offset,
         * XORed with key and narrowed to a char. Start is inclusive and end exclusive, so
         * decode(32, 63, key) yields 31 characters, and indices past the table throw.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
