/*
 * Wires five RXNode instances into one image-coloring chain and returns the last node's ARGB
 * output. The context feeds a LAB node, whose output feeds a float-buffer node. The ARGB input
 * feeds an alpha-LAB node, whose output goes both to a node that also takes the pipeline and to a
 * six-input replace node. ColoringCalcResult is built on that pipeline node and supplies two
 * colors for the replace node, which also gets the LAB buffer and two zero-valued inputs. The
 * replaced image passes through a final node typed Image_ARGB_8888; decode rebuilds every node and
 * port name from arr.
 */
package garteto.beautify5

import com.picsart.picore.RXGraph.ColoringCalcResult
import com.picsart.picore.RXGraph.Factory
import com.picsart.picore.jninative.imageing.buffer.BufferFloat
import com.picsart.picore.runtime.Device
import com.picsart.picore.runtime.RType
import com.picsart.picore.x.RXNode
import com.picsart.picore.x.RXValueImpl
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.imagebuffer.ImageBufferFactory
import garteto.pipeline.EditPipeline
import garteto.pipeline.ExecutionContext
import garteto.pipeline.RenderNode
import garteto.pipeline.RenderValue
import garteto.colors.ColorValue

class ColoringGraphBuilder : Function3<RXVirtualImageARGB8, ExecutionContext, EditPipeline, RXValueImpl> {
    companion object {
        /**
         * Read only through decode, which takes a start and end index into this table plus a key,
         * so each name used below is one index range of it.
         */
        private val arr = shortArrayOf(18137, 18123, 18124, 18127, 18147, 18116, 18138, 18143, 18142, 18147, 18119, 18123,
            18125, 18127, 16779, 16793, 16798, 16797, 16827, 16791, 16788, 16791, 16778, 23234, 23248, 23255, 23252,
            23292, 23248, 23234, 23258, 18412, 18411, 18421, 18416, 18417, 25636, 25637, 25654, 25641, 25635, 25637,
            22057, 22021, 22020, 22044, 22031, 22040, 22046, 26166, 26149, 26160, 26165, 26147, 26136, 26171, 26166,
            26165, 23025, 23024, 23035, 23034, 22967, 23032, 23034, 23025, 22993, 23038, 23026, 23034, 22963, 22975,
            22973, 23004, 23024, 23025, 23017, 23034, 23021, 23019, 22973, 22963, 31161, 23023, 23018, 23019, 22993,
            23038, 23026, 23034, 23020, 22963, 22975, 23030, 23025, 23023, 23018, 23019, 23020, 22963, 22975, 23035,
            23034, 23017, 23030, 23036, 23034, 22966, 19748, 19774, 19775, 19771, 19774, 19775, 19965, 19964, 19959,
            19958, 19901, 19964, 19942, 19943, 19939, 19942, 19943, 19909, 19954, 19967, 19942, 19958, 19899, 19889,
            19964, 19942, 19943, 19939, 19942, 19943, 19889, 19903, 19891, 19905, 19911, 19946, 19939, 19958, 19901,
            19935, 19922, 19921, 19916, 19957, 19957, 19957, 19898, 17887, 17907, 17906, 17898, 17913, 17902, 17896,
            18707, 18718, 18717, 18699, 18736, 18717, 18730, 18745, 18745, 18746, 18733, 19340, 19341, 19334, 19335,
            19404, 19341, 19351, 19350, 19346, 19351, 19350, 19380, 19331, 19342, 19351, 19335, 19402, 19392, 19341,
            19351, 19350, 19346, 19351, 19350, 19392, 19406, 19394, 19376, 19382, 19355, 19346, 19335, 19404, 19360,
            19351, 19332, 19332, 19335, 19344, 19389, 19364, 19342, 19341, 19331, 19350, 19403, 17458, 17461, 17445,
            18769, 18781, 18754, 18763, 18813, 18772, 18714, 18758, 18778, 18779, 18753, 18718, 18706, 18780, 18775,
            18757, 18785, 18779, 18760, 18775, 18715, 23595, 23559, 23558, 23582, 23565, 23578, 23580, 18079, 18067,
            18066, 18058, 18073, 18062, 18056, 18088, 18067, 18096, 18109, 18110, 24413, 24412, 24407, 24406, 24349,
            24412, 24390, 24391, 24387, 24390, 24391, 24421, 24402, 24415, 24390, 24406, 24347, 24337, 24412, 24390,
            24391, 24387, 24390, 24391, 32533, 24394, 24387, 24406, 24349, 24442, 24414, 24402, 24404, 24406, 24428,
            24434, 24415, 24387, 24411, 24402, 24428, 24447, 24434, 24433, 24428, 24331, 24331, 24331, 24331, 24346,
            24269, 24265, 24261, 24259, 24257, 24297, 24261, 24279, 24271, 16591, 16587, 16583, 16577, 16579, 16618,
            16583, 16580, 24277, 24273, 24285, 24283, 24281, 24291, 24273, 24285, 24271, 24279, 21285, 21281, 21293,
            21291, 21289, 21267, 21280, 21293, 21294, 16394, 16422, 16421, 16422, 16443, 16416, 16423, 16430, 16394,
            16424, 16421, 16426, 17497, 17493, 17494, 17493, 17480, 17491, 17492, 17501, 17529, 17499, 17494, 17497,
            25935, 25934, 25925, 25924, 25865, 25926, 25924, 25935, 25967, 25920, 25932, 25924, 25869, 25857, 25859,
            25954, 25934, 25933, 25934, 25939, 25928, 25935, 25926, 25954, 17671, 25937, 25940, 25941, 25967, 25920,
            25932, 25924, 25938, 25869, 25857, 25928, 25935, 25937, 25940, 25941, 25938, 25869, 25857, 25925, 25924,
            25943, 25928, 25922, 25924, 25864, 22936, 22979, 22977, 22992, 22921, 22985, 22977, 22981, 22986, 22938,
            22924, 22922, 22922, 22922, 22925, 19377, 19385, 19389, 19378, 19343, 19368, 19379, 19374, 19385, 22813,
            22854, 22852, 22869, 22796, 22866, 22869, 22853, 22815, 22793, 22799, 22799, 22799, 22792, 17440, 17447,
            17463, 17408, 17447, 17468, 17441, 17462, 25319, 25318, 25335, 25305, 25329, 25333, 25338, 26025, 26024,
            26041, 25993, 26030, 26046, 18137, 18126, 18121, 18160, 18136, 18140, 18131, 21045, 21026, 21029, 20994,
            21029, 21045, 19742, 19743, 19726, 19762, 19712, 19720, 19724, 19715, 24571, 24570, 24555, 24535, 24571,
            24572, 24556, 25722, 25709, 25706, 25665, 25715, 25723, 25727, 25712, 20190, 20169, 20174, 20197, 20169,
            20174, 20190, 22748, 22747, 22750, 22751, 18797, 18753, 18754, 18753, 18780, 18759, 18752, 18761, 24560,
            24572, 24575, 24572, 24545, 24528, 24571, 24562, 24573, 24564, 24566, 24545, 20200, 20201, 20194, 20195,
            20142, 20193, 20195, 20200, 20168, 20199, 20203, 20195, 20138, 20134, 20132, 20165, 20201, 20202, 20201,
            20212, 20207, 20200, 20193, 20132, 28320, 20214, 20211, 20210, 20168, 20199, 20203, 20195, 20213, 20138,
            20134, 20207, 20200, 20214, 20211, 20210, 20213, 20138, 20134, 20194, 20195, 20208, 20207, 20197, 20195,
            20143, 26474, 26438, 26439, 26463, 26444, 26459, 26461, 20806, 20810, 20811, 20819, 20800, 20823, 20817,
            20849, 20810, 20836, 20855, 20834, 20839, 23072, 23073, 23082, 23083, 23136, 23073, 23099, 23098, 23102,
            23099, 23098, 23064, 23087, 23074, 23099, 23083, 23142, 23148, 23073, 23099, 23098, 23102, 23099, 23098,
            23148, 23138, 23150, 23068, 23066, 23095, 23102, 23083, 23136, 23047, 23075, 23087, 23081, 23083, 23057,
            23055, 23068, 23049, 23052, 23057, 23158, 23158, 23158, 23158, 23143)

        // Decodes the characters of arr between start and end with the given key.
        private val decode: (Int, Int, Int) -> String = { start, end, key ->
            val chars = CharArray(end - start)
            var index = 0
            while (index < end - start) {
                // Each character is the short widened to Int, XORed with the key, then narrowed to
                // Char. For example, decode(31, 36, k) gives a 5-character string from entries 31
                // to 35. An end below start makes CharArray throw on its negative size, and an end
                // past arr.size throws an index error.
                chars[index] = (arr[start + index].toInt() xor key).toChar()
                ++index
            }
            String(chars)
        }
    }

