package com.ds.cascade.molecules.spinner

/** The design system's loading styles, for a light or a dark backdrop: the colour of their text. */
enum class LoadingStyle(val textColor: Int) {
    LIGHT(0xFF000000.toInt()),
    DARK(0xFFFFFFFF.toInt())
}
