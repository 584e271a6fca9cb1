package com.picsart.studio.editor.home

/** A tool of the editor's home. */
interface Tool
