package garteto.settings

import com.snapchat.kit.sdk.core.config.f

/** The Snap kit's settings: its config, whose preferences keep the metrics' sample rate. */
class SnapSettings(@JvmField val config: f)
