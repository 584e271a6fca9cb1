package garteto.imagebuffer

import com.picsart.picore.jninative.imageing.buffer.BufferFloat
import com.picsart.picore.jninative.imageing.image.ImageBuffer8
import com.picsart.picore.jninative.imageing.image.ImageBufferARGB8888
import com.picsart.picore.runtime.Device
import com.picsart.picore.x.RXValueImpl
import garteto.colors.ColorValue
import garteto.pipeline.RenderNode
import garteto.pipeline.RenderValue
import garteto.rxvalues.Image8Value
import garteto.values.CheckerBoardEffect

/** Makes the values that tools feed into the image engine's graphs. */
object ImageBufferFactory {
    /**
     * An image of the graph holding [buffer]'s pixels. [name] and [device] are where the graph would keep and run it
     * (this engine keeps neither); [defaults] marks the arguments left at their defaults.
     */
    @JvmStatic
    fun createImage(buffer: ImageBufferARGB8888, name: String?, device: Device?, defaults: Int): CheckerBoardEffect =
        CheckerBoardEffect(buffer.width, buffer.height).also { it.buffer = buffer }

    /** [image] as the graph's output under [name] (this engine keeps no names); [defaults] as above. */
    @JvmStatic
    fun n(image: CheckerBoardEffect, name: String, defaults: Int): CheckerBoardEffect = image

    /**
     * A value of the graph for [buffer]'s floats, under [name], to run on [device]; this engine keeps no values (the
     * floats are the native engine's to read), so it is a plain value of the graph. [defaults] as above.
     */
    @JvmStatic
    fun fromBuffer(buffer: BufferFloat, name: String?, device: Device?, defaults: Int): RenderValue = RenderValue()

    /** A colour value of the graph for [color], under [name], as [fromBuffer]; [defaults] as above. */
    @JvmStatic
    fun fromColor(color: ColorValue, name: String?, defaults: Int): RenderValue = RenderValue()

    /** An int input of the graph for [value], under [name], as [fromBuffer]; [defaults] as above. */
    @JvmStatic
    fun fromInt(value: Int, defaults: Int, name: String?): RenderNode = RenderNode()

    /** [garteto.graphops.ImageBufferFactory.createImage8], under the name that the landmark render calls. */
    @JvmStatic
    fun imageValue(buffer: ImageBuffer8, name: String?, defaults: Int): Image8Value =
        garteto.graphops.ImageBufferFactory.createImage8(buffer, name)

    /** [fromInt], under the name that the landmark render calls. */
    @JvmStatic
    fun intValue(value: Int, defaults: Int, name: String?): RenderNode = fromInt(value, defaults, name)

    /** A float input of the graph for [value], under [name], as [fromBuffer]; [defaults] as above. */
    @JvmStatic
    fun floatValue(name: String?, value: Float, defaults: Int): RenderValue = RenderValue()

    /** [image] as a node's output under [name] (this engine keeps no names); [defaults] as above. */
    @JvmStatic
    @JvmOverloads
    fun imageNode(image: RXValueImpl?, name: String?, defaults: Int = 0): RXValueImpl? = image
}
