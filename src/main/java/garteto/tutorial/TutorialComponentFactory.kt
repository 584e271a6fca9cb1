/*
 * Creates a TutorialComponent by handing the fragment and tools straight to its constructor;
 * JvmStatic exposes create to Java as a static method.
 */
package garteto.tutorial

import androidx.fragment.app.Fragment
import com.beautify.studio.impl.common.watermark.TutorialComponent
import com.beautify.studio.settings.entity.BeautifyTools

object TutorialComponentFactory {

    @JvmStatic
    fun create(fragment: Fragment, tools: BeautifyTools): TutorialComponent {
       return TutorialComponent(fragment, tools)
    }

}
