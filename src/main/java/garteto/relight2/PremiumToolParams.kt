package garteto.relight2

/** The parameters of a premium tool's handler: whether the tool is premium for this user. */
class PremiumToolParams(@JvmField val isPremium: Boolean)
