package garteto.user

/**
 * What the tools know of the user and their downloads; the crop tool's provider holds it as its settings.
 */
interface UserState
