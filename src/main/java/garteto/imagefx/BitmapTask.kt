/*
 * Runs one of two preparation paths for a bitmap on an image engine, chosen by mode, then stores
 * the processed value as the engine's result and returns it. Mode 0 treats the engine as a
 * FaceLandmarksEngine. It creates the engine's settings from the bitmap and builds landmarks from
 * the CurveSource in extra. It then feeds those landmark values and a bitmap-sized buffer into a
 * graph built by Factory.a, and keeps the graph's image output as landmarkNode. Any other mode
 * treats the engine as a PreviewEngineSession and renders into a reduced-size buffer through a
 * RenderFunction that carries the CanvasSettings from extra. Both paths end in
 * ImageProcessor.process, and every graph name comes from decodeString over the short table in the
 * companion object.
 */
package garteto.imagefx

import android.graphics.Bitmap
import android.graphics.Point
import android.util.Size

import com.beautify.studio.common.imageEngine.ImageEngine
import com.picsart.picore.RXGraph.Factory
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.runtime.Device
import com.picsart.picore.runtime.RType
import com.picsart.picore.x.RXNode

import kotlin.jvm.functions.Function0

import garteto.canvas.CanvasSettings
import garteto.beautifyanalytics.ImageSize
import garteto.curve.CurveSource
import garteto.values.CheckerBoardEffect
import garteto.factory.ImageBufferFactory
import garteto.imagesession.PreviewEngineSession
import garteto.imagesession.RenderFunction
import garteto.landmarks.GraphNodeValue
import garteto.landmarks.LandmarkGroup
import garteto.landmarks.LandmarkPoints
import garteto.processing.ImageProcessor
import garteto.scaling.ImageScaler
import garteto.values.ValueFactory

/**
 * Prepares the engine's input for [bitmap] and stores the processed result on the engine.
 * Mode 0 runs the face landmark graph, any other mode prepares a preview session.
 */
