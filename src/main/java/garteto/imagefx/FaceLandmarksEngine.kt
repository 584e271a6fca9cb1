/*
 * Builds and updates a face landmarks graph node from curve point data, and reapplies layer lists
 * with one chosen layer moved to the end. processBitmap stores the bitmap and runs a processing
 * task. buildLandmarks creates the node once from a CurveSource, and on later calls hands each new
 * source to that existing node. Every string passed to the node comes from decode, which XORs a
 * range of a short table with a per-range key. reorderLists, called directly or through
 * reorderWithSourceBitmap, needs a non-null bitmap, modifiers and landmarkNode before it runs a
 * LayerApplyTask.
 */
package garteto.imagefx

import android.graphics.Bitmap
import android.graphics.Point
import com.beautify.studio.common.imageEngine.ImageEngine
import com.beautify.studio.impl.facetransformation.service.`FaceTransformationImageEngineRepo$getLandmarksDictionary$1`
import com.picsart.picore.RXGraph.FaceExtendedLandmarksResult
import com.picsart.picore.RXGraph.Factory
import com.picsart.picore.jninative.imageing.buffer.BufferPoint2i
import com.picsart.picore.runtime.Device
import com.picsart.picore.x.RXNode
import com.picsart.picore.x.RXSession
import garteto.imagebuffer.ImageBufferFactory
import garteto.curve.CurveSource
import garteto.curve.FacePointSet
import garteto.engine.BitmapStore
import garteto.engine.EngineConfig
import garteto.model.Selection
import garteto.tasks.BitmapTask
import garteto.values.CheckerBoardEffect
import garteto.values.RenderValue

/**
 * Image engine that builds the face landmarks node from curve data and reorders layers.
 */
class FaceLandmarksEngine(val session: RXSession, settings: EngineConfig) : ImageEngine<CurveSource>(settings), BitmapStore {
    /**
     * Set by processBitmap and read by reorderWithSourceBitmap, so reordering through the
     * companion does nothing until a non-null bitmap has been processed.
     */
    var sourceBitmap: Bitmap? = null

    /**
     * Stays null until the first buildLandmarks call. Once it is non-null, buildLandmarks stops
     * creating nodes and updates this one.
     */
    var landmarksResult: FaceExtendedLandmarksResult? = null
    /**
     * reorderLists runs its task only while this is non-null.
     */
    var landmarkNode: RXNode? = null
    /**
     * The constructor parameter with the same name is a plain parameter passed only to the
     * superclass, so it is unrelated to this property.
     */
    var settings: CheckerBoardEffect? = null
    val landmarkMap: HashMap<String, RenderValue> = HashMap()

    fun submitBitmap(bitmap: Bitmap?) {
        schedule(BitmapTask(10, bitmap, this))
    }


    /**
     * A non-null payload that is not a CurveSource throws ClassCastException at the cast. The
     * bitmap is stored before the task runs, so it is available to later reorders even if the task
     * fails.
     */
    fun processBitmap(bitmap: Bitmap?, payload: Any?): Any? {
        val set = payload as CurveSource?
        sourceBitmap = bitmap

        return execute(BitmapProcessTask(this, bitmap, set, 0))
    }

    /**
     * Returns false unconditionally, whatever the state of the fields.
     */
    override fun isEnabled(): Boolean {

        return false
    }


