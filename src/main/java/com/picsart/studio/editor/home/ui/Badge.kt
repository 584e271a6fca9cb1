package com.picsart.studio.editor.home.ui

/** A badge on a tool of the editor: where it leads when tapped (a link), if anywhere. */
class Badge(val link: String?)
