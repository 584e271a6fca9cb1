package com.picsart.editor.ui.ratio

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import garteto.gA.RatioAdapter
import garteto.gA.RatioItem
import kotlin.math.abs

/**
 * The editor's row of crop ratios. Tapping a ratio selects it; tapping the selected one again flips it when it is
 * reversible (4:3 to 3:4). The original ratio, the photo's own, is the item whose ratio the list gives as 0: it takes
 * the photo's ratio from [setOriginalRatio] and may be hidden.
 */
open class RatioListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    protected val ratioAdapter = RatioAdapter()

    private var allItems: List<RatioItem> = emptyList()

    private var originalItem: RatioItem? = null

    private var originalEnabled = true

    private var snapToCenter = false

    private var itemSelectedListener: ((RatioItem, Int) -> Unit)? = null

    /** The ratios shown. */
    val itemList: List<RatioItem>
        get() = ratioAdapter.items

    val selectedPosition: Int
        get() = ratioAdapter.selectedPosition

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        ratioAdapter.items = emptyList()
        ratioAdapter.onItemSelectedListener = ::onItemClicked
        adapter = ratioAdapter
    }

    private fun onItemClicked(position: Int) {
        if (position == selectedPosition) {
            if (!itemList[position].reversible) return
            flipSelectedItem()
        } else {
            selectPosition(position)
        }
        itemSelectedListener?.invoke(itemList[position], position)
    }

    /** Flips the selected ratio, when it is reversible. */
    fun flipSelectedItem() {
        val item = itemList.getOrNull(selectedPosition) ?: return
        item.flip()
        ratioAdapter.notifyItemChanged(selectedPosition)
    }

    fun setOnItemSelectedListener(listener: (RatioItem, Int) -> Unit) {
        itemSelectedListener = listener
    }

    fun setItemList(items: List<RatioItem>) {
        allItems = items
        originalItem = items.firstOrNull { it.ratio == 0f }
        showItems()
    }

    /** Selects the first ratio equal to [ratio]; none when no ratio is. */
    fun setSelectedRatio(ratio: Float) {
        val position = itemList.indexOfFirst { abs(it.ratio - ratio) < 0.001f }
        if (position >= 0) selectPosition(position)
    }

    /** Shows the ratios of the JSON array in the app's asset [path]. */
    fun setJsonAssetPath(path: String) {
        val json = context.assets.open(path).bufferedReader().use { it.readText() }
        setItemList(Gson().fromJson(json, Array<RatioItem>::class.java).toList())
    }

    /** Shows the original ratio, or hides it. */
    fun setOriginalEnabled(enabled: Boolean) {
        originalEnabled = enabled
        showItems()
    }

    /** Gives the original ratio the photo's [ratio]. */
    fun setOriginalRatio(ratio: Float) {
        val item = originalItem ?: return
        item.ratio = ratio
        val position = itemList.indexOf(item)
        if (position >= 0) ratioAdapter.notifyItemChanged(position)
    }

    fun selectPosition(position: Int) {
        if (position !in itemList.indices) return
        val previous = selectedPosition
        ratioAdapter.selectedPosition = position
        ratioAdapter.notifyItemChanged(previous)
        ratioAdapter.notifyItemChanged(position)
        if (snapToCenter) smoothScrollToPosition(position)
    }

    /** Whether selecting a ratio scrolls it into view. */
    fun setShouldSnapToCenter(snap: Boolean) {
        snapToCenter = snap
    }

    private fun showItems() {
        val selected = itemList.getOrNull(selectedPosition)
        val shown = if (originalEnabled) allItems else allItems.filter { it !== originalItem }
        ratioAdapter.items = shown
        val kept = shown.indexOfFirst { it === selected }
        ratioAdapter.selectedPosition = if (kept >= 0) kept else selectedPosition.coerceIn(0, maxOf(0, shown.size - 1))
        ratioAdapter.notifyDataSetChanged()
    }
}
