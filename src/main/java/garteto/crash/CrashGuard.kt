package garteto.crash

import com.facebook.c
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.a
import com.facebook.l
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps track of the objects that raised an exception so that they can be
 * treated as quarantined.
 */
object CrashGuard {
    /**
     * Objects that raised an exception, held weakly so that they can still be garbage collected.
     */
    @JvmField
    val quarantinedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    /**
     * Whether reported exceptions are handled at all.
     */
    @JvmField
    var enabled = false

    /**
     * Quarantines the object when the guard is enabled and, if the SDK allows it,
     * records the exception as crash shield instrument data.
     *
     * @param object the object that raised the exception
     * @param exc the exception that was raised
     */
    @JvmStatic
    fun reportCrash(`object`: Any, exc: Throwable?) {
        // While disabled, reports are dropped entirely: nothing is quarantined and nothing is
        // recorded.
        if (!enabled) {
            return
        }
        // Quarantined before the SDK check, so the object is marked even when no instrument data
        // is recorded; weak keys still let it be collected.
        quarantinedObjects.add(`object`)
        val sdkInstance = c.a
        if (l.c()) {
            a.a(exc)
            InstrumentData.a.b(exc, InstrumentData.Type.CrashShield).b()
        }
    }

    /**
     * Returns `true` if the required object is in the quarantine,
     * `false` otherwise.
     *
     * @param object to check
     * @return `true` if the object is quarantined
     */
    @JvmStatic
    fun isQuarantined(`object`: Any): Boolean {
        // Lookup goes through the WeakHashMap, so it uses the object's equals and hashCode.
        return quarantinedObjects.contains(`object`)
    }
}
