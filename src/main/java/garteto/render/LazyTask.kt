/*
 * Deferred zero-argument action whose behaviour is chosen by kind, with owner, arg1 and arg2 cast
 * to the types that branch expects. Kinds 0 to 5 each run one job: a scale comparison for the
 * relight overlay, building arguments for the main beautify tool, assembling a stretch engine's
 * image graph, applying a bitmap to background removal, asking a Koin scope for a MainTabsWorker
 * result, and starting the auto tool. Any other kind styles a radio box subtitle. A kind whose
 * arguments do not match its casts fails with ClassCastException only when invoke runs.
 */
package garteto.render

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.y
import com.beautify.studio.common.imageEngine.ImageEngine
import com.beautify.studio.impl.auto.AutoToolFragment
import com.beautify.studio.impl.common.OverlayDrawerView
import com.beautify.studio.impl.common.aiToolsExecution.viewModel.OnlineToolExecutionViewModel
import com.beautify.studio.impl.common.entity.MatrixData
import com.beautify.studio.impl.common.presentation.BeautifyBaseFragment
import com.beautify.studio.impl.relight.RelightFragment
import com.beautify.studio.impl.setup.useCase.SetupUseCase
import com.beautify.studio.settings.entity.BeautifyTools
import com.picsart.maintabs.workers.MainTabsWorker
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.runtime.Device
import com.picsart.picore.x.RXValueImpl
import com.picsart.picore.x.kernel.value.RKernelImageARGB8888
import com.picsart.pitools.stretch.TextureCoordsMorphing
import com.picsart.studio.editor.tool.removebackground.main.RemoveBackgroundFragment
import com.picsart.subscription.entity.RadioBoxDS
import garteto.tasks.LutTask
import garteto.effects2.AutoToolEntry
import garteto.theme.ColorModule
import garteto.radiobox.RadioBoxBinding
import garteto.stretch2.StretchImageEngine
import garteto.split.ISplitService
import garteto.nodes.ImageBufferFactory
import garteto.nodes.TransformUtils
import garteto.bitmap.BitmapConfigs
import garteto.viewmodel.ViewModelResult
import garteto.model.SessionConfig
import garteto.model.SessionSpec
import garteto.values.CheckerBoardEffect
import garteto.parameters.ArgsFactory
import garteto.matrix.extractMatrixValues
import garteto.sticker.OverlayLayer
import garteto.history4.NavigationHistory
import garteto.args.ArgsHolder
import org.koin.core.scope.Scope

