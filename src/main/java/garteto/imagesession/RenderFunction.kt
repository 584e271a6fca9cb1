/*
 * Builds a render graph on each call: from ctx and an 8-bit input buffer it chains two nodes made
 * by Factory.createNode, an operation node and a conversion node, turns the result into a virtual
 * image, masks it and passes it to ImageProcessor.process with a BlendFunction.
 * PreviewEngineSession is the shared state: invoke writes auxOutput, cachedBuffer and
 * outputTarget, and the BlendFunction then writes inputHandler. All node, input and output names
 * come from decode over ENCODED, and every node and evaluation is given Device.Unspecified.
 */
package garteto.imagesession

import android.graphics.Bitmap
import android.util.Size

import com.picsart.picore.RXGraph.Factory
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.runtime.Device
import com.picsart.picore.runtime.RType
import com.picsart.picore.x.RXNode

import garteto.canvas.CanvasSettings
import garteto.graphops.FilterApplier
import garteto.graphops.GraphOps
import garteto.graphops.ImageBufferFactory
import garteto.imaging.BitmapHelper
import garteto.processing.ImageProcessor
import garteto.values.CheckerBoardEffect

/**
 * targetSize sets the size of the cached buffer, sourceBitmap becomes the BlendFunction's source
 * image, and renderOptions is passed on to BlendFunction unchanged.
 */
