/*
 * Reports whether a beautify tool can run on this device. Only RELIGHT is checked, against the
 * OpenGL ES version that ActivityManager reports, and every other tool counts as supported.
 */
package garteto.render

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import com.beautify.studio.settings.entity.BeautifyTools
import garteto.resources.ColorResources

class ToolSupportChecker(val context: Context) : ToolSupport {

    override fun isSupported(tool: BeautifyTools): Boolean {
        return when (tool) {
            BeautifyTools.RELIGHT -> {
                // Relight needs OpenGL ES 3.1 or newer
                val configurationInfo: ConfigurationInfo? =
                    ColorResources.getSystemService(context, ActivityManager::class.java)
                        ?.deviceConfigurationInfo
                // glEsVersion is a text such as "3.1" parsed to a double; a null service or a null
                // configuration gives false.
                configurationInfo != null && configurationInfo.glEsVersion.toDouble() >= 3.1
            }
            else -> true
        }
    }


}
