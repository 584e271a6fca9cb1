package com.picsart.studio.editor.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.picsart.studio.editor.home.ui.Badge

object BadgeNavigator {
    /**
     * Opens where the tool's badge leads, in the app that views its link; nothing when the badge has no link or the
     * home shows no badges.
     */
    @JvmStatic
    fun openBadge(context: Context, badge: Badge, config: BadgeConfig?, tool: Tool) {
        if (config?.enabled == false) return
        val link = badge.link ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