    /**
     * Creates the landmarks node on first use; afterwards hands the source to the existing node.
     */
    fun buildLandmarks(set: CurveSource) {
        // The local copy lets the compiler smart-cast the result for the update path at the end.
        val currentResult = landmarksResult
        if (currentResult == null) {
            // A missing point list becomes an empty buffer rather than being skipped, so the node
            // always receives every input.
            val intersection = set.intersectionPoints ?: listOf()
            val iUnspec = ImageBufferFactory.pointBuffer(BufferPoint2i(intersection), decode(28, 42, 2715), Device.Unspecified, 8)

            val l = set.lPoints ?: listOf()
            val lUnspec = ImageBufferFactory.pointBuffer(BufferPoint2i(l), decode(42, 59, 1115), Device.Unspecified, 8)

            val t = set.tPoints ?: listOf()
            val tUnspec = ImageBufferFactory.pointBuffer(BufferPoint2i(t), decode(59, 76, 1337), Device.Unspecified, 8)

            val b = set.bPoints ?: listOf()
            val bUnspec = ImageBufferFactory.pointBuffer(BufferPoint2i(b), decode(76, 86, 3092), Device.Unspecified, 8)

            val cMasked = set.maskedPoints ?: listOf()
            val cMaskedUnspec = ImageBufferFactory.pointBuffer(BufferPoint2i(cMasked), decode(86, 103, 4927), Device.Unspecified, 8)

            val rightEye = set.rightEyePoints ?: listOf()
            val rightEyeUnspec = ImageBufferFactory.pointBuffer(BufferPoint2i(rightEye), decode(103, 120, 4521), Device.Unspecified, 8)

            val leftEye = set.leftEyePoints ?: listOf()
            val leftEyeUnspec =
                ImageBufferFactory.pointBuffer(BufferPoint2i(leftEye), decode(120, 138, 9635), Device.Unspecified, 8)


            // Unlike the lists above, a missing curve becomes a single point at the origin through
            // pointsOrDefault, not an empty buffer.
            val c = pointsOrDefault(set.firstCurve)
            val cUnspec = ImageBufferFactory.pointBuffer(BufferPoint2i(c), decode(138, 145, 3379), Device.Unspecified, 8)

            val e = pointsOrDefault(set.secondCurve)
            val eUnspec = ImageBufferFactory.pointBuffer(BufferPoint2i(e), decode(145, 153, 2230), Device.Unspecified, 8)

            // A missing curve gives distance 0 and, further down, point (0, 0).
            val cDist = set.firstCurve?.distance ?: 0

            val cDistUnspec = ImageBufferFactory.intValue(cDist, decode(153, 166, 8181), Device.Unspecified)

            val eDist = set.secondCurve?.distance ?: 0
            val eDistUnspec = ImageBufferFactory.intValue(eDist, decode(166, 180, 7074), Device.Unspecified)

            // Point values
            val cPoint = set.firstCurve?.point ?: Point(0, 0)
            val cPointUnspec = ImageBufferFactory.pointValue(cPoint, decode(180, 193, 320), Device.Unspecified)

            val ePoint = set.secondCurve?.point ?: Point(0, 0)
            val ePointUnspec = ImageBufferFactory.pointValue(ePoint, decode(193, 207, 1525), Device.Unspecified)

            val clutching = set.clutchingPoints ?: listOf()
            val clutchingUnspec = ImageBufferFactory.pointBuffer(BufferPoint2i(clutching), decode(207, 217, 6615), Device.Unspecified, 8)

            // Keys and values are paired by position, 14 of each. Reordering or removing an entry
            // in one list without the other attaches values to the wrong inputs.
            val resultKeys = listOf(
                decode(323, 332, 4068), decode(332, 344, 1701), decode(344, 356, 3250),
                decode(247, 251, 4106), decode(251, 258, 4558), decode(356, 368, 8525),
                decode(368, 381, 7912), decode(381, 389, 7666), decode(389, 398, 4745),
                decode(398, 413, 993), decode(413, 429, 4858), decode(292, 307, 9275),
                decode(307, 323, 2600), decode(281, 286, 6706)
            )
            val resultValues = listOf(
                iUnspec, lUnspec, tUnspec,
                bUnspec, cMaskedUnspec, rightEyeUnspec,
                leftEyeUnspec, cUnspec, eUnspec,
                cDistUnspec, eDistUnspec, cPointUnspec,
                ePointUnspec, clutchingUnspec
            )

            // The wrapped node is kept only in landmarksResult. The early return means the first
            // call builds the node from this source without also passing the source to perform.
            FaceExtendedLandmarksResult(
                Factory.createNode(
                    decode(429, 440, 7699),
                    decode(440, 461, 4416),
                    -7281754397560037715L,
                    resultKeys.toTypedArray(),
                    resultValues,
                    Device.Unspecified
                )
            ).let {
                landmarksResult = it
            }

            return
        }

        // On every call after the first, the source and this engine are wrapped in a callback and
        // performed on the stored node instead of building a new one.
        currentResult.node.perform(`FaceTransformationImageEngineRepo$getLandmarksDictionary$1`(set, this))
    }


