package garteto.analytics3

import com.beautify.studio.impl.common.errorHandling.AiToolMode
import com.beautify.studio.impl.common.errorHandling.NetworkErrorType

/**
 * What went wrong in a tool, before it is turned into the text that the screen shows.
 */
sealed interface ErrorResult {

    /**
     * An error that the tool explains in its own words; fatal and retryable pick the texts and buttons shown.
     */
    sealed interface MessageResult : ErrorResult {
        val fatal: Boolean
        val retryable: Boolean

        data class CustomMessage(override val fatal: Boolean, override val retryable: Boolean) : MessageResult

        data class AltMessage(override val fatal: Boolean, override val retryable: Boolean) : MessageResult

        data class DefaultMessage(override val fatal: Boolean, override val retryable: Boolean) : MessageResult

        data class OtherMessage(
            val message: String,
            override val fatal: Boolean,
            override val retryable: Boolean
        ) : MessageResult
    }

    // A failed request, with the tool mode that chooses its message.
    data class NetworkError(val errorType: NetworkErrorType, val toolMode: AiToolMode?) : ErrorResult

    // An error of the tool's mode as a whole.
    data class ModeError(val mode: AiToolMode) : ErrorResult

    // An error with nothing more to say.
    enum class EmptyError : ErrorResult {
        EMPTY
    }
}
