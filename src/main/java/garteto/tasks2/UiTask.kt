/*
 * A second kind-dispatched Runnable whose first and second arguments are cast according to kind.
 * Kind 1 runs a wrapped task and always releases a SubmitLock afterwards. Kind 2 looks up the tool
 * in the main bar's adapter and either attaches onboarding info or reports the tool as missing.
 * The fallback branch lazily prepares a CalloutPreviewView's item and sets its alpha and empty
 * state from a text value. The remaining kinds forward to static helpers.
 */
package garteto.tasks2

import android.widget.ImageView
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.d8
import com.ironsource.dl
import com.ironsource.e7
import com.ironsource.hu
import com.ironsource.kr
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.mr
import com.ironsource.qr
import com.ironsource.xr
import com.ironsource.yr
import com.picsart.editor.base.ToolType
import com.picsart.studio.editor.home.OnBoardingData
import com.picsart.studio.editor.home.OnBoardingInfo
import com.picsart.studio.editor.home.Tool
import com.picsart.studio.editor.home.ui.Badge
import com.picsart.studio.editor.tools.addobjects.callout.CalloutPreviewView
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import garteto.concurrent.SubmitLock
import garteto.editorhome.OnBoardingFlags
import garteto.onboarding.OnBoardingHandler

class UiTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> d8.x(first as d8, second as AdMetaInfo)
            1 -> {
                // The lock is released in finally, so it is freed even when the task throws; the
                // exception still propagates after the release.
                val task = first as Runnable
                val lock = second as SubmitLock
                try {
                    task.run()
                } finally {
                    lock.release()
                }
            }
            2 -> {
                // The flag is cleared before the lookup, whether or not a matching tool is found.
                OnBoardingFlags.isActive = false
                val tool = first as Tool
                // The onboarding data is keyed by the enum constant name that ToolType.getTool
                // returns for this tool's typeKey.
                val info = OnBoardingInfo(
                    OnBoardingData((ToolType.getTool(tool.typeKey()) as Enum<*>).name, null, null, 10000L, 6),
                    6
                )
                val handler = second as OnBoardingHandler
                val mainBar = handler.mainBar
                val typeKey = tool.typeKey()
                val tools = mainBar.toolsAdapter.tools
                var match: Tool? = null
                if (tools != null) {
                    for (candidate in tools as Iterable<*>) {
                        // Keys are compared case-insensitively and the first match wins. A null
                        // tools list counts as no match.
                        if ((candidate as Tool).key().equals(typeKey, ignoreCase = true)) {
                            match = candidate
                            break
                        }
                    }
                }
                if (match != null) {
                    mainBar.setOnBoardingInfo(info)
                    handler.onOnBoardingShown.invoke()
                } else {
                    // A missing tool does not touch the main bar; the info is passed to the
                    // handler instead.
                    handler.onToolMissing.invoke(info)
                }
            }
            3 -> dl.l(first as dl, second as LevelPlayAdInfo)
            4 -> e7.b(first as e7, second as IronSourceError)
            5 -> hu.c(first as TestSuiteActivity, second as LevelPlayBannerAdView)
            6 -> {
                val target = first as qr
                xr.f(second as kr, target)
            }
            7 -> yr.a.c(first as qr, second as mr)
            8 -> {
                val signals = second as BiddingSignals
                BiddingBaseManager.a(first as BiddingBaseManager, signals)
            }
            9 -> (first as Badge).imageCallback?.invoke(second as ImageView)
            else -> {
                val preview = first as CalloutPreviewView
                val current = preview.item
                // preview.item must be non-null on entry. The layout cache is built only when it
                // is still absent, and this is repeated for each text update.
                if (current?.layoutCache == null) {
                    val context = preview.context
                    current!!.initialize(2048, context, 2048)
                }
                val item = preview.item!!
                val text = second as String?
                val isEmpty = "" == text
                // Only the exact empty string gives alpha 76. Null and any other text give 255,
                // and null is also not marked as empty below.
                item.contentPaint.setAlpha(if (isEmpty) 76 else 255)
                preview.item!!.setEmpty("" == text)
                preview.item!!.refresh()
            }
        }
    }
}
