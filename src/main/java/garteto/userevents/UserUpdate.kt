package garteto.userevents

/** A change of the signed-in user: the value that changed and the kind of change. */
class UserUpdate(@JvmField val value: String, @JvmField val kind: Int)
