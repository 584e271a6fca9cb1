/*
 * Shows a list of crop ratio choices in a RecyclerView, one row per RatioItem in items.
 * onCreateViewHolder inflates a row, and the holder caches its thumbnail and title views.
 * onBindViewHolder styles each row from its item, the current theme and selectedPosition, then
 * installs a click listener for that row. Image and title are looked up as resource names in the
 * app package at bind time, so items carry names rather than resource ids.
 */
package garteto.gA

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.x
import garteto.Db.AlertViewFactory
import garteto.Ka0.ThemeColors
import garteto.ZT.ItemClickListener

class RatioAdapter : RecyclerView.Adapter<RatioAdapter.ItemViewHolder>() {

    /**
     * Must be assigned before the RecyclerView first asks for the count, because reading a
     * lateinit property early throws UninitializedPropertyAccessException.
     */
    lateinit var items: List<RatioItem>
    @JvmField
    var selectedPosition = 0
    @JvmField
    var isSelectionLocked = false
    lateinit var onItemSelectedListener: (Int) -> Unit

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val position = holder.adapterPosition
        val ratioItem = items[position]
        val selected = position == selectedPosition
        val resources = holder.itemView.context.resources
        val resId = resources.getIdentifier(
            /* name = */
            ratioItem.image,
            /* defType = */
            decode(15, 23, -1317),
            /* defPackage = */
            holder.itemView.context.packageName
        )
        val themeColors = ThemeColors.Provider.current.theme.colors
        holder.thumbnail.setImageResource(resId)
        holder.thumbnail.setColorFilter(ColorDrawable(themeColors.iconTint()).color)
        // A flipped reversible item is drawn turned a quarter turn, while a non-reversible item
        // stays at 0 even if its flag is set.
        holder.thumbnail.rotation = if (ratioItem.reversible && ratioItem.isFlipped) 90f else 0f
        holder.thumbnail.isSelected = selected
        // Activated marks a selected row whose ratio can be flipped, so the row's drawables can
        // show a separate state for it.
        holder.thumbnail.isActivated = selected && ratioItem.reversible
        val title = if (ratioItem.isFlipped) {
            ratioItem.reverseTitle ?: AlertViewFactory.reverse(ratioItem.title)
        } else {
            ratioItem.title
        }
        val stringId = resources.getIdentifier(title, decode(23, 29, -378), holder.itemView.context.packageName)
        // getIdentifier returns 0 when no string resource has that name, and the title text is
        // then shown as it is.
        if (stringId != 0) {
            holder.title.setText(stringId)
        } else {
            holder.title.text = title
        }

        // The listener receives the adapter and the position read when this row was bound.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(x.i(R.layout.item_ratio_selection, parent, parent, decode(35, 47, -14441), false))
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        val thumbnail: ImageView = view.findViewById(R.id.crop_ratio_item_thumbnail)
        @JvmField
        val title: TextView = view.findViewById(R.id.crop_ratio_item_title)
    }

    companion object {
        private val encoded = shortArrayOf(
            -1250, -1255, -1254, -1262, -1261, -1276, -1448, -1461, -1442, -1469, -1467, -1437,
            -1442, -1457, -1465, -1345, -1367, -1350, -1364, -1350, -1351, -1353, -1346, -267, -270, -268, -273, -280,
            -287, -12430, -12445, -12432, -12441, -12436, -12426, -14338, -14343, -14351, -14341, -14346, -14365,
            -14350, -14401, -14407, -14407, -14407, -14402
        )

        // Decodes an XOR-encoded string from the table above.
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (encoded[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
