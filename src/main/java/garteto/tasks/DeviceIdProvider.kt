package garteto.tasks

/** Gives the analytics account's device id, or null while the device has none yet. */
interface DeviceIdProvider {
    fun deviceId(): String?
}
