/*
 * Runs one of two jobs chosen by kind: kind 0 re-renders a push notification that is still shown,
 * and any other kind passes two long arrays to OutputPlugin.deliverOutput. The push path finds
 * notificationId among the active notifications and checks the basic template condition. It then
 * copies the extras, rewrites keys, merges non-empty renderer values into a JSON body or the
 * bundle, and queues a PushTemplateCallable. All keys and log texts come from decode over one
 * shared table.
 */
package garteto.compat

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.clevertap.android.pushtemplates.TemplateRenderer
import com.clevertap.android.pushtemplates.TemplateType
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.picsart.picore.ve.OutputPlugin
import garteto.conditions.TemplateConditions
import garteto.l9.EventStoreProvider
import garteto.tasks.PushTemplateCallable
import garteto.util.BooleanUtils
import org.json.JSONObject

class NotificationRenderTask(
    val target: Any?,
    val notificationId: Int,
    val payload: Any?,
    val extra: Cloneable?,
    val kind: Int
) : Runnable {
    override fun run() {
        // The casts must match kind: a field whose runtime type differs from what the branch
        // expects makes run throw ClassCastException.
        when (kind) {
            0 -> renderPushTemplate(
                context = target as android.content.Context,
                notificationId = notificationId,
                fcmData = payload as com.clevertap.android.pushtemplates.TemplateRenderer,
                extras = extra as android.os.Bundle
            )
            else -> OutputPlugin.deliverOutput(
                target as com.picsart.picore.ve.OutputPlugin,
                notificationId,
                payload as LongArray,
                extra as LongArray
            )
        }
    }

    /*** push-templates ***/

    // Writes the value into the JSON body when there is one, otherwise into the bundle.
    private fun combinePayloads(customData: JSONObject?, extras: Bundle, key: String, value: String?) {
        // Null and empty values are skipped, so value "" writes to neither customData nor extras.
        if ((value?.length ?: 0) > 0) {
            // JSONObject.put returns the same object, so param1 is null only when customData
            // itself is null.
            val param1 = customData?.put(key, value)
            var flag = param1 == null

            // The bundle is written only when there is no parsed JSON body; with a body the value
            // goes into the JSON alone.
            if (flag) {
                extras.putString(key, value)
            }
        }
    }

    private fun renderPushTemplate(
        context: Context,
        notificationId: Int,
        fcmData: TemplateRenderer,
        extras: Bundle
    ) {
        // The decoded service name must give a NotificationManager, or the cast fails.
        val notificationManager = context.getSystemService(decode(21, 33, -25601)) as NotificationManager
        val activeNotifications = notificationManager.activeNotifications
        // An empty list or no matching id renders nothing; the loop breaks at the first match, so
        // a duplicate id is handled once.
        for (i in activeNotifications.indices)
            if (activeNotifications[i].id == notificationId) {

                val condition = TemplateConditions.forTemplate(
                    TemplateType.BASIC,
                    fcmData
                )

                // A null condition counts as unsatisfied, so rendering is skipped.
                if (condition != null && condition.isSatisfied)
                    renderTemplateBasedOnMessage(
                        context.applicationContext,
                        fcmData,
                        extras
                    )

                break
            }
    }

    private fun renderTemplateBasedOnMessage(
        applicationContext: Context,
        renderer: TemplateRenderer,
        extras: Bundle
    ) {
        // Working on a clone leaves the caller's extras unchanged while keys are removed, nulled
        // or replaced.
        val json = extras.clone() as Bundle
        json.remove(decode(87, 95, -23202))
        json.putString(decode(95, 103, -18108), null)
        json.putString(decode(103, 108, -16988), decode(108, 116, -22249))

        val bodyKey = decode(116, 123, -21528)
        val wcExtras = json.getString(bodyKey)
        var jsonObj: JSONObject? = null

        // A missing body, or one that fails to parse (which is logged), leaves jsonObj null, so
        // combinePayloads falls back to the bundle.
        if (wcExtras != null) {
            try {
                jsonObj = JSONObject(wcExtras)
            } catch (e: Exception) {
                com.clevertap.android.sdk.a.l(decode(123, 155, -23789))
            }
        }

        // Each non-empty value is merged under its own decoded key; combinePayloads repeats the
        // emptiness test.
        if (renderer.B != null && renderer.B!!.isNotEmpty()) {
            combinePayloads(jsonObj, json, decode(155, 163, -20499), renderer.B)
        }

        if (renderer.D != null && renderer.D!!.isNotEmpty()) {
            combinePayloads(
                jsonObj,
                json,
                decode(163, 173, -18005),
                renderer.D
            )
        }

        if (renderer.C != null && renderer.C!!.isNotEmpty()) {
            combinePayloads(
                jsonObj,
                json,
                decode(173, 179, -19051),
                renderer.C
            )
        }

        // Writing the JSON back as text under the same key is what carries merged values into the
        // bundle given to TemplateRenderer.
        if (jsonObj != null) {
            json.putString(bodyKey, jsonObj.toString())
        }

        json.putString(decode(179, 184, -24877), null)
        json.putString(decode(184, 191, -18053), null)

        json.remove(decode(191, 205, -22273))

        val templateRenderer = TemplateRenderer(applicationContext, json)

        // The instance is looked up by the account id in the rewritten bundle; if none is
        // returned, nothing is queued.
        val instance = CleverTapAPI.g(applicationContext, BooleanUtils.accountIdFrom(json))
        if (instance != null) {
            val instanceConfig: CleverTapInstanceConfig = instance.b.a
            try {
                val callable = PushTemplateCallable(
                    instance,
                    templateRenderer,
                    json,
                    applicationContext
                )
                // The callable is queued under a decoded label on the task queue for this
                // instance's config, not called here.
                EventStoreProvider.forConfig(instanceConfig).taskQueue()
                    .submit(decode(205, 240, -19783), callable)
            } catch (t: Throwable) {
                // Any Throwable from building or queuing the callable is logged and swallowed, so
                // run still returns normally.
                com.clevertap.android.sdk.a.h(instanceConfig.a, decode(240, 282, -22482), t)
            }
        }
    }

    companion object {
        /**
         * Each decode call reads a contiguous start-to-end slice, so inserting or removing entries
         * shifts every later slice.
         */
        private val ENCODED = shortArrayOf(
            -17508, -17445, -17449, -17450, -17460, -17443, -17472, -17460, -23122, -23118, -23117,
            -23127, -23042, -23062, -22697, -22762, -22773, -22777, -22783, -22766, -22784, -25711, -25712, -25717,
            -25706, -25703, -25706, -25700, -25698, -25717, -25706, -25712, -25711, -26613, -26608, -26615, -26615,
            -26555, -26618, -26620, -26613, -26613, -26614, -26607, -26555, -26617, -26624, -26555, -26618, -26620,
            -26602, -26607, -26555, -26607, -26614, -26555, -26613, -26614, -26613, -26552, -26613, -26608, -26615,
            -26615, -26555, -26607, -26596, -26603, -26624, -26555, -26620, -26613, -26623, -26601, -26614, -26612,
            -26623, -26549, -26614, -26602, -26549, -26585, -26608, -26613, -26623, -26615, -26624, -23255, -23260,
            -23252, -23243, -23295, -23252, -23248, -23256, -18125, -18114, -18122, -18129, -18149, -18124, -18131,
            -18144, -16940, -16944, -16901, -16947, -16960, -22169, -22173, -22200, -22155, -22154, -22172, -22146,
            -22156, -21608, -21604, -21577, -21630, -21605, -21625, -21626, -23738, -23683, -23694, -23695, -23681,
            -23690, -23757, -23705, -23684, -23757, -23696, -23684, -23683, -23707, -23690, -23711, -23705, -23757,
            -23719, -23744, -23716, -23715, -23757, -23705, -23684, -23757, -23744, -23705, -23711, -23686, -23683,
            -23692, -20579, -20583, -20558, -20583, -20604, -20583, -20607, -20600, -17957, -17953, -17932, -17975,
            -17982, -17972, -17932, -17982, -17978, -17972, -18971, -18975, -18998, -18952, -18970, -18958, -24925,
            -24921, -24948, -24912, -24904, -18164, -18175, -18167, -18160, -18140, -18152, -18160, -22383, -22384,
            -22389, -22378, -22375, -22378, -22372, -22370, -22389, -22378, -22384, -22383, -22346, -22373, -19718,
            -19755, -19748, -19761, -19748, -19765, -19731, -19752, -19767, -19720, -19735, -19728, -19814, -19765,
            -19748, -19753, -19747, -19748, -19765, -19735, -19764, -19766, -19759, -19721, -19754, -19763, -19760,
            -19745, -19760, -19750, -19752, -19763, -19760, -19754, -19753, -22424, -22449, -22457, -22462, -22453,
            -22454, -22514, -22438, -22463, -22514, -22434, -22436, -22463, -22451, -22453, -22435, -22435, -22514,
            -22436, -22453, -22464, -22454, -22453, -22436, -22402, -22437, -22435, -22458, -22432, -22463, -22438,
            -22457, -22456, -22457, -22451, -22449, -22438, -22457, -22463, -22464, -22522, -22521
        )

        // Unmasks ENCODED[start until end] with the given XOR key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // The result has end - start characters; end beyond the array throws
            // ArrayIndexOutOfBoundsException, and end below start throws
            // NegativeArraySizeException.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // The short is sign-extended to Int before the XOR, and toChar keeps only the low
                // 16 bits.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
