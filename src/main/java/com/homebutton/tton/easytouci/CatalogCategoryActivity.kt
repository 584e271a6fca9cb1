package com.homebutton.tton.easytouci

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.media.CatalogGroupEntry
import app.media.GroupItem
import app.media.GroupRole
import app.media.GroupSection
import app.media.GroupsEvent
import com.gbwhatsapp.catalogcategory.view.fragment.CatalogCategoryExpandableGroupsListFragment
import com.gbwhatsapp.catalogcategory.view.viewmodel.CatalogCategoryGroupsViewModel
import com.whatsapp.jid.UserJid

/** A catalog's category groups: the catalog's user and its groups typed, Show lists them; a tapped member is opened. */
class CatalogCategoryActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = EditText(this).apply { hint = HINT }
        val shown = TextView(this)
        val list = FrameLayout(this).apply { id = View.generateViewId() }
        val fragment = CatalogCategoryExpandableGroupsListFragment()
        val show = Button(this).apply {
            text = "Show"
            setOnClickListener {
                val parts = input.text.split(";").map { it.trim() }
                val jid = UserJid(parts[0])
                val groups = parts.drop(1).filter { it.isNotEmpty() }.map { group ->
                    val members = group.substringAfter(':').split(",").map { it.trim().split(" ") }
                        .filter { it.size == 3 }.map { (name, id, role) -> CatalogGroupEntry(name, GroupRole(role), UserJid(id)) }
                    GroupItem(group.substringBefore(':').trim(), GroupSection(mapOf(jid.rawString to members)))
                }
                fragment.jid = jid
                (fragment.viewModel.value as CatalogCategoryGroupsViewModel).groups.value = GroupsEvent(groups, emptyMap<Any, Any>())
                shown.text = "${groups.size} groups"
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(show)
            addView(shown)
            addView(list)
        })
        supportFragmentManager.beginTransaction().add(list.id, fragment).commitNow()
        val viewModel = fragment.viewModel.value as CatalogCategoryGroupsViewModel
        viewModel.openedJid.observe(this) { jid -> shown.text = "Opened $jid (${viewModel.openedRole}): ${viewModel.clickLog.last()}" }
    }

    companion object {
        const val HINT = "User id; group: name id role, ...; ..."
    }
}
