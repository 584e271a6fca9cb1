/*
 * Callback for item clicks, which is optional, and for selection changes, which is required.
 */
package garteto.recycler2

import android.view.View

public interface ItemClickListener<T : ListItem> : AdapterConfig {

    public open fun onItemClick(item: T, position: Int, view: View) {

    }

    public fun onItemSelectionChanged(item: T, position: Int, view: View?, select: Boolean)
}
