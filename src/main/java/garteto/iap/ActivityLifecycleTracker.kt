/*
 * Lifecycle callbacks that pass tasks to the executor from com.facebook.c.c(). On every resume
 * they submit IndexedTask(3). On stop they submit com.facebook.appevents.a(1), but only when a
 * flag is true and the stopping activity's local class name matches a string decoded from the
 * companion's table. Exceptions from either step are caught and dropped, so they do not reach the
 * lifecycle dispatcher. All other callbacks do nothing.
 */
package garteto.iap

import android.app.Activity
import android.app.Application
import android.os.Bundle

import garteto.tasks.IndexedTask

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        try {
            com.facebook.c.c().execute(IndexedTask(3))
        } catch (e: Exception) {
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        try {
            // Comparing with == true also treats a null flag as false. The name is compared to
            // entries 64 up to 114, which is 50 characters decoded with the given key.
            if (com.facebook.appevents.iap.a.e == true && activity.localClassName == decodeString(64, 114, -7768)) {
                com.facebook.c.c().execute(com.facebook.appevents.a(1))
            }
        } catch (e: Exception) {
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {

        /**
         * One shared encoded table; each caller picks a slice and a key.
         */
        private var encodedStrings = shortArrayOf(-24035, -24033, -24056, -24043, -24054, -24043, -24056, -24059, -25020, -25018, -25007, -25012, -25005, -25012, -25007, -24996, 23571, 23569, 23558, 23579, 23556, 23579, 23558, 23563, 26033, 26035, 26020, 26041, 26022, 26041, 26020, 26025, -27930, -27932, -27917, -27922, -27919, -27922, -27917, -27906, -26512, -26518, -26517, -26548, -26517, -26498, -26517, -26502, 26883, 26881, 26902, 26891, 26900, 26891, 26902, 26907, -7006, -7008, -6985, -6998, -6987, -6998, -6985, -6982, -7733, -7737, -7739, -7802, -7735, -7738, -7732, -7718, -7737, -7743, -7732, -7802, -7734, -7743, -7740, -7740, -7743, -7738, -7729, -7733, -7740, -7743, -7731, -7738, -7716, -7802, -7735, -7720, -7743, -7802, -7688, -7718, -7737, -7728, -7727, -7702, -7743, -7740, -7740, -7743, -7738, -7729, -7703, -7733, -7716, -7743, -7714, -7743, -7716, -7727)

        /**
         * Walks entries from start (inclusive) to end (exclusive), XORs each with key and appends
         * the result as a char. For example, (0, 8, k) yields 8 characters. The decoding is
         * repeated on every call.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {

            var str = ""
            var index = start
            while (index < end) {
                str += (encodedStrings[index].toInt() xor key).toChar()
                index++
            }
            return str
        }

    }

}