class BitmapTask(
    val engine: ImageEngine<*>,
    val bitmap: Bitmap,
    val extra: Any?,
    val mode: Int,
) : Function0<Any?> {

    /**
     * Any mode other than 0, negatives included, takes the preview branch. The engine and extra
     * casts are unchecked, so a mode that does not match the engine's real type, or a null or
     * wrong-typed extra, throws.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> {
            val processor = engine as FaceLandmarksEngine
            val bmp = bitmap

            // settings is set before anything else so that the process call at the end of this
            // branch gets the image created from this bitmap.
            processor.settings = processor.createImage(bmp)

            val width = bmp.width
            val height = bmp.height
            val effect = extra as CurveSource

            // landmarksResult is read right after buildLandmarks. When it is null the graph step
            // is skipped, and landmarkNode keeps whatever value the engine already held.
            processor.buildLandmarks(effect)

            val landmarks = processor.landmarksResult
            if (landmarks != null) {
                // The input buffer takes the bitmap's full size. For example, a 1080x1920 bitmap
                // gives Point(1080, 1920), because this branch does no downscaling, unlike the
                // preview branch.
                val bufferSize = Point(width, height)
                val inputBuffer = ImageBufferFactory.createPointValue(bufferSize, RXNode.E0(), Device.Unspecified)

                // Each cast throws if the field holds another type. Fields b, r, d through k, then
                // p, q and s are LandmarkPoints, l and m are GraphNodeValue, and n and o are
                // LandmarkGroup.
                val nodeId1 = (landmarks.b.value as LandmarkPoints)
                val nodeId2 = (landmarks.r.value as LandmarkPoints)
                val nodeId3 = (landmarks.d.value as LandmarkPoints)
                val nodeId4 = (landmarks.e.value as LandmarkPoints)
                val nodeId5 = (landmarks.f.value as LandmarkPoints)
                val nodeId6 = (landmarks.g.value as LandmarkPoints)
                val nodeId7 = (landmarks.h.value as LandmarkPoints)
                val nodeId8 = (landmarks.i.value as LandmarkPoints)
                val nodeId9 = (landmarks.j.value as LandmarkPoints)
                val nodeId10 = (landmarks.k.value as LandmarkPoints)
                val nodeId11 = (landmarks.l.value as GraphNodeValue)
                val nodeId12 = (landmarks.m.value as GraphNodeValue)
                val nodeId13 = (landmarks.n.value as LandmarkGroup)
                val nodeId14 = (landmarks.o.value as LandmarkGroup)
                val nodeId15 = (landmarks.p.value as LandmarkPoints)
                val nodeId16 = (landmarks.q.value as LandmarkPoints)
                val nodeId17 = (landmarks.s.value as LandmarkPoints)

                // There are eighteen names, each decoded from its own slice of encodedStrings.
                // Slices run from 4 to 16 shorts, e.g. (376, 380) yields 4 characters and (642,
                // 658) yields 16.
                val graphInputNames = arrayOf(
                    decodeString(510, 520, 18129),
                    decodeString(520, 529, 20908),
                    decodeString(358, 365, 21770),
                    decodeString(529, 541, 25876),
                    decodeString(376, 380, 17904),
                    decodeString(541, 554, 22081),
                    decodeString(392, 399, 16801),
                    decodeString(554, 566, 23934),
                    decodeString(566, 579, 17361),
                    decodeString(579, 587, 19643),
                    decodeString(587, 596, 22964),
                    decodeString(596, 611, 20889),
                    decodeString(611, 627, 19416),
                    decodeString(627, 642, 18573),
                    decodeString(642, 658, 26607),
                    decodeString(491, 496, 19209),
                    decodeString(496, 500, 19095),
                    decodeString(500, 504, 17309),
                )
                // There are eighteen values, the bitmap-sized buffer first and then the 17
                // landmark values, in the same positions as the names above. When adding a graph
                // input, keep both lists the same length and order.
                val graphInputValues = listOf(
                    inputBuffer, nodeId1, nodeId2, nodeId3, nodeId4, nodeId5,
                    nodeId6, nodeId7, nodeId8, nodeId9, nodeId10, nodeId11,
                    nodeId12, nodeId13, nodeId14, nodeId15, nodeId16, nodeId17,
                )

                // The two decoded strings and the long constant go unchanged to Factory.a along
                // with the name and value lists. Device.Unspecified matches the device used for
                // inputBuffer.
                val graphResult = Factory.a(
                    decodeString(679, 691, 20162),
                    decodeString(691, 703, 25832),
                    -3967064591280752881L,
                    graphInputNames,
                    graphInputValues,
                    Device.Unspecified,
                )

                // The output is requested by a six-character decoded name with type
                // RType.Image_ARGB_8888. The value returned by f() becomes landmarkNode, which the
                // process call below takes as its second argument.
                val imageValue = graphResult.r0(decodeString(753, 759, 20323), RType.Image_ARGB_8888).f()
                processor.landmarkNode = imageValue
            }

            // Process the input image together with the landmark graph output
            val processed = ImageProcessor.process<Any>(
                processor.settings,
                processor.landmarkNode,
                ValueFactory(17),
            ) as CheckerBoardEffect?
            (processor as ImageEngine<*>).result = processed
            // processed may be null because the cast is to a nullable type. The same value is both
            // stored as the engine's result and returned from invoke.
            processed
        }
        else -> {
            val bmp = bitmap
            // renderRequest keeps the bitmap's original dimensions, while pendingBuffer and the
            // RenderFunction use the scaled size.
            val imageSize = ImageSize(bmp.width, bmp.height)
            // The engine must be a PreviewEngineSession on this path, or the cast throws.
            val session = engine as PreviewEngineSession
            session.renderRequest = imageSize

            // Limit the working size to 1024
            val scaled = Size(bmp.width, bmp.height)
            // extra must be a non-null CanvasSettings here. It is used only by being passed into
            // the RenderFunction.
            val canvas = extra as CanvasSettings
            val vp4 = ImageScaler.scale(scaled, 1024)

            // A new pendingBuffer at the scaled size is allocated on every invoke, replacing any
            // earlier one, and is then passed to process as its second argument.
            session.pendingBuffer = ImageBuffer8(vp4.width, vp4.height, 0)

            // as? turns a createImage result of another type into null instead of throwing. So
            // input, outputListener and the first argument to process can all be null.
            val input = session.createImage(bmp) as? CheckerBoardEffect
            session.outputListener = input

            // The RenderFunction receives the session, the scaled size, the original full-size
            // bitmap and the canvas settings.
            val processed = ImageProcessor.process<Any>(
                input,
                session.pendingBuffer,
                RenderFunction(session, vp4, bmp, canvas),
            ) as CheckerBoardEffect?
            (session as ImageEngine<*>).result = processed
            // As in mode 0, the nullable processed value is both the engine's result and the
            // return value.
            processed
        }
    }

    /**
     * The table and decoder belong to the companion, so every instance shares them. decodeString
     * is private, so only invoke calls it.
     */
    companion object {
        /**
         * The table is read only through decodeString, by half-open index ranges that lie between
         * 358 and 759 in invoke. An index past the array's end throws
         * ArrayIndexOutOfBoundsException.
         */
        private val encodedStrings: ShortArray = shortArrayOf(
            19336, 19411, 19409, 19392, 19353, 19420, 19413, 19421, 19398, 19448,
            19421, 19418, 19409, 19338, 19356, 19354, 19354, 19354, 19357, 18670,
            18613, 18615, 18598, 18687, 18612, 18621, 18592, 18618, 18615, 18611,
            18614, 18668, 18682, 18684, 18684, 18684, 18683, 21203, 21128, 21130,
            21147, 21186, 21121, 21120, 21148, 21130, 21154, 21126, 21131, 21123,
            21126, 21121, 21130, 21201, 21191, 21185, 21185, 21185, 21190, 22643,
            22568, 22570, 22587, 22626, 22561, 22560, 22588, 22570, 22641, 22631,
            22625, 22625, 22625, 22630, 21741, 21686, 21684, 21669, 21756, 21684,
            21673, 21669, 21684, 21695, 21685, 21684, 21685, 21663, 21694, 21666,
            21684, 21743, 21753, 21759, 21759, 21759, 21752, 19914, 19857, 19859,
            19842, 19931, 19861, 19865, 19864, 19842, 19865, 19843, 19844, 19912,
            19934, 19928, 19928, 19928, 19935, 18566, 18653, 18655, 18638, 18583,
            18646, 18655, 18652, 18638, 18687, 18627, 18655, 18648, 18632, 18645,
            18637, 18564, 18578, 18580, 18580, 18580, 18579, 26610, 26537, 26539,
            26554, 26595, 26556, 26535, 26537, 26534, 26554, 26507, 26551, 26539,
            26540, 26556, 26529, 26553, 26608, 26598, 26592, 26592, 26592, 26599,
            20404, 20463, 20461, 20476, 20389, 20452, 20461, 20462, 20476, 20429,
            20465, 20461, 20406, 20384, 20390, 20390, 20390, 20385, 23975, 24060,
            24062, 24047, 23990, 24041, 24050, 24060, 24051, 24047, 24030, 24034,
            24062, 23973, 23987, 23989, 23989, 23989, 23986, 25098, 25169, 25171,
            25154, 25115, 25178, 25171, 25168, 25154, 25203, 25167, 25171, 25188,
            25175, 25170, 25183, 25155, 25157, 25096, 25118, 25112, 25112, 25112,
            25119, 17604, 17567, 17565, 17548, 17621, 17546, 17553, 17567, 17552,
            17548, 17597, 17537, 17565, 17578, 17561, 17564, 17553, 17549, 17547,
            17606, 17616, 17622, 17622, 17622, 17617, 22966, 23021, 23023, 23038,
            22951, 23014, 23023, 23020, 23038, 22991, 23027, 23023, 22985, 23023,
            23012, 23038, 23023, 23032, 22964, 22946, 22948, 22948, 22948, 22947,
            18318, 18389, 18391, 18374, 18335, 18368, 18395, 18389, 18394, 18374,
            18423, 18379, 18391, 18417, 18391, 18396, 18374, 18391, 18368, 18316,
            18330, 18332, 18332, 18332, 18331, 17184, 17275, 17273, 17256, 17201,
            17265, 17267, 17257, 17256, 17268, 17186, 17204, 17202, 17202, 17202,
            17205, 20497, 20554, 20552, 20569, 20480, 20545, 20548, 20573, 20574,
            20499, 20485, 20483, 20483, 20483, 20484, 18121, 18066, 18064, 18049,
            18136, 18070, 18077, 18076, 18075, 18123, 18141, 18139, 18139, 18139,
            18140, 19516, 19512, 19508, 19506, 19504, 19462, 19516, 19503, 19504,
            24999, 25006, 24998, 25021, 24963, 24998, 24993, 25002, 21868, 21861,
            21880, 21858, 21871, 21867, 21870, 19438, 19439, 19443, 19429, 19405,
            19433, 19428, 19436, 19433, 19438, 19429, 17822, 17823, 17795, 17813,
            21005, 21008, 21020, 21005, 20998, 21004, 21005, 21004, 21030, 20999,
            21019, 21005, 16834, 16846, 16847, 16853, 16846, 16852, 16851, 22289,
            22296, 22299, 22281, 22328, 22276, 22296, 22303, 22287, 22290, 22282,
            18379, 18384, 18398, 18385, 18381, 18428, 18368, 18396, 18395, 18379,
            18390, 18382, 23795, 23802, 23801, 23787, 23770, 23782, 23802, 20685,
            20694, 20696, 20695, 20683, 20730, 20678, 20698, 25867, 25858, 25857,
            25875, 25890, 25886, 25858, 25909, 25862, 25859, 25870, 25874, 25876,
            22938, 22913, 22927, 22912, 22940, 22957, 22929, 22925, 22970, 22921,
            22924, 22913, 22941, 22939, 17188, 17197, 17198, 17212, 17165, 17201,
            17197, 17163, 17197, 17190, 17212, 17197, 17210, 19716, 19743, 19729,
            19742, 19714, 19763, 19727, 19731, 19765, 19731, 19736, 19714, 19731,
            19716, 19300, 19302, 19324, 19325, 19297, 19195, 19198, 19175, 19172,
            17406, 17397, 17396, 17395, 21322, 21323, 21336, 21319, 21325, 21323,
            18104, 18108, 18096, 18102, 18100, 18062, 18082, 18104, 18091, 18100,
            20932, 20941, 20933, 20958, 20979, 20928, 20933, 20930, 20937, 25978,
            25979, 25959, 25969, 25931, 25977, 25981, 25968, 25976, 25981, 25978,
            25969, 22052, 22073, 22069, 22052, 22063, 22053, 22052, 22053, 22046,
            22063, 22062, 22066, 22052, 23826, 23835, 23832, 23818, 23841, 23835,
            23815, 23835, 23836, 23820, 23825, 23817, 17315, 17336, 17334, 17337,
            17317, 17294, 17332, 17320, 17332, 17331, 17315, 17342, 17318, 19671,
            19678, 19677, 19663, 19684, 19678, 19650, 19678, 22982, 23005, 22995,
            23004, 22976, 23019, 22993, 22989, 22993, 20981, 20988, 20991, 20973,
            20934, 20988, 20960, 20988, 20934, 20971, 20984, 20989, 20976, 20972,
            20970, 19370, 19377, 19391, 19376, 19372, 19335, 19389, 19361, 19389,
            19335, 19370, 19385, 19388, 19377, 19373, 19371, 18657, 18664, 18667,
            18681, 18642, 18664, 18676, 18664, 18642, 18670, 18664, 18659, 18681,
            18664, 18687, 26525, 26502, 26504, 26503, 26523, 26544, 26506, 26518,
            26506, 26544, 26508, 26506, 26497, 26523, 26506, 26525, 17545, 17541,
            17562, 17555, 17573, 17548, 17602, 17566, 17538, 17539, 17561, 17606,
            17610, 17540, 17551, 17565, 17593, 17539, 17552, 17551, 17603, 20132,
            20131, 20129, 20135, 20111, 20141, 20144, 20146, 20138, 20139, 20140,
            20133, 25774, 25737, 25739, 25741, 25765, 25735, 25754, 25752, 25728,
            25729, 25734, 25743, 23836, 23837, 23830, 23831, 23898, 23829, 23831,
            23836, 23868, 23827, 23839, 23831, 23902, 23890, 23888, 23860, 23827,
            23825, 23831, 23871, 23837, 23808, 23810, 23834, 32084, 23810, 23815,
            23814, 23868, 23827, 23839, 23831, 23809, 23902, 23890, 23835, 23836,
            23810, 23815, 23814, 23809, 23902, 23890, 23830, 23831, 23812, 23835,
            23825, 23831, 23899, 20236, 20246, 20247, 20243, 20246, 20247, 23362,
            23363, 23368, 23369, 23298, 23363, 23385, 23384, 23388, 23385, 23384,
            23418, 23373, 23360, 23385, 23369, 23300, 23310, 23363, 23385, 23384,
            23388, 23385, 23384, 23310, 23296, 23308, 23422, 23416, 23381, 23388,
            23369, 23298, 23397, 23361, 23373, 23371, 23369, 23411, 23405, 23422,
            23403, 23406, 23411, 23316, 23316, 23316, 23316, 23301,
        )

        /**
         * Builds a string of end - start characters by XOR-ing each short from start up to but not
         * including end with key. For example, decodeString(358, 365, key) returns 7 characters.
         * If end is less than start, it throws, because CharArray cannot have a negative size.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)
            for (i in 0 until end - start) {
                // All shorts in the table are below 32768, so toInt keeps their value. toChar
                // keeps the low 16 bits of the XOR result, and every key used is below 65536.
                result[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
