package garteto.design

/** The design system's colour tokens that its switches read: each has a light and a dark colour. */
object ColorModule {

    object ButtonTokens {
        /** A filled primary control's container while it is off. */
        val primaryFilledEnableContainer = StateColors(
            normalColor = ThemeColor(0xFFDADCE0.toInt(), 0xFF3C3F44.toInt()),
            pressedColor = ThemeColor(0xFFBDC1C6.toInt(), 0xFF5F6368.toInt())
        )
    }

    object ButtonColors {
        /** A filled primary control's container while it is on. */
        val primaryFilledEnableContainer = CheckedStateColors(
            normalCheckedColor = ThemeColor(0xFF5A3CF0.toInt(), 0xFF8A75FF.toInt()),
            pressedCheckedColor = ThemeColor(0xFF4329C9.toInt(), 0xFF6F57F0.toInt())
        )
    }

    object Palette {
        val dashboard = Dashboard

        object Dashboard {
            val switcher = Switcher

            object Switcher {
                /** The switch's thumb. */
                val active = ThemeColor(0xFFFFFFFF.toInt(), 0xFFF1F3F4.toInt())
            }
        }
    }
}

/** A colour of the light theme and its counterpart of the dark theme. */
class ThemeColor(val light: Int, val dark: Int) {
    fun getColor(darkMode: Boolean): Int = if (darkMode) dark else light

    fun resolve(darkMode: Boolean): Int = getColor(darkMode)
}

/** A control's colours, at rest and pressed. */
class StateColors(val normalColor: ThemeColor, val pressedColor: ThemeColor)

/** A checked control's colours, at rest and pressed. */
class CheckedStateColors(val normalCheckedColor: ThemeColor, val pressedCheckedColor: ThemeColor)
