package garteto.tasks

/** What the account's start-up tasks share: the device's id, once the device has one. */
class InitContext(@JvmField val deviceIdProvider: DeviceIdProvider?)