class RenderFunction(
    private val renderState: PreviewEngineSession,
    private val targetSize: Size,
    private val sourceBitmap: Bitmap,
    private val renderOptions: CanvasSettings,
) : (CheckerBoardEffect, ImageBuffer8) -> CheckerBoardEffect? {

    override fun invoke(
        ctx: CheckerBoardEffect,
        inputBuffer: ImageBuffer8,
    ): CheckerBoardEffect? {
        // Set first because it is read back into auxOutput just before masking; if it is null at
        // that point, masked is null.
        renderState.auxOutput = ImageBufferFactory.createImage8(inputBuffer, decode(29, 38, 16704))

        val shape = FilterApplier.shapeOf(ctx, decode(38, 48, 24081))

        // These three names key the inputs of both createNode calls, so both nodes share them, and
        // the second node adds a fourth input.
        val firstArgName = decode(48, 53, 16456)
        val secondArgName = decode(53, 59, 22227)
        val thirdArgName = decode(59, 65, 17952)

        // Only the first input is evaluated (shape.second against shape.first); the other two pass
        // the pair's parts unchanged.
        val actions = mapOf(
            firstArgName to GraphOps.evaluate(shape.second, shape.first, null, Device.Unspecified),
            secondArgName to shape.first,
            thirdArgName to shape.second,
        )

        val device = Device.Unspecified
        val nodeGroup = decode(65, 76, 17467)
        val nodeType = decode(76, 87, 26327)

        val layers = Factory.createNode(nodeGroup, nodeType, actions, device)

        val outputName = decode(96, 102, 24660)

        // The same layers output is evaluated twice, against int buffers of 2000 and 3000, and
        // firstValue is then merged with the combination of both results.
        val firstConstant = ImageBufferFactory.createInt(2000)
        val firstValue = GraphOps.evaluate(layers.output(outputName, RType.Int), firstConstant, null, device)

        val secondConstant = ImageBufferFactory.createInt(3000)
        val secondValue = GraphOps.evaluate(layers.output(outputName, RType.Int), secondConstant, null, device)

        val blended = GraphOps.merge(firstValue, GraphOps.combine(firstValue, secondValue))

        // The second node gets the merged value plus three fixed int buffers (14, 19, 21), the
        // last under its own decoded name.
        val act2 = mapOf(
            firstArgName to blended,
            secondArgName to ImageBufferFactory.createInt(14),
            thirdArgName to ImageBufferFactory.createInt(19),
            decode(116, 122, 25212) to ImageBufferFactory.createInt(21),
        )

        val layers2 = Factory.createNode(nodeGroup, nodeType, act2, device)

        val layerOutput = layers2.output(outputName, RType.Int)

        // Operation node fed with the input image and the layer output.
        val operationArgs = ArrayList<Any?>(2)
        // ArrayList(2) only reserves capacity and starts at size 0, so these nulls must be added
        // before operationArgs[0] and [1] can be set; without them set() throws
        // IndexOutOfBoundsException.
        for (index in 0 until 2) {
            operationArgs.add(null)
        }
        operationArgs[0] = ctx
        // Names and args pair by index: the first name goes with ctx and the second with
        // layerOutput.
        val operationArgNames = arrayOf(decode(122, 128, 19178), decode(128, 134, 24281))
        operationArgs[1] = layerOutput

        // Throwable().stackTrace[2] is the frame two levels above invoke, the caller of invoke's
        // caller, and it is recorded as the node's call site.
        val operationNode = Factory.createOperation(
            RXNode.callSite(Throwable().stackTrace[2]),
            decode(140, 148, 23990),
            -6815984381724497040L,
            operationArgNames,
            operationArgs,
            device,
        )

        // Unlike the earlier Int outputs, this reads the node's output under outputName as an
        // ARGB_8888 image.
        val operationImage = operationNode.output(outputName, RType.Image_ARGB_8888)

        // Operation node fed with the previous node's image.
        val conversionArgNames = arrayOf(decode(247, 252, 16443))
        val conversionArgs = ArrayList<Any?>(1)
        conversionArgs.add(null)
        conversionArgs[0] = operationImage

        val conversionNode = Factory.createOperation(
            RXNode.callSite(Throwable().stackTrace[2]),
            decode(252, 258, 26171),
            -795949009116334544L,
            conversionArgNames,
            conversionArgs,
            device,
        )

        val converted = conversionNode.output(outputName, RType.Image_ARGB_8888)

        // The converted image becomes a virtual image against ctx, with an int buffer of 11 as the
        // third argument.
        val bottom = BitmapHelper.toVirtualImage(converted, ctx, ImageBufferFactory.createInt(11))

        val auxOutput = renderState.auxOutput

        val masked = if (auxOutput != null) {
            BitmapHelper.applyMask(ctx, bottom, auxOutput, decode(308, 319, 19489))
        } else {
            null
        }

        // A new buffer is allocated at targetSize on each call and kept on the session as
        // cachedBuffer; output is built from it and stored as outputTarget.
        val cached = ImageBuffer8(
            targetSize.width,
            targetSize.height,
            0,
        ).also { renderState.cachedBuffer = it }

        val output = ImageBufferFactory.createImage8(
            cached,
            decode(319, 328, 25220),
        ).also { renderState.outputTarget = it }

        // sourceBitmap is wrapped as an ARGB8888 buffer and becomes BlendFunction's sourceContext,
        // while input, built from masked, becomes its inputContext.
        val sourceImage = ImageBufferFactory.createImageARGB(
            ImageBufferARGB8888(sourceBitmap),
            decode(328, 341, 19704),
        )
        val input = ImageBufferFactory.createFromVirtual(masked)

        // BlendFunction receives ctx as its outputContext.
        return ImageProcessor.process(
            masked,
            output,
            BlendFunction(
                inputContext = input,
                sourceContext = sourceImage,
                state = renderState,
                options = renderOptions,
                outputContext = ctx,
            )
        )
    }

    private companion object {
        /**
         * Holds every name invoke decodes; each decode call pairs a slice with its own key.
         */
        private val ENCODED = shortArrayOf(
            17017, 17003, 17004, 17007, 16985, 16997, 17023, 17016, 17001, 17007, 16988, 17003,
            16998, 17023, 17007, 20095, 20077, 20074, 20073, 20033, 20077, 20095, 20071, 20046, 20089, 20074, 20074,
            20073, 20094, 16685, 16673, 16691, 16683, 16662, 16673, 16684, 16693, 16677, 24162, 24190, 24164, 24163,
            24178, 24180, 24130, 24184, 24171, 24180, 16417, 16422, 16428, 16429, 16432, 22202, 22205, 22179, 22182,
            22183, 22243, 17993, 17998, 18000, 18005, 18004, 17937, 17490, 17493, 17483, 17486, 17487, 17512, 17484,
            17490, 17487, 17496, 17491, 26270, 26297, 26279, 26274, 26275, 26244, 26272, 26302, 26275, 26292, 26303,
            18028, 18029, 18022, 18023, 17962, 17964, 17964, 17964, 17963, 24635, 24609, 24608, 24612, 24609, 24608,
            26027, 26033, 26032, 26036, 26033, 26032, 25997, 26026, 26032, 26092, 26090, 26090, 26090, 26093, 25109,
            25106, 25100, 25097, 25096, 25166, 19097, 19077, 19103, 19096, 19081, 19087, 24235, 24248, 24253, 24240,
            24236, 24234, 23227, 23226, 23209, 23222, 23228, 23226, 24062, 24031, 24017, 24030, 24038, 24023, 24005,
            24005, 22768, 22769, 22778, 22779, 22710, 22777, 22779, 22768, 22736, 22783, 22771, 22779, 22706, 22718,
            22716, 22742, 22775, 22777, 22774, 22734, 22783, 22765, 22765, 22716, 30904, 22766, 22763, 22762, 22736,
            22783, 22771, 22779, 22765, 22706, 22718, 22775, 22768, 22766, 22763, 22762, 22765, 22706, 22718, 22778,
            22779, 22760, 22775, 22781, 22779, 22711, 17985, 17984, 17995, 17994, 17921, 17984, 18010, 18011, 18015,
            18010, 18011, 18041, 17998, 17987, 18010, 17994, 17927, 17933, 17984, 18010, 18011, 18015, 18010, 18011,
            17933, 17923, 17935, 18045, 18043, 18006, 18015, 17994, 17921, 18022, 17986, 17998, 17992, 17994, 18032,
            18030, 18045, 18024, 18029, 18032, 17943, 17943, 17943, 17943, 17926, 16466, 16469, 16459, 16462, 16463,
            26226, 26197, 26189, 26206, 26185, 26191, 19079, 19078, 19085, 19084, 19137, 19086, 19084, 19079, 19111,
            19080, 19076, 19084, 19141, 19145, 19147, 19104, 19079, 19103, 19084, 19099, 19101, 19147, 19141, 19145,
            27343, 19097, 19100, 19101, 19111, 19080, 19076, 19084, 19098, 19141, 19145, 19072, 19079, 19097, 19100,
            19101, 19098, 19141, 19145, 19085, 19084, 19103, 19072, 19082, 19084, 19136, 19532, 19520, 19538, 19530,
            19524, 19525, 19575, 19520, 19533, 19540, 19524, 25313, 25334, 25317, 25335, 25313, 25289, 25317, 25335,
            25327, 19607, 19594, 19601, 19615, 19601, 19606, 19609, 19604, 19630, 19609, 19604, 19597, 19613
        )

        // Decodes a string stored as XOR-masked chars in ENCODED.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Yields end - start chars; for example decode(29, 38, ...) reads entries 29 to 37 and
            // returns 9 chars.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
