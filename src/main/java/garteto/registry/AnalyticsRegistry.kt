package garteto.registry

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's analytics registry: the user properties that its analytics events carry.
 */
class AnalyticsRegistry private constructor() {
    @JvmField
    val a = UserProperties()

    class UserProperties {
        private val values = ConcurrentHashMap<String, String>()

        // Sets the user property name to value, replacing an earlier value.
        fun zzb(name: String, value: String) {
            values[name] = value
        }
    }

    companion object {
        private val instance = AnalyticsRegistry()

        @JvmStatic
        fun getInstance(): AnalyticsRegistry = instance
    }
}
