/*
 * Turns failures from online AI tools into error UI models. toErrorState sorts a Throwable into an
 * ErrorResult, toViewState picks string resources for that result and builds a ToolSource, and
 * mapState pairs the two in a ToolSelection. mapThrowable chains both steps, so a caller holding
 * an exception needs only one call. Network errors take their text from the errorMessages table
 * keyed by AiToolMode, while the other result kinds read their strings from resources directly.
 */
package garteto.errormapping

import com.beautify.studio.impl.common.errorHandling.AiToolMode
import com.beautify.studio.impl.common.errorHandling.NetworkErrorType
import com.picsart.editor.domain.entity.online.OnlineToolException
import com.picsart.editor.domain.entity.online.OnlineToolExceptionType
import com.picsart.effect.common.NoNetworkException
import com.picsart.model.exception.PicsArtNoNetworkException
import com.picsart.model.exception.PicsArtResponseException
import com.picsart.model.exception.PicsArtSocketTimeoutException
import garteto.resources.ResourceProvider
import garteto.analytics3.ErrorResult
import garteto.analytics3.ToolSelection
import garteto.analytics3.ToolSource
import java.io.IOException
import java.net.ConnectException

class ErrorStateMapper(val resources: ResourceProvider) {

    /**
     * Holds one no-internet and one request-error message per mode. The null key serves a null
     * mode, and its requestErrorRes is the same id toViewState falls back to when a mode has no
     * entry.
     */
    val errorMessages: Map<AiToolMode?, garteto.errormapping.ErrorMessageIds> = mapOf(
        Pair(null, garteto.errormapping.ErrorMessageIds(
            noInternetRes = R.string.an_you_300_08_00_36,
            requestErrorRes = R.string.an_you_1416_09_00_41
        )),
        Pair(AiToolMode.AUTO_MODE, garteto.errormapping.ErrorMessageIds(
            noInternetRes = R.string.an_you_1026_08_00_38,
            requestErrorRes = R.string.an_you_03_08_00_10
        )),
        Pair(AiToolMode.MANUAL_MODE, garteto.errormapping.ErrorMessageIds(
            noInternetRes = R.string.an_you_328_08_00_54,
            requestErrorRes = R.string.an_you_240_08_00_37
        )),
    )

    fun toErrorState(
        e: Throwable,
        mode: AiToolMode?,
    ): ErrorResult {
        // An OnlineToolException is rewritten first: NETWORK_ERROR becomes a
        // PicsArtNoNetworkException and any other type becomes a plain IOException, so both land
        // in the checks below.
        val throwable = when {
            e is OnlineToolException -> {
                when (e.exceptionType) {
                    OnlineToolExceptionType.NETWORK_ERROR -> PicsArtNoNetworkException()
                    else ->  IOException()
                }
            }
            else -> e
        }

        // This order matters. ConnectException is a subclass of IOException, so if the IOException
        // branch came first, a refused connection would be reported as REQUEST_ERROR instead of
        // NO_INTERNET_CONNECTION.
        return when {
            throwable is PicsArtNoNetworkException
                    || throwable is NoNetworkException
                    || throwable is ConnectException -> {
                ErrorResult.NetworkError(NetworkErrorType.NO_INTERNET_CONNECTION, mode)
            }
            throwable is PicsArtSocketTimeoutException
                    || throwable is PicsArtResponseException
                    || throwable is IOException -> {
                ErrorResult.NetworkError(NetworkErrorType.REQUEST_ERROR, mode)
            }
            else -> ErrorResult.EmptyError.EMPTY
        }
    }

