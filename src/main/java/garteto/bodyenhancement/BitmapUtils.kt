/*
 * Helpers that ask a BitmapProvider for an output object and convert it, mapping a virtual ARGB8
 * image or an ImageParams request to a Bitmap and a RenderNode to a FloatArray. Each helper calls
 * the matching provider method once. It then calls the output's accessor, then the conversion, in
 * that order. A null from the provider stops the chain with an IllegalStateException. The
 * exception's message is built by decodeString from a slice of the file-private table above, so
 * each helper's message is fixed per call site.
 */
package garteto.bodyenhancement

import android.graphics.Bitmap
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.J4.BitmapProvider
import garteto.params.ImageParams
import garteto.pipeline.RenderNode

// XOR-encoded string table, read slice by slice through decodeString
private val encodedStrings = shortArrayOf(
    0x0456.toShort(), 0x041E.toShort(), 0x0402.toShort(), 0x0403.toShort(), 0x0419.toShort(), 0x0454.toShort(), 0x1E82.toShort(), 0x1E94.toShort(), 0x1E82.toShort(), 0x1E82.toShort(), 0x1E98.toShort(), 0x1E9E.toShort(), 0x1E9F.toShort(), 0x1B5E.toShort(), 0x1B55.toShort(), 0x1B48.toShort(),
    0x1B51.toShort(), 0x1B5D.toShort(), 0x1B4C.toShort(), 0x1B7F.toShort(), 0x1B53.toShort(), 0x1B4C.toShort(), 0x1B45.toShort(), 0x1B14.toShort(), 0x1B12.toShort(), 0x1B12.toShort(), 0x1B12.toShort(), 0x1B15.toShort(), 0x1868.toShort(), 0x185F.toShort(), 0x184B.toShort(), 0x184F.toShort(),
    0x1853.toShort(), 0x1848.toShort(), 0x185F.toShort(), 0x185E.toShort(), 0x181A.toShort(), 0x184C.toShort(), 0x185B.toShort(), 0x1856.toShort(), 0x184F.toShort(), 0x185F.toShort(), 0x181A.toShort(), 0x184D.toShort(), 0x185B.toShort(), 0x1849.toShort(), 0x181A.toShort(), 0x1854.toShort(),
    0x184F.toShort(), 0x1856.toShort(), 0x1856.toShort(), 0x1814.toShort(), 0x134A.toShort(), 0x1302.toShort(), 0x131E.toShort(), 0x131F.toShort(), 0x1305.toShort(), 0x1348.toShort(), 0x20FE.toShort(), 0x20E8.toShort(), 0x20FE.toShort(), 0x20FE.toShort(), 0x20E4.toShort(), 0x20E2.toShort(),
    0x20E3.toShort(), 0x1B88.toShort(), 0x1B83.toShort(), 0x1B9E.toShort(), 0x1B87.toShort(), 0x1B8B.toShort(), 0x1B9A.toShort(), 0x1BA9.toShort(), 0x1B85.toShort(), 0x1B9A.toShort(), 0x1B93.toShort(), 0x1BC2.toShort(), 0x1BC4.toShort(), 0x1BC4.toShort(), 0x1BC4.toShort(), 0x1BC3.toShort(),
    0x1E46.toShort(), 0x1E71.toShort(), 0x1E65.toShort(), 0x1E61.toShort(), 0x1E7D.toShort(), 0x1E66.toShort(), 0x1E71.toShort(), 0x1E70.toShort(), 0x1E34.toShort(), 0x1E62.toShort(), 0x1E75.toShort(), 0x1E78.toShort(), 0x1E61.toShort(), 0x1E71.toShort(), 0x1E34.toShort(), 0x1E63.toShort(),
    0x1E75.toShort(), 0x1E67.toShort(), 0x1E34.toShort(), 0x1E7A.toShort(), 0x1E61.toShort(), 0x1E78.toShort(), 0x1E78.toShort(), 0x1E3A.toShort(), 0x2455.toShort(), 0x241D.toShort(), 0x2401.toShort(), 0x2400.toShort(), 0x241A.toShort(), 0x2457.toShort(), 0x0E3B.toShort(), 0x0E2D.toShort(),
    0x0E3B.toShort(), 0x0E3B.toShort(), 0x0E21.toShort(), 0x0E27.toShort(), 0x0E26.toShort(), 0x1194.toShort(), 0x1196.toShort(), 0x1187.toShort(), 0x11B7.toShort(), 0x1192.toShort(), 0x1187.toShort(), 0x1192.toShort(), 0x11DB.toShort(), 0x11DD.toShort(), 0x11DD.toShort(), 0x11DD.toShort(),
    0x11DA.toShort(), 0x1347.toShort(), 0x1370.toShort(), 0x1364.toShort(), 0x1360.toShort(), 0x137C.toShort(), 0x1367.toShort(), 0x1370.toShort(), 0x1371.toShort(), 0x1335.toShort(), 0x1363.toShort(), 0x1374.toShort(), 0x1379.toShort(), 0x1360.toShort(), 0x1370.toShort(), 0x1335.toShort(),
    0x1362.toShort(), 0x1374.toShort(), 0x1366.toShort(), 0x1335.toShort(), 0x137B.toShort(), 0x1360.toShort(), 0x1379.toShort(), 0x1379.toShort(), 0x133B.toShort()
)

/**
 * Reads encodedStrings from start inclusive to end exclusive and XORs every entry with key, giving
 * a string of end - start characters. For example, the range 0x1c..0x34 yields 24 characters. If
 * start is greater than end, CharArray throws on the negative size. If end is past the table's
 * length, indexing throws.
 */
private fun decodeString(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    for (i in 0 until end - start) {
        // toInt sign-extends the short, but toChar keeps only the low 16 bits after the XOR, so
        // the sign bits never reach the result.
        chars[i] = (encodedStrings[start + i].toInt() xor key).toChar()
    }
    return String(chars)
}

fun virtualImageToBitmap(
    image: RXVirtualImageARGB8,
    bitmapProvider: BitmapProvider
): Bitmap {
    // A null imageOutput result throws here with the 24-character message from slice 0x1c..0x34. A
    // non-null result is unwrapped through outputImage() before conversion.
    val outputTexture = bitmapProvider.imageOutput(image) ?: throw IllegalStateException(decodeString(0x1c, 0x34, 0x183a))
    return outputTexture.outputImage().toBitmap()
}

fun layerToBitmap(request: ImageParams, bitmapProvider: BitmapProvider): Bitmap {
    // Same pattern as virtualImageToBitmap, but with paramsOutput and resultImage(). The message
    // comes from slice 0x50..0x68, also 24 characters.
    val outputTexture = bitmapProvider.paramsOutput(request) ?: throw IllegalStateException(decodeString(0x50, 0x68, 0x1e14))
    return outputTexture.resultImage().toBitmap()
}

fun nodeToFloatArray(node: RenderNode, bitmapProvider: BitmapProvider): FloatArray {
    // Same pattern again with nodeOutput and output(), ending in a FloatArray instead of a Bitmap.
    // The message comes from slice 0x81..0x99.
    val outputTexture = bitmapProvider.nodeOutput(node) ?: throw IllegalStateException(decodeString(0x81, 0x99, 0x1315))
    return outputTexture.output().toFloatArray()
}
