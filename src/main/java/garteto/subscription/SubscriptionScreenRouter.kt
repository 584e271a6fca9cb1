/*
 * Picks which subscription screen to open and hands prebuilt parameters back through one of three
 * callbacks instead of navigating itself. Teaser takes precedence over gold, and gold over the
 * default transformable screen, so exactly one callback runs per call. Fixed strings for the
 * analytics fields come from decode(), which reads slices of a shared table in the companion
 * object. As an EditorTarget it also supplies the Koin container and an application Context.
 */
package garteto.subscription

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.picsart.studio.common.constants.SourceParam
import com.picsart.subscription.SubscriptionAnalyticsParam
import com.picsart.subscription.TeaserScreenParams
import com.picsart.subscription.gold.TransformableScreenParams
import garteto.paywall.SubscriptionParamsWrapper
import garteto.appcontext.AppContextHolder
import garteto.injection.EditorTarget
import garteto.injection.KoinAccess
import org.koin.core.Koin

class SubscriptionScreenRouter : ScreenRouter, EditorTarget {

    override fun openSubscription(
        activity: FragmentActivity,
        source: String,
        subSource: String,
        isGold: Boolean,
        isTeaser: Boolean,
        onOpenScreen: (SubscriptionParamsWrapper) -> Unit,
        onTeaserReady: (TeaserScreenParams) -> Unit,
        onTransformReady: (TransformableScreenParams) -> Unit
    ) {
        // Branch order matters: when isTeaser and isGold are both true, only the teaser callback
        // fires and the gold flag is ignored.
        when {
            isTeaser -> {
                // The teaser path uses neither source nor subSource.
                onTeaserReady.invoke(TeaserScreenParams(false, decode(65, 91, 1765), decode(58, 65, 4567), null))
            }
            isGold -> {
                val analytics = SubscriptionAnalyticsParam(
                    decode(91, 117, 1819),
                    SourceParam.FULLSCREEN.value,
                    source,
                    decode(117, 143, 598),
                    uiModeType = decode(143, 150, 674)
                )
                // Only this path sets preSelectGold to true, and it does not pass subSource
                // anywhere.
                onOpenScreen.invoke(SubscriptionParamsWrapper(
                    analytics = analytics,
                    preSelectGold = true
                ))
            }
            else -> {
                // The default path is the only one that passes subSource, and it puts an empty
                // string in the second position where the gold path passes the fullscreen source
                // value.
                val analytics = SubscriptionAnalyticsParam(
                    decode(150, 176, 501),
                    "",
                    source,
                    decode(176, 202, 7797),
                    subSource,
                    decode(202, 221, 6552),
                    screenType = decode(221, 233, 4819)
                )
                onTransformReady.invoke(TransformableScreenParams(analytics, decode(233, 242, 9241)))
            }
        }
    }

    /**
     * Resolves the Koin container through KoinAccess for this target, so injected dependencies
     * come from that shared lookup.
     */
    override fun getKoin(): Koin {
        return KoinAccess.koinOf(this)
    }

    override fun provideContext(): Context {
        // This is the process-wide context from AppContextHolder, not the activity passed to
        // openSubscription.
        return AppContextHolder.get()
    }

    private companion object {
        // XOR-encoded string table, read back through decode()
        private val STRING_TABLE = shortArrayOf(6932, 6912, 6931, 6933, 6943, 6935, 6940, 6918, 6963, 6929, 6918, 6939, 6916, 6939,
            6918, 6923, 5602, 5631, 5604, 5610, 5604, 5603, 5598, 5604, 5609, 5597, 5595, 5580, 5629, 5575, 5578, 5773,
            5778, 5767, 5772, 5805, 5764, 5764, 5767, 5776, 6621, 6594, 6615, 6620, 6630, 6615, 6611, 6593, 6615, 6592,
            946, 941, 952, 947, 917, 956, 945, 955, 4512, 4542, 4537, 4533, 4534, 4532, 4540, 1682, 1676, 1675, 1671,
            1668, 1670, 1678, 1722, 1673, 1676, 1672, 1676, 1681, 1664, 1665, 1722, 1681, 1676, 1672, 1664, 1722, 1674,
            1667, 1667, 1664, 1687, 1900, 1906, 1909, 1913, 1914, 1912, 1904, 1860, 1911, 1906, 1910, 1906, 1903, 1918,
            1919, 1860, 1903, 1906, 1910, 1918, 1860, 1908, 1917, 1917, 1918, 1897, 545, 575, 568, 564, 567, 565, 573,
            521, 570, 575, 571, 575, 546, 563, 562, 521, 546, 575, 571, 563, 521, 569, 560, 560, 563, 548, 725, 715,
            716, 704, 707, 705, 713, 386, 412, 411, 407, 404, 406, 414, 426, 409, 412, 408, 412, 385, 400, 401, 426,
            385, 412, 408, 400, 426, 410, 403, 403, 400, 391, 7682, 7708, 7707, 7703, 7700, 7702, 7710, 7722, 7705,
            7708, 7704, 7708, 7681, 7696, 7697, 7722, 7681, 7708, 7704, 7696, 7722, 7706, 7699, 7699, 7696, 7687, 6649,
            6632, 6632, 6599, 6644, 6649, 6637, 6646, 6651, 6640, 6599, 6634, 6653, 6645, 6641, 6646, 6652, 6653, 6634,
            4772, 4794, 4797, 4785, 4786, 4784, 4792, 4748, 4795, 4786, 4799, 4789, 9293, 9291, 9296, 9304, 9301, 9286,
            9308, 9303, 9309, 22341, 22338, 22367, 22360, 22349, 22338, 22351, 22345)

        /**
         * Builds a string of end - start characters by XORing each table entry in the half-open
         * range from start to end with key; for example decode(58, 65, k) yields seven characters
         * from entries 58 through 64. An end past the table size throws
         * ArrayIndexOutOfBoundsException, and start greater than end gives a negative array size
         * and throws NegativeArraySizeException.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (STRING_TABLE[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
