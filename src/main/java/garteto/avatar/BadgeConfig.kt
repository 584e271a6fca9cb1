package garteto.avatar

/**
 * What a user badge shows: the avatar's address (label), the user's name (tooltip) and the kind of
 * badge on the avatar (badgeType, 0 for none).
 */
data class BadgeConfig(val label: String?, val tooltip: String?, val badgeType: Int)
