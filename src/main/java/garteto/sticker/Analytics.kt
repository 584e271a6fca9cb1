package garteto.sticker

import com.beautify.studio.impl.common.component.drawerBar.ToolMode
import garteto.beautifyanalytics.EditActionCounts
import garteto.toolmode.ToolModeOptions

/**
 * The beautify tools' saved counters and flags that their analytics read (a long, a flag and the
 * ints, each under its own key), the default action counts, and the options of each tool mode.
 */
interface Analytics {
    fun getStoredLong(): Long

    fun setStoredLong(value: Long)

    fun getStoredBoolean(): Boolean

    fun setStoredBoolean(value: Boolean)

    fun getStoredInt(): Int

    fun setStoredInt(value: Int)

    fun getStoredIntAlt(): Int

    fun setStoredIntAlt(value: Int)

    fun getStoredIntSecondary(): Int

    fun setStoredIntB(value: Int)

    fun getDefaultOptions(): EditActionCounts

    fun getToolModeOptions(mode: ToolMode, skinEnabled: Boolean): ToolModeOptions
}