    /**
     * Each ErrorResult kind gets its own source: message results and mode or empty errors get an
     * IconSource, and network errors get a TextSource.
     */
    fun toViewState(result: ErrorResult) = when (result) {
        is ErrorResult.MessageResult -> {
            val fatal = result.fatal
            val retryable = result.retryable
            // The tag and retry labels share one rule: the first string is used when the result is
            // fatal or not retryable, and the second otherwise. For example, fatal false with
            // retryable true picks an_you_23_15_40_57 and an_you_16_15_41_00.
            val tagText = resources.getString(R.string.an_you_1440_08_00_36)
                .takeIf { fatal || !retryable }
                ?: resources.getString(R.string.an_you_23_15_40_57)

            val retryText = resources.getString(R.string.an_you_1504_08_00_44)
                .takeIf { fatal || !retryable }
                ?: resources.getString(R.string.an_you_16_15_41_00)

            when (result) {
                is ErrorResult.MessageResult.CustomMessage -> {
                    // Retryable results show a placeholder plus a prompt to describe the wanted
                    // change, while the rest show the shared oops and glad pair.
                    val (label, description) = if (retryable) {
                        resources.getString(R.string.custom_error_placeholder) to
                                resources.getString(R.string.you_can_describe_what_you_want_to_adjust)
                    } else {
                        resources.getString(R.string.an_oops_09_10_00_00) to
                                resources.getString(R.string.an_glad_08_30_00_00)
                    }
                    // selected copies retryable and enabled copies fatal, so a non-fatal result
                    // produces a source with enabled set to false.
                    ToolSource.IconSource(
                        title = label,
                        description = description,
                        tag = tagText,
                        icon = result,
                        iconLabel = retryText,
                        selected = retryable,
                        enabled = fatal,
                    )
                }
                is ErrorResult.MessageResult.AltMessage -> {
                    val (label, description) = if (retryable) {
                        resources.getString(R.string.alt_error_placeholder) to
                                resources.getString(R.string.you_can_describe_the_background_you_want_to_see)
                    } else {
                        resources.getString(R.string.an_oops_09_10_00_00) to
                                resources.getString(R.string.an_glad_08_30_00_00)
                    }
                    ToolSource.IconSource(
                        title = label,
                        description = description,
                        tag = tagText,
                        icon = result,
                        iconLabel = retryText,
                        selected = retryable,
                        enabled = fatal,
                    )
                }
                is ErrorResult.MessageResult.DefaultMessage -> {
                    // DefaultMessage reuses the AltMessage strings, and unlike the other three
                    // message kinds it passes no iconLabel.
                    val (label, description) = if (retryable) {
                        resources.getString(R.string.alt_error_placeholder) to
                                resources.getString(R.string.you_can_describe_the_background_you_want_to_see)
                    } else {
                        resources.getString(R.string.an_oops_09_10_00_00) to
                                resources.getString(R.string.an_glad_08_30_00_00)
                    }
                    ToolSource.IconSource(
                        title = label,
                        description = description,
                        tag = tagText,
                        icon = result,
                        selected = retryable,
                        enabled = fatal,
                    )
                }
                is ErrorResult.MessageResult.OtherMessage -> {
                    val (label, description) = if (retryable) {
                        resources.getString(R.string.other_error_placeholder) to
                                resources.getString(R.string.you_can_describe_the_background_you_want_see_generated)
                    } else {
                        // OtherMessage is the only message kind with its own non-retryable pair
                        // instead of an_oops_09_10_00_00 and an_glad_08_30_00_00.
                        resources.getString(R.string.an_oops_36_16_50_00) to
                                resources.getString(R.string.an_glad_37_16_50_00)
                    }
                    ToolSource.IconSource(
                        title = label,
                        description = description,
                        tag = tagText,
                        icon = result,
                        iconLabel = retryText,
                        selected = retryable,
                        enabled = fatal,
                    )
                }
            }
        }
        is ErrorResult.NetworkError -> {
            // The text is picked by mode and then by error type. For example, MANUAL_MODE with
            // REQUEST_ERROR gives an_you_240_08_00_37, and a null mode with NO_INTERNET_CONNECTION
            // gives an_you_300_08_00_36.
            val resId = errorMessages[result.toolMode]?.let {
                when (result.errorType) {
                    NetworkErrorType.NO_INTERNET_CONNECTION -> it.noInternetRes
                    NetworkErrorType.REQUEST_ERROR -> it.requestErrorRes
                }
            } ?: R.string.an_you_1416_09_00_41

            val message = resources.getString(resId)
            ToolSource.TextSource(value = message)
        }
        is ErrorResult.ModeError -> {
            // Both modes produce the same title, description and tag, and neither passes an icon.
            when (result.mode) {
                AiToolMode.AUTO_MODE -> {
                    ToolSource.IconSource(
                        title = resources.getString(R.string.an_oops_09_10_00_00),
                        description = resources.getString(R.string.an_glad_08_30_00_00),
                        tag = resources.getString(R.string.an_you_1440_08_00_36),
                    )
                }
                AiToolMode.MANUAL_MODE -> {
                    ToolSource.IconSource(
                        title = resources.getString(R.string.an_oops_09_10_00_00),
                        description = resources.getString(R.string.an_glad_08_30_00_00),
                        tag = resources.getString(R.string.an_you_1440_08_00_36),
                    )
                }
            }
        }
        is ErrorResult.EmptyError -> {
            // An empty error gets generic text paired with the same tag string that fatal or
            // non-retryable message results use.
            val label = resources.getString(R.string.an_oops_30_00_00_01)
            val description = resources.getString(R.string.an_you_59_10_00_08)
            val tag = resources.getString(R.string.an_you_1440_08_00_36)
            ToolSource.IconSource(
                title = label,
                description = description,
                tag = tag,
                icon = result,
            )
        }
    }

    fun mapThrowable(e: Throwable, mode: AiToolMode?) =
        mapState(result = toErrorState(e, mode))

    /**
     * The ToolSelection keeps the raw ErrorResult as item next to its rendered source, so callers
     * can still read the original result.
     */
    fun mapState(result: ErrorResult) =
        ToolSelection(
            item = result,
            source = toViewState(result),
        )
}
