package com.homebutton.tton.easytouci

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import garteto.recycler2.AdapterConfig
import garteto.recycler2.AdapterDelegate
import garteto.recycler2.ItemClickListener
import garteto.recycler2.ItemViewHolder
import garteto.recycler2.SelectableAdapter
import garteto.toolitem.ToolItemBase

/** The editor's bottom bar of tools: tapping a tool picks it, the only one picked; the tool picked is shown above. */
class ToolBarActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val picked = TextView(this).apply { text = "No tool picked" }
        val tools = listOf("Smooth", "Retouch", "Teeth whiten", "Red eye", "Hair colour", "Relight")
            .map { ToolItemBase(it.lowercase(), it, "", null, it.lowercase(), null, null, emptyList()) }
        val adapter = SelectableAdapter(tools.toMutableList(), object : AdapterDelegate(null) {
            override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater, viewType: Int) = ToolHolder(TextView(parent.context))
        })
        adapter.listener = object : ItemClickListener<ToolItemBase> {
            override fun onItemClick(item: ToolItemBase, position: Int, view: View) {
                picked.text = "${item.label} is already picked"
            }

            override fun onItemSelectionChanged(item: ToolItemBase, position: Int, view: View?, select: Boolean) {
                picked.text = "Picked: ${item.label} (tool ${position + 1} of ${adapter.itemCount})"
            }
        }
        val bar = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@ToolBarActivity, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(picked)
            addView(bar)
        })
    }

    /** A tool's cell in the bar: its label, marked while it is the tool picked. */
    class ToolHolder(private val label: TextView) : ItemViewHolder<ToolItemBase, AdapterConfig>(label) {
        override fun bind(item: ToolItemBase) {
            label.text = item.label
            label.setPadding(24, 24, 24, 24)
            label.isSelected = item.selected
            label.setBackgroundColor(if (item.selected) 0xFFD0E0FF.toInt() else 0)
        }
    }
}
