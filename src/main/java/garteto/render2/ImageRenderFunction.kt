/*
 * Builds one rendered image from an effect, a pixel buffer and an execution context, which arrive
 * untyped through Function3 and are cast in that order. The buffer becomes a stored image input,
 * and analysing the effect yields landmarks. Two Factory.a calls (context with landmarks, then the
 * effect alone) are each followed by r0, and their results are blended. The blend is adjusted by a
 * float from params and, when an image input exists, overlaid and composed with an int from
 * params. Names and keys come from the companion's character table.
 */
package garteto.render2

import com.picsart.picore.RXGraph.Factory
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.runtime.Device
import com.picsart.picore.runtime.RType
import garteto.imaging.BitmapHelper
import garteto.graphops.FilterApplier
import garteto.imagebuffer.ImageBufferFactory
import garteto.landmark.LandmarkGroup
import garteto.values.CheckerBoardEffect
import garteto.pipeline.ExecutionContext
import garteto.source.ImageSource

/**
 * state receives the inputs built during each invoke, and params supplies the float and int values
 * read near the end.
 */
class ImageRenderFunction(
    val state: ImageItemState,
    val params: ImageSource
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(
        effectArg: Any?,
        bufferArg: Any?,
        contextArg: Any?
    ): Any? {
        val effect = effectArg as CheckerBoardEffect
        val buffer = bufferArg as ImageBuffer8
        val context = contextArg as ExecutionContext

        // The buffer becomes the image input and is stored on state before anything else, because
        // the final branch reads it back from there.
        val imageInput = ImageBufferFactory.imageValue(buffer, decodeStrings(43, 52, 25918), 4)
        val state = this.state
        state.imageInput = imageInput

        // Only the value field of the analysis result is used; it must be a LandmarkGroup or the
        // cast throws.
        val value = FilterApplier.analyze(effect, decodeStrings(52, 59, 26259), 4).result.value
        val landmarks = value as LandmarkGroup

        val device = Device.Unspecified
        val contextKey = decodeStrings(74, 79, 16656)
        val landmarksKey = decodeStrings(79, 83, 18013)
        val inputNames = arrayOf(contextKey, landmarksKey)

        val nodeLabel = decodeStrings(89, 99, 17187)
        val nodeName = decodeStrings(99, 109, 25915)

        // The list is filled with two nulls first because ArrayList.set only replaces existing
        // slots; calling set on an empty list would throw IndexOutOfBoundsException.
        val list = ArrayList<Any?>(2)
        list.add(null)
        list.add(null)

        list.set(0, context)
        list.set(1, landmarks)

        // The value list follows the order of inputNames: position 0 holds the context, position 1
        // the landmarks.
        val node = Factory.a(nodeName, nodeLabel, -1282124781178088874L, inputNames, list, device)

        val rType = RType.Image_ARGB_8888
        val outputName = decodeStrings(159, 165, 17405)
        // Both r0 calls pass the same output name and RType.Image_ARGB_8888.
        val impl = node.r0(outputName, rType)

        val effectDevice = Device.Unspecified

        val effectInputNames = arrayOfNulls<String>(1)
        effectInputNames[0] = decodeStrings(214, 219, 24257)

        val effectList = ArrayList<Any?>(1)
        effectList.add(null)
        effectList.set(0, effect)

        val effectNodeLabel = decodeStrings(219, 223, 20699)
        val effectNodeName = decodeStrings(223, 227, 26517)
        val effectNode = Factory.a(effectNodeName, effectNodeLabel, 8476926445831288487L, effectInputNames, effectList, effectDevice)

        val effectImpl = effectNode.r0(outputName, rType)

        val required = ImageBufferFactory.intValue(11, 6, null)
        // The blend takes the context-and-landmarks result and the effect result in that order,
        // plus the int value above, and its output is wrapped as an image node.
        val combined = ImageBufferFactory.imageNode(
            BitmapHelper.blend(16, impl, effectImpl, decodeStrings(277, 282, 22405), required),
            null,
            6
        )

        val source = params
        val floatParam = source.floatValue
        val floatName = decodeStrings(282, 292, 23942)
        // The float input is named and stored on state, then read back for the adjustment below.
        state.floatInput = ImageBufferFactory.floatValue(floatName, floatParam, 4)

        val zeroValue = ImageBufferFactory.floatValue(null, 0.0f, 6)
        // The non-null assertion throws NullPointerException if floatValue produced null.
        val floatInput = state.floatInput!!
        // The combined image is adjusted with the stored float input placed between two unnamed
        // 0.0f values.
        val adjusted = BitmapHelper.adjust(combined, zeroValue, floatInput, ImageBufferFactory.floatValue(null, 0.0f, 6))

        val intParam = source.intValue
        val intName = decodeStrings(378, 382, 22423)
        // intName also names the compose step below, so the int input and that call share one
        // string.
        state.intInput = ImageBufferFactory.intValue(intParam, 4, intName)

        val input = state.imageInput
        // When state holds no image input, overlay and compose are skipped and an image node with
        // a null source is returned under the same name.
        if (input != null) {
            val overlaid = BitmapHelper.overlay(effect, adjusted, input, decodeStrings(382, 393, 16944), 16)
            val intInput = state.intInput
            val composed = BitmapHelper.compose(16, effect, overlaid, intName, intInput)
            return ImageBufferFactory.imageNode(composed, decodeStrings(393, 404, 24864), 4)
        }
        return ImageBufferFactory.imageNode(null, decodeStrings(393, 404, 24864), 4)
    }

    companion object {
        /**
         * Each decoded string is a contiguous slice of this table, read with its own key.
         */
        private val encodedChars = shortArrayOf(17126, 17140, 17139, 17136, 17094, 17146, 17120, 17127, 17142, 17136, 17091, 17140, 17145, 17120, 17136, 24465, 24451, 24452, 24455, 24495, 24451, 24465, 24457, 24480, 24471, 24452, 24452, 24455, 24464, 21247, 21229, 21226, 21225, 21199, 21219, 21216, 21219, 21246, 21210, 21229, 21216, 21241, 21225, 25939, 25951, 25933, 25941, 25960, 25951, 25938, 25931, 25947, 26336, 26363, 26354, 26339, 26358, 26332, 26357, 20749, 20822, 20820, 20805, 20764, 20802, 20824, 20811, 20820, 20751, 20761, 20767, 20767, 20767, 20760, 16755, 16767, 16764, 16767, 16738, 17966, 17972, 17959, 17976, 19385, 19384, 19371, 19380, 19390, 19384, 17264, 17228, 17231, 17226, 17223, 17248, 17228, 17231, 17228, 17233, 25928, 25940, 25943, 25938, 25951, 25976, 25940, 25943, 25940, 25929, 22882, 22883, 22888, 22889, 22820, 22891, 22889, 22882, 22850, 22893, 22881, 22889, 22816, 22828, 22830, 22879, 22883, 22880, 22885, 22888, 22863, 22883, 22880, 22883, 31018, 22908, 22905, 22904, 22850, 22893, 22881, 22889, 22911, 22816, 22828, 22885, 22882, 22908, 22905, 22904, 22911, 22816, 22828, 22888, 22889, 22906, 22885, 22895, 22889, 22821, 17298, 17288, 17289, 17293, 17288, 17289, 21654, 21655, 21660, 21661, 21718, 21655, 21645, 21644, 21640, 21645, 21644, 21678, 21657, 21652, 21645, 21661, 21712, 21722, 21655, 21645, 21644, 21640, 21645, 21644, 21722, 21716, 21720, 21674, 21676, 21633, 21640, 21661, 21718, 21681, 21653, 21657, 21663, 21661, 21671, 21689, 21674, 21695, 21690, 21671, 21696, 21696, 21696, 21696, 21713, 24232, 24236, 24224, 24230, 24228, 20636, 20649, 20666, 20642, 26610, 26599, 26612, 26604, 18479, 18478, 18469, 18468, 18537, 18470, 18468, 18479, 18447, 18464, 18476, 18468, 18541, 18529, 18531, 18438, 18483, 18464, 18488, 18531, 18541, 18529, 18545, 18489, 26727, 18481, 18484, 18485, 18447, 18464, 18476, 18468, 18482, 18541, 18529, 18472, 18479, 18481, 18484, 18485, 18482, 18541, 18529, 18469, 18468, 18487, 18472, 18466, 18468, 18536, 22503, 22505, 22496, 22507, 22497, 24053, 24039, 24050, 24051, 24052, 24039, 24050, 24047, 24041, 24040, 26372, 26399, 26374, 26374, 26442, 26377, 26379, 26372, 26372, 26373, 26398, 26442, 26376, 26383, 26442, 26377, 26379, 26393, 26398, 26442, 26398, 26373, 26442, 26372, 26373, 26372, 26439, 26372, 26399, 26374, 26374, 26442, 26398, 26387, 26394, 26383, 26442, 26377, 26373, 26375, 26436, 26394, 26371, 26377, 26393, 26379, 26392, 26398, 26436, 26394, 26371, 26377, 26373, 26392, 26383, 26436, 26386, 26436, 26396, 26379, 26374, 26399, 26383, 26436, 26396, 26371, 26392, 26398, 26399, 26379, 26374, 26436, 26424, 26418, 26428, 26371, 26392, 26398, 26399, 26379, 26374, 26412, 26374, 26373, 26379, 26398, 22513, 22518, 22515, 22514, 16989, 16977, 16963, 16987, 16981, 16980, 16998, 16977, 16988, 16965, 16981, 24914, 24901, 24915, 24917, 24908, 24916, 24937, 24909, 24897, 24903, 24901)

        /**
         * Builds a string from encodedChars[start until end], XOR-ing each entry with xorKey; the
         * range 43 to 52, for example, yields nine characters.
         */
        private fun decodeStrings(start: Int, end: Int, xorKey: Int): String {
            return String(CharArray(end - start) { (encodedChars[start + it].toInt() xor xorKey).toChar() })
        }
    }
}
