package com.picsart.studio.editor.home

/** The editor home's configuration: how it shows its tools' badges, when configured. */
class HomeConfig(private val badgeConfig: BadgeConfig?) {
    fun badgeConfig(): BadgeConfig? = badgeConfig
}
