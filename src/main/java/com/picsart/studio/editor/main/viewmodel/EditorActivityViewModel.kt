package com.picsart.studio.editor.main.viewmodel

import com.picsart.studio.editor.home.HomeConfig

/** The editor screen's state: the home's configuration, when it has one. */
class EditorActivityViewModel(private val homeConfig: HomeConfig? = null) {
    fun homeConfig(): HomeConfig? = homeConfig
}
