package garteto.onboarding

import com.picsart.studio.editor.home.OnBoardingInfo

/** The editor's main tool bar: its tools, and the onboarding hint it shows on one of them. */
class MainToolBar(val toolsAdapter: ToolsAdapter) {
    var onBoardingInfo: OnBoardingInfo? = null
        private set

    fun setOnBoardingInfo(info: OnBoardingInfo?) {
        onBoardingInfo = info
    }
}
