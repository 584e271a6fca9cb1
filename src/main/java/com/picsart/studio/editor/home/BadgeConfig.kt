package com.picsart.studio.editor.home

/** How the editor's home shows the badges on its tools: whether it shows them. */
class BadgeConfig(val enabled: Boolean)
