package garteto.analytics3

/** What a tool's message says. */
sealed class MessageResult {
    /** The default message: whether the tool is available, and whether the user has subscribed. */
    data class Default(val isAvailable: Boolean, val isSubscribed: Boolean) : MessageResult()
}
