/*
 * A Runnable that picks one unrelated action by kind and casts first and second to the types that
 * branch expects. A kind paired with the wrong arguments fails with ClassCastException when run.
 * Kinds 0 to 5, and any kind with no branch of its own, forward to static helpers. Kind 6 runs a
 * billing call behind CrashGuard and kind 7 passes a scope to a ScopeConsumer. Kind 8 sends a
 * gzip-compressed envelope over a connection and logs the result, while kinds 9 to 11 update views
 * or notify a preferences listener.
 */
package garteto.tasks2

import android.content.Context
import android.view.View
import android.view.animation.ScaleAnimation
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.appevents.iap.b
import com.inmobi.media.C0
import com.inmobi.media.t3
import com.inmobi.media.u0
import com.inmobi.media.x7
import com.ironsource.c7
import com.ironsource.gl
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.oq
import com.ironsource.qq
import com.picsart.search.ui.fragment.SearchKeywordsFragment
import com.picsart.studio.common.wrapers.PASharedPreferencesImpl
import com.picsart.studio.editor.tools.addobjects.callout.AddEditCalloutActivity
import com.unity3d.ironsourceads.rewarded.RewardedAd
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.services.ads.operation.show.ShowOperationState
import io.sentry.A
import io.sentry.SentryLevel
import io.sentry.SpotlightIntegration
import io.sentry.util.o
import java.util.zip.GZIPOutputStream
import garteto.callout.CalloutViews
import garteto.crash.CrashGuard
import garteto.search.SearchViews
import garteto.telemetry.Envelope
import garteto.telemetry.ScopeConsumer

