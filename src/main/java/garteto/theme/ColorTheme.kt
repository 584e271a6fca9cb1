package garteto.theme

import garteto.design.ThemeColor

/** The design system's colours of a tooltip: each has a light and a dark colour. */
object ColorTheme {
    /** The title. */
    val textColor = ThemeColor(0xFF1A1A1A.toInt(), 0xFFFFFFFF.toInt())

    /** The subtitle. */
    val hintColor = ThemeColor(0xFF707070.toInt(), 0xFFB3B3B3.toInt())

    /** The icon. */
    val tintColor = ThemeColor(0xFF1A1A1A.toInt(), 0xFFFFFFFF.toInt())

    /** The box behind them. */
    val backgroundColor = ThemeColor(0xFFFFFFFF.toInt(), 0xFF262626.toInt())
}
