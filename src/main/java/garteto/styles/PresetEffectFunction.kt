/*
 * Acts as a two-argument function: given an effect id and an intensity, it builds a composition
 * effect over the held image and bitmap. It returns an effect-stack target holding exactly one
 * request.
 */
package garteto.styles

import android.graphics.Bitmap
import com.picsart.effect.core.Effect
import com.picsart.effect.core.EffectType
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.makeup.EffectRequest
import garteto.makeup.ImageTarget

class PresetEffectFunction(
    val image: RXVirtualImageARGB8,
    val bitmap: Bitmap,
    val mapper: EffectMapper,
) : Function2<String, Int, ImageTarget.EffectStackTarget> {
    override fun invoke(
        effectId: String,
        intensity: Int,
    ): ImageTarget.EffectStackTarget {
        // The effectId serves as both the effect name and the composition name, and skin display
        // is turned off.
        val effect =
            Effect.Composition(
                effectName = effectId,
                compositionName = effectId,
                composition = image,
                srcBitmap = bitmap,
                showSkin = false,
            )
        // The map holds one entry, keyed by a decoded name, with the intensity stored unchanged.
        // No range check is made, so a value such as 150 or -5 goes into the request as given.
        val parameters = LinkedHashMap<String, Any>()
        parameters[decode(14, 18, 22149)] = intensity
        // The stack holds a single request with EffectType.DEFAULT, applied to the same image
        // passed to the composition.
        return ImageTarget.EffectStackTarget(
            image,
            listOf(
                EffectRequest(
                    effect = effect,
                    params = parameters,
                    type = EffectType.DEFAULT,
                ),
            ),
        )
    }

    private companion object {
        val ENCODED = shortArrayOf(
            21234, 21216, 21223, 21220, 21188, 21223, 21223, 21220, 21218, 21237, 21199, 21216,
            21228, 21220, 22243, 22244, 22241, 22240,
        )

        // Decodes an XOR-masked string stored in ENCODED.
        fun decode(start: Int, end: Int, key: Int): String {
            // decode(14, 18, 22149) reads entries 14 to 17 and returns a 4-char parameter key.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