    /**
     * Moves the source and modifier at [index] to the end, then applies them on the landmark node.
     */
    fun reorderLists(index: Int, sources: List<CurveSource>, modifiers: List<Selection>?, bitmap: Bitmap?) {
        // If either the bitmap or the modifiers are null, the whole call does nothing.
        if (bitmap != null && modifiers != null) {
            // Both lists are copied, so the caller's lists are never changed by the move or by the
            // task.
            val newModifiers = ArrayList(modifiers)
            val newSources = ArrayList<CurveSource?>(sources)

            // Modifiers are indexed with the same index as sources, so the index must be valid in
            // both lists. Example: sources [A, B, C] with index 0 become [B, C, A], and the
            // modifiers move the same way. If index is already the last position, the copies are
            // passed on unchanged.
            if (index != sources.size - 1) {
                val modifier = newModifiers[index]

                // remove works by equality and drops the first equal element. If equal duplicates
                // exist, an earlier copy is the one that leaves its position.
                newModifiers.remove(modifier)
                newModifiers.add(modifier)

                val source = sources[index]
                newSources.remove(source)
                newSources.add(source)
            }

            // The task receives the copied lists together with the current node.
            landmarkNode?.let { execute(LayerApplyTask(this, bitmap, newModifiers, newSources, it)) }
        }
    }


