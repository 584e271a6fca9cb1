package garteto.holder

/** Holds a value that a handler is made around. */
class Holder(@JvmField val value: Any?)
