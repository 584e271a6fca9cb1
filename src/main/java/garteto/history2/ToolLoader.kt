package garteto.history2

import com.beautify.studio.settings.entity.BeautifyTools
import garteto.geometry.BaseConfig

/** Loads the saved settings of a history step for a tool whose settings come from the session (auto, HD portrait). */
interface ToolLoader {
    fun load(tools: BeautifyTools): BaseConfig
}
