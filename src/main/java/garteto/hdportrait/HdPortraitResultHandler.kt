/*
 * Handles results for the HD portrait fragment as a one-argument callback whose mode picks the
 * branch. Mode 0 ignores its argument, calls Z on the parent fragment manager, and closes the tool
 * on the shared model if there is one. Other modes expect a ToolResult. A bitmap result saves a
 * flag, logs a result event with the image size, and passes the bitmap to the image state. Any
 * other result becomes an error state on the online tool view model.
 */
package garteto.hdportrait

import androidx.lifecycle.MutableLiveData
import com.beautify.studio.impl.auto.HdPortraitFragment
import com.beautify.studio.impl.auto.OnlineToolViewModel
import com.beautify.studio.impl.common.errorHandling.NetworkErrorType
import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.editor.domain.entity.online.OnlineToolException
import com.picsart.editor.domain.entity.online.OnlineToolExceptionType
import garteto.errorstate.ErrorIntent
import garteto.relight3.EditorEventLogger
import garteto.crop.result.BitmapResult
import garteto.result.ErrorResult
import garteto.crop.result.ToolResult
import garteto.beautifyanalytics.ImageSize
import garteto.beautifyanalytics.ImageState
import garteto.beautifyanalytics.ItemRecord

class HdPortraitResultHandler(val fragment: HdPortraitFragment, val mode: Int) :
    Function1<Any?, Unit> {

    // mode selects which of the merged callbacks runs.
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                fragment.parentFragmentManager.Z()
                val model = fragment.sharedViewModel()
                if (model != null) {
                    model.closeTool(BeautifyTools.HD_PORTRAIT)
                }
            }
            else -> {
                // A value that isn't a ToolResult throws ClassCastException here.
                val result = value as ToolResult
                if (result is BitmapResult) {
                    val model = fragment.autoToolViewModel()
                    // The flag is saved under a decoded key before the logging and the image
                    // update below.
                    model.stateHandle.save(true, decode(2, 15, 19910))
                    val width = result.bitmap.width
                    val bitmap = result.bitmap
                    val height = bitmap.height
                    val sharedModel = fragment.sharedViewModel()
                    // Logging needs both the shared model and a logger. If either is missing only
                    // the log is skipped, and the bitmap is still delivered.
                    if (sharedModel != null) {
                        val logger = fragment.eventLogger()
                        if (logger != null) {
                            val tool = BeautifyTools.HD_PORTRAIT
                            EditorEventLogger.logResult(
                                logger,
                                sharedModel.eventParams(),
                                ItemRecord(tool.toolName, null, null, 2),
                                ImageSize(width, height),
                                tool
                            )
                        }
                    }
                    ((fragment.imageStateLazy as Lazy<*>).value as ImageState).onResult(bitmap)
                } else {
                    // A non-bitmap result that isn't an ErrorResult still takes the error path,
                    // with a null exception.
                    val errorResult = if (result is ErrorResult) result else null
                    val exception = errorResult?.exception
                    val viewModel = (fragment.onlineViewModelLazy as Lazy<*>).value as OnlineToolViewModel
                    // Only an OnlineToolException of type NETWORK_ERROR maps to
                    // NO_INTERNET_CONNECTION. Every other case, including a null exception,
                    // becomes REQUEST_ERROR.
                    val type =
                        if (exception is OnlineToolException && exception.exceptionType == OnlineToolExceptionType.NETWORK_ERROR) NetworkErrorType.NO_INTERNET_CONNECTION else NetworkErrorType.REQUEST_ERROR
                    val intent = ErrorIntent.NetworkFailure(type, null)
                    // The mapped state is pushed straight into the view model's LiveData, which
                    // assumes it is mutable.
                    val state = viewModel.errorStateMapper.map(intent)
                    (viewModel.errorStateLiveData as MutableLiveData).setValue(state)
                }
            }
        }
    }

    companion object {
        private val ENCODED = shortArrayOf(
            22871, 22858, 19877, 19886, 19879, 19880, 19873, 19875, 19893, 19865, 19875, 19902,
            19887, 19893, 19890
        )

        // Rebuilds a stored string by XOR-ing a slice of ENCODED with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Start is inclusive and end exclusive; decode(2, 15, k) yields thirteen chars.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
