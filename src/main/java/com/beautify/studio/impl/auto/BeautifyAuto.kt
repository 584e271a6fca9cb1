package com.beautify.studio.impl.auto

/** The auto beautify tool's settings as its history keeps them: its one value. */
data class BeautifyAuto(val value: Int)