    /**
     * Builds the coloring node chain for [argb] and returns its ARGB image output.
     *
     * @param argb original image buffer
     * @param context execution context
     * @param pipeline pipeline input of the coloring node
     */
    override fun invoke(argb: RXVirtualImageARGB8, context: ExecutionContext, pipeline: EditPipeline): RXValueImpl {
        // The same device value is passed to all five Factory.a calls, so the whole chain is built
        // against one device setting.
        val device = Device.Unspecified

        // inputName is the only input port name for the LAB, buffer, image and ARGB nodes.
        // outputName is the name every output in this method is read under.
        val inputName = decode(31, 36, 18309)
        val outputName = decode(108, 114, 19787)

        val labNames = arrayOf(inputName)
        // ArrayList(1) sets only capacity, so the null added here is what lets the set at index 0
        // succeed; without it the set throws IndexOutOfBoundsException. The later lists use the
        // same add-then-set pattern.
        val labInputs = ArrayList<Any?>(1)
        labInputs.add(null)
        labInputs[0] = context
        val labNode: RXNode = Factory.a(
            decode(49, 58, 26231),
            decode(42, 49, 22122),
            7501833483569946584L,
            labNames,
            labInputs,
            device
        )
        // This LAB_fff value is the sole input of the buffer node below.
        val labValue: RXValueImpl = labNode.r0(outputName, RType.LAB_fff)

        val bufferNames = arrayOf(inputName)
        val bufferInputs = ArrayList<Any?>(1)
        bufferInputs.add(null)
        bufferInputs[0] = labValue
        val bufferNode: RXNode = Factory.a(
            decode(162, 173, 18783),
            decode(155, 162, 17820),
            -8187907967393106925L,
            bufferNames,
            bufferInputs,
            device
        )
        // The float-buffer result is used only as the fourth input of the replace node.
        val labBuffer: RXValueImpl = bufferNode.r0(outputName, RType.Buffer_Float)

        // A three-component buffer of zeros, passed as the fifth input of the replace node.
        val zeroColor: RenderValue = ImageBufferFactory.fromBuffer(
            BufferFloat(floatArrayOf(0.0f, 0.0f, 0.0f)),
            decode(219, 222, 17473),
            null,
            12
        )

        // The arrays have three slots, but only slot 0 is filled. copyOf(1) and subList(0, 1) pass
        // just that one name and input pair.
        val imageNames = arrayOfNulls<String>(3)
        val imageInputs = ArrayList<Any?>(3)
        for (index in 0 until 3) {
            imageInputs.add(null)
        }
        imageNames[0] = inputName
        imageInputs[0] = argb
        val imageNode: RXNode = Factory.a(
            decode(250, 262, 18172),
            decode(243, 250, 23656),
            384568825535748729L,
            imageNames.copyOf(1),
            imageInputs.subList(0, 1),
            device
        )
        // alphaLab is used twice, as the second input of the pipeline node and as the first input
        // of the replace node, both times under imageName.
        val alphaLab: RXValueImpl = imageNode.r0(outputName, RType.Image_Alpha_LAB_8888)

        val colorInputs = ArrayList<Any?>(2)
        for (index in 0 until 2) {
            colorInputs.add(null)
        }
        // Names and inputs pair by index: slot 0 holds the pipeline under its own decoded name,
        // and slot 1 holds alphaLab under imageName.
        colorInputs[0] = pipeline
        val colorNames = arrayOfNulls<String>(2)
        colorNames[0] = decode(329, 339, 24252)
        val imageName = decode(339, 348, 21324)
        colorNames[1] = imageName
        colorInputs[1] = alphaLab
        val colorNode: RXNode = Factory.a(
            decode(360, 372, 17466),
            decode(348, 360, 16457),
            -7589990134479915211L,
            colorNames,
            colorInputs,
            device
        )

        // The two ColorValue casts below use as, so either value having another type throws
        // ClassCastException before the replace node is built.
        val result = ColoringCalcResult(colorNode)
        val sourceColor: RenderValue = ImageBufferFactory.fromColor(result.b.value as ColorValue, decode(437, 446, 19420), 4)
        val targetColor: RenderValue = ImageBufferFactory.fromColor(result.c.value as ColorValue, decode(460, 468, 17491), 4)
        // A node built from the integer 0, passed as the sixth input of the replace node.
        val zeroNode: RenderNode = ImageBufferFactory.fromInt(0, 6, null)

        // Eight slots are allocated, but only slots 0 to 5 are filled. copyOf(6) and subList(0, 6)
        // pass exactly those six pairs, and each name lines up with the input at the same index.
        val replaceNames = arrayOfNulls<String>(8)
        val replaceInputs = ArrayList<Any?>(8)
        for (index in 0 until 8) {
            replaceInputs.add(null)
        }
        replaceNames[0] = imageName
        replaceInputs[0] = alphaLab
        replaceNames[1] = decode(494, 502, 19821)
        replaceInputs[1] = sourceColor
        replaceNames[2] = decode(502, 509, 24456)
        replaceInputs[2] = targetColor
        replaceNames[3] = decode(509, 517, 25630)
        replaceInputs[3] = labBuffer
        replaceNames[4] = decode(517, 524, 20154)
        replaceInputs[4] = zeroColor
        replaceNames[5] = decode(524, 528, 22714)
        replaceInputs[5] = zeroNode
        val replaceNode: RXNode = Factory.a(
            decode(536, 548, 24467),
            decode(528, 536, 18734),
            5182137984899668786L,
            replaceNames.copyOf(6),
            replaceInputs.subList(0, 6),
            device
        )
        // The replaced output keeps the same Image_Alpha_LAB_8888 type as alphaLab, so it can be
        // fed to the final node in the same way.
        val replaced: RXValueImpl = replaceNode.r0(outputName, RType.Image_Alpha_LAB_8888)

        val argbNames = arrayOfNulls<String>(3)
        val argbInputs = ArrayList<Any?>(3)
        for (index in 0 until 3) {
            argbInputs.add(null)
        }
        argbNames[0] = inputName
        argbInputs[0] = replaced
        // Same one-input pattern as the image node: of three slots, only slot 0, holding the
        // replaced image, is passed.
        val argbNode: RXNode = Factory.a(
            decode(605, 618, 20773),
            decode(598, 605, 26409),
            3540020984800112478L,
            argbNames.copyOf(1),
            argbInputs.subList(0, 1),
            device
        )
        // The returned value is the only output of the chain the caller receives; the earlier
        // values are reachable only through the nodes that use them.
        val output: RXValueImpl = argbNode.r0(outputName, RType.Image_ARGB_8888)

        return output
    }
}
