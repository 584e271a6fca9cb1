/*
 * RecyclerView adapter that shows each SelectionItem as a checkbox row and toggles its checked
 * flag on tap. In single-select mode it unchecks the previously tapped item first and remembers
 * the new one. After each toggle it rebinds the affected rows and then notifies the listener.
 */
package garteto.feedback

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ds.picsart.view.checkbox.PicsartCheckBox
import garteto.checkable.CheckableControl
import garteto.databinding.CheckBoxItemBinding
import garteto.listener.SelectionListener

class SelectionAdapter(
        @JvmField val multiSelect: Boolean,
        @JvmField val items: ArrayList<SelectionItem>,
        @JvmField val listener: SelectionListener,
) : RecyclerView.Adapter<SelectionAdapter.ItemViewHolder>() {

    /**
     * Written only when multiSelect is false, and null until the first tap.
     */
    @JvmField
    var selectedItem: SelectionItem? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The returned view must be a ConstraintLayout, because the binding construction below
        // casts it to one.
        val view = com.facebook.appevents.o.i(parent, 2131559560, parent, false)
        val checkBox = view.findViewById(2131362214) as PicsartCheckBox?
        if (checkBox == null) {
            val resourceName = view.resources.getResourceName(2131362214)
            throw NullPointerException(decode(53, 84, -4393) + resourceName)
        }
        val binding = CheckBoxItemBinding(view as ConstraintLayout, checkBox)
        val viewHolder = ItemViewHolder(binding)
        viewHolder.itemView.setOnClickListener {
            // In single-select mode, tapping A and then A again unchecks A here, then the toggle
            // below flips it back to true, so A stays selected.
            if (!multiSelect) {
                selectedItem?.checked = false
                notifyItemChanged(items.indexOf(selectedItem))
            }

            // The position is read at click time rather than creation time, so a recycled holder
            // toggles the item it currently shows.
            val index = viewHolder.bindingAdapterPosition
            val item = items[index]
            item.checked = !item.checked

            notifyItemChanged(index)

            if (!multiSelect) {
                selectedItem = item
            }

            // The listener runs after the checked flag has changed, so it sees the new state.
            listener.invoke(item)
        }
        return viewHolder
    }

    class ItemViewHolder(
            @JvmField val binding: CheckBoxItemBinding
    ) : RecyclerView.E(binding.root) {
        /**
         * Sets both the title and the checked state, so a recycled row never keeps the previous
         * item's check mark.
         */
        fun bind(item: SelectionItem) {
            binding.checkBox.text = item.option.title
            (binding.checkBox as CheckableControl).setChecked(item.checked)
        }
    }

    private companion object {
        // Strings are stored XOR-encoded and decoded on demand.
        private val STRINGS = shortArrayOf(8591, 8586, 8592, 8599, 5303, 5302, 5265, 5292, 5309, 5301, 5275, 5300, 5297,
                5307, 5299, 5309, 5308, -15712, -15705, -15708, -15700, -15699, -15686, -2306, -2307, -2307, -2308, -2310,
                -2311, -2309, -2317, -2351, -2324, -2307, -2315, -13582, -13597, -13584, -13593, -13588, -13578, -9947,
                -9950, -9942, -9952, -9939, -9928, -9943, -9884, -9886, -9886, -9886, -9883, -4454, -4418, -4444, -4444,
                -4418, -4423, -4432, -4361, -4443, -4430, -4442, -4446, -4418, -4443, -4430, -4429, -4361, -4447, -4418,
                -4430, -4448, -4361, -4448, -4418, -4445, -4417, -4361, -4450, -4461, -4371, -4361)

        /**
         * XORs each short in the half-open range [start, end) with key and keeps the low 16 bits
         * as a char. For example, decode(53, 84, key) yields 31 characters.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (STRINGS[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
