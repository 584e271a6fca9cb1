package com.beautify.studio.impl.makeup.ui

/** The makeup tool's settings as its history keeps them: the look's label. */
data class MakeupTool(val label: String?)
