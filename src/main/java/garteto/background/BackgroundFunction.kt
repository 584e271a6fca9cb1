package garteto.background

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import garteto.checkerboard.CheckerConfig
import garteto.values.CheckerBoardEffect

/**
 * A canvas background's work on its image session; kind 10 builds the checkerboard image from its tile ([input])
 * and its [config]: the tile repeated repeatCount times across and down.
 */
class BackgroundFunction(val kind: Int, val input: ImageBufferARGB8888, val config: CheckerConfig) : () -> Any? {
    override fun invoke(): Any? {
        val tile = input.toBitmap()
        val repeat = maxOf(1, config.repeatCount)
        val board = Bitmap.createBitmap(tile.width * repeat, tile.height * repeat, Bitmap.Config.ARGB_8888)
        Canvas(board).drawPaint(Paint().apply { shader = BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) })
        return CheckerBoardEffect(board.width, board.height).apply { buffer = ImageBufferARGB8888(board) }
    }
}