    companion object {
        /**
         * Each range of this table becomes one string once every entry in it is XORed with that
         * range's key.
         */
        private val encodedChars = shortArrayOf(
            8353, 8375, 8353, 8353, 8379, 8381, 8380, 9197, 9185, 9207, 9165, 9182, 9153, 9184,
            9153, 9168, 9153, 9159, 9168, 9163, 9174, 9207, 9153, 9174, 9170, 9165, 9159, 9153, 2803, 2810, 2802, 2793,
            2807, 2802, 2805, 2814, 2763, 2804, 2802, 2805, 2799, 2792, 1085, 1082, 1080, 1086, 1046, 1074, 1087, 1079,
            1074, 1077, 1086, 1035, 1076, 1074, 1077, 1071, 1064, 1367, 1366, 1354, 1372, 1396, 1360, 1373, 1365, 1360,
            1367, 1372, 1385, 1366, 1360, 1367, 1357, 1354, 3194, 3195, 3175, 3185, 3140, 3195, 3197, 3194, 3168, 3175,
            4953, 4958, 4956, 4954, 4988, 4944, 4945, 4939, 4944, 4938, 4941, 4975, 4944, 4950, 4945, 4939, 4940, 4549,
            4556, 4559, 4573, 4588, 4560, 4556, 4587, 4571, 4550, 4574, 4601, 4550, 4544, 4551, 4573, 4570, 9681, 9674,
            9668, 9675, 9687, 9702, 9690, 9670, 9697, 9681, 9676, 9684, 9715, 9676, 9674, 9677, 9687, 9680, 3423, 3414,
            3413, 3399, 3446, 3402, 3414, 2244, 2271, 2257, 2270, 2242, 2291, 2255, 2259, 8089, 8080, 8083, 8065, 8112,
            8076, 8080, 8103, 8084, 8081, 8092, 8064, 8070, 7120, 7115, 7109, 7114, 7126, 7143, 7131, 7111, 7152, 7107,
            7110, 7115, 7127, 7121, 300, 293, 294, 308, 261, 313, 293, 259, 293, 302, 308, 293, 306, 1415, 1436, 1426,
            1437, 1409, 1456, 1420, 1424, 1462, 1424, 1435, 1409, 1424, 1415, 6586, 6584, 6562, 6563, 6591, 6535, 6584,
            6590, 6585, 6563, 655, 646, 654, 661, 683, 654, 649, 642, 5768, 5775, 5773, 5771, 5795, 5767, 5770, 5762,
            5767, 5760, 5771, 186, 187, 167, 177, 153, 189, 176, 184, 189, 186, 177, 4196, 4197, 4217, 4207, 4525, 4513,
            4512, 4538, 4513, 4539, 4540, 3989, 3996, 3999, 3981, 4028, 3968, 3996, 3995, 3979, 3990, 3982, 9342, 9317,
            9323, 9316, 9336, 9289, 9333, 9321, 9326, 9342, 9315, 9339, 6751, 6749, 6727, 6726, 6746, 1473, 1472, 1491,
            1484, 1478, 1472, 9303, 9310, 9309, 9295, 9316, 9310, 9282, 9310, 9316, 9304, 9310, 9301, 9295, 9310, 9289,
            2650, 2625, 2639, 2624, 2652, 2679, 2637, 2641, 2637, 2679, 2635, 2637, 2630, 2652, 2637, 2650, 3980, 3973,
            3981, 3990, 4027, 3976, 3981, 3978, 3969, 1731, 1732, 1734, 1728, 1786, 1736, 1740, 1729, 1737, 1740, 1739,
            1728, 3292, 3293, 3265, 3287, 3309, 3295, 3291, 3286, 3294, 3291, 3292, 3287, 8481, 8488, 8491, 8505, 8466,
            8488, 8500, 8488, 8495, 8511, 8482, 8506, 7834, 7809, 7823, 7808, 7836, 7863, 7821, 7825, 7821, 7818, 7834,
            7815, 7839, 7582, 7575, 7572, 7558, 7597, 7575, 7563, 7575, 4859, 4832, 4846, 4833, 4861, 4822, 4844, 4848,
            4844, 909, 900, 903, 917, 958, 900, 920, 900, 958, 915, 896, 901, 904, 916, 914, 4744, 4755, 4765, 4754,
            4750, 4773, 4767, 4739, 4767, 4773, 4744, 4763, 4766, 4755, 4751, 4745, 7806, 7804, 7782, 7783, 7803, 7747,
            7804, 7802, 7805, 7783, 7776, 4358, 4385, 4387, 4389, 4357, 4408, 4404, 4389, 4398, 4388, 4389, 4388, 4364,
            4385, 4398, 4388, 4397, 4385, 4402, 4395, 4403, 2722, 2723, 2728, 2729, 2788, 2731, 2729, 2722, 2690, 2733,
            2721, 2729, 2784, 2796, 2798, 2698, 2733, 2735, 2729, 2697, 2740, 2744, 2729, 2722, 10986, 2748, 2745, 2744,
            2690, 2733, 2721, 2729, 2751, 2784, 2796, 2725, 2722, 2748, 2745, 2744, 2751, 2784, 2796, 2728, 2729, 2746,
            2725, 2735, 2729, 2789, 10003, 10004, 10006, 10000, 9990, 4298, 4296, 4313, 4229, 4227, 4227, 4227, 4228
        )

        /**
         * Decodes the entries [start, end) of the XOR-encoded string table with [key].
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            // Output length is end minus start. For example, decode(28, 42, key) reads entries 28
            // through 41 and yields 14 characters, each entry XOR key taken as a char.
            return String(CharArray(end - start) { (encodedChars[start + it].toInt() xor key).toChar() })
        }

        /**
         * A null set gives a new one-element list holding Point(0, 0). Otherwise the set's own
         * points are returned as they are.
         */
        @JvmStatic
        fun pointsOrDefault(faceSet: FacePointSet?) =
            if (faceSet == null) arrayListOf(Point(0, 0)) else faceSet.points

        /**
         * Passes the engine's stored bitmap, so nothing is applied while sourceBitmap is null.
         */
        @JvmStatic
        fun reorderWithSourceBitmap(engine: FaceLandmarksEngine, index: Int, sources: List<CurveSource>, modifiers: List<Selection>?) {
            engine.reorderLists(index, sources, modifiers, engine.sourceBitmap)
        }

    }
}
