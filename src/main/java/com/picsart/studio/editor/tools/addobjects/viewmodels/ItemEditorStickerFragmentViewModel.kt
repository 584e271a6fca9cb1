package com.picsart.studio.editor.tools.addobjects.viewmodels

/** The state of the sticker editor's screen. */
class ItemEditorStickerFragmentViewModel : ItemFragmentViewModel()