class BackgroundTask(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val context = second as Context
                // The map cast is unchecked for its key and value types, so wrong entry types
                // surface only when t3.a uses them.
                t3.a(first as LinkedHashMap<String, Long>, context)
            }
            1 -> u0.a(first as x7, second as C0)
            2 -> c7.c(first as c7, second as IronSourceError)
            3 -> gl.v(first as gl, second as LevelPlayAdInfo)
            4 -> oq.c(first as oq, second as IronSourceError)
            5 -> qq.c(first as qq, second as RewardedAd)
            6 -> {
                val version = first as InAppPurchaseUtils.BillingClientVersion
                val context = second as Context
                val guardedClass = b::class.java
                // A quarantined class is skipped entirely. Otherwise, any Throwable from the call
                // is reported to CrashGuard against that class and not rethrown, so run returns
                // normally.
                if (!CrashGuard.isQuarantined(guardedClass)) {
                    try {
                        val billing = b.a
                        val packageName = context.packageName
                        billing.a(version, packageName)
                    } catch (e: Throwable) {
                        CrashGuard.reportCrash(guardedClass, e)
                    }
                }
            }
            7 -> {
                val scope = second as A
                (first as ScopeConsumer).consume(scope)
            }
            8 -> {
                val envelope = second as Envelope
                val integration = first as SpotlightIntegration
                // The debug message is decoded up front because it is used in the finally block,
                // after the response code has been read.
                val message = decode(0, 30, -25621)
                try {
                    // A null options object throws here; the outer catch logs it at ERROR with the
                    // message decoded from slice 203..268.
                    val options = integration.a ?: throw IllegalArgumentException(decode(158, 203, -24072))
                    // The configured spotlightConnectionUrl is used when it is non-null. Otherwise
                    // one of two decoded default URLs is chosen by the boolean o.a.
                    val connection = SpotlightIntegration.d(
                        if (options.spotlightConnectionUrl != null) integration.a.spotlightConnectionUrl
                        else if (o.a) decode(30, 57, -22997) else decode(57, 85, -23798)
                    )
                    try {
                        // The nested use blocks close the gzip stream first, which writes its
                        // trailer, and only then the connection's output stream. Reversing that
                        // order would send truncated compressed data.
                        connection.outputStream.use { outputStream ->
                            GZIPOutputStream(outputStream).use { stream ->
                                integration.a.serializer.d(envelope, stream)
                            }
                        }
                    } catch (e: Throwable) {
                        // A write failure is logged and not rethrown, so the finally block below
                        // still reads the response code and releases the connection.
                        integration.b.a(SentryLevel.ERROR, decode(85, 158, -18964), e)
                    } finally {
                        // Connection cleanup sits in an inner finally so it runs even if reading
                        // responseCode throws. Such an exception then reaches the outer catch.
                        try {
                            val responseCode = connection.responseCode
                            integration.b.c(SentryLevel.DEBUG, message, responseCode)
                        } finally {
                            SpotlightIntegration.c(connection)
                        }
                    }
                } catch (e: Exception) {
                    integration.b.a(SentryLevel.ERROR, decode(203, 268, -17316), e)
                }
            }
            9 -> {
                // Read only for its static-initialisation side effect.
                AddEditCalloutActivity.staticFlags
                // The animation starts before the popup is made visible, so the first visible
                // frame is already animated.
                val views = first as CalloutViews
                (views.popupView as View).startAnimation(second as ScaleAnimation)
                (views.popupView as View).visibility = View.VISIBLE
            }
            10 -> {
                val fragment = first as SearchKeywordsFragment
                // When keywordsRecycler is null, both the scroll and the final show are skipped,
                // but the two views are still hidden.
                fragment.keywordsRecycler?.scrollToPosition(0)
                val views = second as SearchViews
                (views.statusView as View).visibility = View.GONE
                views.settings.visibility = View.GONE
                fragment.keywordsRecycler?.visibility = View.VISIBLE
            }
            // The second argument is delivered to the listener unchanged.
            11 -> (first as PASharedPreferencesImpl.Listener).onChange(second as PASharedPreferencesImpl.Describable)
            else -> ShowOperationState.b(first as ShowOperationState, second as String)
        }
    }

    companion object {
        private val DATA = shortArrayOf(
            -25682, -25723, -25699, -25714, -25721, -25724, -25701, -25714, -25653, -25704, -25714,
            -25723, -25697, -25653, -25697, -25724, -25653, -25704, -25701, -25724, -25697, -25721, -25726, -25716,
            -25725, -25697, -25647, -25653, -25650, -25713, -22973, -22945, -22945, -22949, -23023, -23036, -23036,
            -23014, -23013, -23035, -23013, -23035, -23015, -23035, -23015, -23023, -23021, -23022, -23011, -23022,
            -23036, -22952, -22945, -22951, -22962, -22966, -22970, -23710, -23682, -23682, -23686, -23760, -23771,
            -23771, -23706, -23707, -23703, -23701, -23706, -23710, -23707, -23687, -23682, -23760, -23758, -23757,
            -23748, -23757, -23771, -23687, -23682, -23688, -23697, -23701, -23705, -19027, -19070, -18996, -19063,
            -19052, -19057, -19063, -19044, -19048, -19067, -19069, -19070, -18996, -19069, -19057, -19057, -19047,
            -19042, -19042, -19063, -19064, -18996, -19045, -19068, -19067, -19072, -19063, -18996, -19041, -19047,
            -19058, -19071, -19067, -19048, -19048, -19067, -19070, -19061, -18996, -19048, -19068, -19063, -18996,
            -19063, -19070, -19046, -19063, -19072, -19069, -19044, -19063, -18996, -19048, -19069, -18996, -19048,
            -19068, -19063, -18996, -19009, -19063, -19070, -19048, -19042, -19051, -18996, -19041, -19063, -19042,
            -19046, -19063, -19042, -19006, -24149, -24163, -24170, -24180, -24182, -24191, -24137, -24184, -24180,
            -24175, -24169, -24170, -24181, -24104, -24167, -24182, -24163, -24104, -24182, -24163, -24183, -24179,
            -24175, -24182, -24163, -24164, -24104, -24180, -24169, -24104, -24181, -24163, -24170, -24164, -24104,
            -24163, -24170, -24178, -24163, -24172, -24169, -24184, -24163, -24181, -24106, -17379, -17358, -17284,
            -17351, -17372, -17345, -17351, -17364, -17368, -17355, -17357, -17358, -17284, -17357, -17345, -17345,
            -17367, -17362, -17362, -17351, -17352, -17284, -17365, -17356, -17355, -17360, -17351, -17284, -17345,
            -17362, -17351, -17347, -17368, -17355, -17358, -17349, -17284, -17368, -17356, -17351, -17284, -17345,
            -17357, -17358, -17358, -17351, -17345, -17368, -17355, -17357, -17358, -17284, -17368, -17357, -17284,
            -17361, -17364, -17357, -17368, -17360, -17355, -17349, -17356, -17368, -17294, -23547, -23485, -23480,
            -23475, -23475, -23480, -23473, -23482, -23454, -23475, -23480, -23484, -23473, -23467, -23433, -23484,
            -23469, -23470, -23480, -23474, -23473, -19553, -19496, -19500, -19499, -19505, -19490, -19517, -19505,
            -25738, -25734, -25733, -25759, -25744, -25747, -25759, -25797, -25755, -25740, -25738, -25730, -25740,
            -25742, -25744, -25765, -25740, -25736, -25744
        )

        // Decodes the XOR-masked slice [start, end) of DATA.
        private fun decode(start: Int, end: Int, key: Int): String {
            // For example, decode(0, 30, …) yields 30 chars and decode(158, 203, …) yields 45;
            // each slice has its own key.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (DATA[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