class LazyTask(
    val owner: Any?,
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {

        val result = when (kind) {
            // Kind 0 refreshes the owner MatrixData from the overlay's current matrix, then yields
            // true when the scale has grown past the fragment's initialScale.
            0 -> run {

                (arg1 as OverlayDrawerView).transformationMatrix.extractMatrixValues(owner as MatrixData)
                owner.scale > (arg2 as RelightFragment).initialScale
            }

            1 -> run {

                // Kind 1 builds arguments for the MAIN tool from the owner, the navigation history
                // and the setup use case.
                ArgsFactory.create(
                    owner as y,
                    arg1 as NavigationHistory,
                    arg2 as SetupUseCase,
                    BeautifyTools.MAIN
                )
            }

            2 -> run {

                val bitmap = arg1 as Bitmap
                val e = owner as StretchImageEngine
                val scaledSize = e.calculateScaledSize(bitmap)
                // Kind 2 yields null unless toImageValue returns a CheckerBoardEffect, because
                // outputBuffer is set only through this safe cast.
                e.outputBuffer = e.toImageValue(bitmap) as? CheckerBoardEffect

                val outputBuffer = e.outputBuffer
                if (outputBuffer != null) {
                    // toImageValue is called a second time, and ib8 is the value that is later
                    // combined with the named input buffer.
                    val ib8 = e.toImageValue(bitmap)
                    val imageBuffer8 =
                        arg2 as OverlayLayer
                    val o = imageBuffer8.overlay
                    // The mask is the overlay bitmap scaled to scaledSize when an overlay exists;
                    // otherwise it is a blank buffer of that size filled with 0.
                    val ib =
                        if (o != null) ImageBuffer8(
                            BitmapConfigs.scaleBitmap(
                                scaledSize.width,
                                scaledSize.height,
                                o
                            )
                        ) else ImageBuffer8(
                            scaledSize.width,
                            scaledSize.height,
                            0
                        )
                    // The new morphing instance is stored on the engine before setMask is called
                    // on it with the mask and 230.
                    TextureCoordsMorphing().also {
                        e.morphing = it
                    }.setMask(ib, 230)
                    // The morphing output buffer uses the same scaledSize as the mask.
                    val input =
                        ImageBufferARGB8888(scaledSize.width, scaledSize.height)
                    val inputBuffer = ImageBufferFactory.createImageValue(
                        input,
                        decodeString(11, 24, 24498),
                        Device.CPU,
                        8
                    )
                    // The input value's node is added to the session and bound as the morphing
                    // output, so the morphing writes into the buffer that the graph below reads.
                    e.inputBuffer = inputBuffer
                    e.session.addNode((inputBuffer as RXValueImpl).node())
                    e.morphing?.setOutput(inputBuffer.node().kernelValue() as RKernelImageARGB8888)
                    val unspecified = Device.Unspecified
                    // The input value is named, combined with ib8, and the combined value is named
                    // again; the result becomes the engine's outputValue and also the branch's
                    // return value.
                    val l = ImageBufferFactory.namedValue(
                        TransformUtils.combine(
                            ib8,
                            ImageBufferFactory.namedValue(
                                inputBuffer,
                                decodeString(24, 41, 19456),
                                unspecified
                            ),
                            null,
                            decodeString(41, 55, 16386),
                            unspecified
                        ),
                        decodeString(55, 66, 24227),
                        unspecified
                    )
                    (e as ImageEngine).outputValue = l
                    l
                } else {
                    null
                }
            }

            // Kind 3 hands the bitmap and the split service to the fragment and returns whatever
            // applyBitmap returns.
            3 -> run {

                (owner as RemoveBackgroundFragment).applyBitmap(
                    arg1 as Bitmap,
                    arg2 as ISplitService
                )
            }

            4 -> run {

                // Kind 4 wraps the activity and the bundle in a LutTask and resolves it against
                // MainTabsWorker in the scope; the cast fails if the result is not a
                // ViewModelResult.
                val task = LutTask(12, arg1 as ComponentActivity, arg2 as Bundle)
                (owner as Scope).b(
                    task,
                    MainTabsWorker::class,
                    null
                ) as ViewModelResult
            }

            5 -> run {


                var aliases = arg2 as AutoToolFragment
                var aliases1 =
                    owner as SessionConfig?
                var partermssion =
                    decodeString(0, 4, 16725)
                // The entry name keeps its decoded default unless owner is non-null and its AUTO
                // option is a Detailed spec with a non-null alias3.
                if (aliases1 != null) {
                    (aliases1.options[BeautifyTools.AUTO] as? SessionSpec.Detailed)?.alias3?.let {
                        partermssion = it
                    }
                }

                (arg1 as AutoToolEntry).run {
                    setName(partermssion)
                    enabled = true
                }
                (aliases as BeautifyBaseFragment).sharedViewModel()?.let { e ->
                    e.applyTool(
                        arg1 as AutoToolEntry,
                        aliases.binding?.drawer?.transformationMatrix
                    )
                }
                // The shared view model is looked up again after applyTool. Execution starts only
                // when there is no view model or its result is not ready yet.
                val viewModel = (aliases as BeautifyBaseFragment).sharedViewModel()
                if (viewModel == null || !viewModel.isResultReady()) {
                    (aliases.executionViewModel() as OnlineToolExecutionViewModel).execute()
                }
            }

            else -> run {
                (owner as RadioBoxBinding).run {
                    // This fallback covers any other kind: it colours the subtitle from the
                    // holder's colour key and sets its text as spannable.
                    subTitleView.setTextColor(ColorModule.palette.textColors.resolve((arg1 as ArgsHolder).colorKey))


                    subTitleView.setText(
                        (arg2 as RadioBoxDS).subTitle.text,
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
        }
        // Branches without a value of their own, such as kind 5 and the fallback, return Unit
        // here.
        return result
    }

    private companion object {

        /**
         * Packed UTF-16 units for several strings; each decodeString call takes one slice with its
         * own key.
         */
        private val ENCODED_STRINGS = shortArrayOf(
            16691, 16679, 16688, 16688, 23858, 23933, 23915, 23930, 23843, 23857, 23856, 24518,
            24535, 24522, 24561, 24541, 24541, 24512, 24534, 24513, 24572, 24541, 24534, 24535, 19559, 19568, 19573,
            19540, 19557, 19576, 19523, 19567, 19567, 19570, 19556, 19571, 19523, 19553, 19555, 19560, 19557, 16495,
            16493, 16496, 16498, 16490, 16491, 16492, 16485, 16464, 16487, 16497, 16503, 16494, 16502, 24273, 24262,
            24272, 24278, 24271, 24279, 24298, 24270, 24258, 24260, 24262
        )

        // Decodes the chars [start, end) of ENCODED_STRINGS with the given xor key.
        fun decodeString(start: Int, end: Int, key: Int): String {
            // end must not be smaller than start, or CharArray throws, and end must not pass the
            // array size.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each unit is XORed with the key, and the low 16 bits become the char.
                chars[index] = (ENCODED_STRINGS[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }


}
