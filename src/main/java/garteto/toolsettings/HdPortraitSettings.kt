package garteto.toolsettings

/** The HD portrait tool's settings from the server: the version of its model (0 for the built-in one). */
class HdPortraitSettings(@JvmField val modelVersion: Int)
