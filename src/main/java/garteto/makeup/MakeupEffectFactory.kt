/*
 * Turns an effect id, resource path and resource name into a makeup effect request. The three
 * strings are combined with the image and bitmap fixed at construction into a standard MAKEUP
 * config that has no mask. A parameter map is then filled from the look's optional intensity and
 * color. Because the class is a three-argument function, callers can invoke an instance directly,
 * and each call reuses the same image, bitmap and look.
 */
package garteto.makeup

import android.graphics.Bitmap
import android.graphics.Color

import com.beautify.studio.impl.styles.items.MakeupLookCategoryParam
import com.picsart.effect.core.EffectConfig
import com.picsart.effect.core.EffectType
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8

import garteto.cache.CacheSource

/**
 * Factory for creating makeup set effect requests
 */
class MakeupEffectFactory(
    private val image: RXVirtualImageARGB8,
    private val bitmap: Bitmap,
    private val cache: LayerCache,
    private val lookParam: MakeupLookCategoryParam
) : Function3<String, String, String, EffectRequest> {

    override fun invoke(effectId: String, resourcePath: String, resourceName: String): EffectRequest {
        val effect = EffectConfig.Standard(
            effectId,
            EffectType.MAKEUP,
            resourcePath = resourcePath,
            resourceName = resourceName,
            image = image,
            bitmap = bitmap,
            mask = null
        )

        // Build parameters map from the look's intensity and color
        val params = LinkedHashMap<String, Any>()
        // Intensity is added only when non-null. A LinkedHashMap keeps insertion order, so
        // intensity precedes color when both exist.
        lookParam.intensity?.let { intensity ->
            params[decode(38, 49, 18500)] = intensity
        }

        lookParam.color?.let { colorStr ->
            val parsedColor = Color.parseColor(decode(49, 50, 24148) + colorStr)
            val key = decode(50, 55, 21333)
            // The same decoded key names both the map entry and the CacheSource, which pairs it
            // with the parsed ARGB int.
            params[key] = CacheSource(key, parsedColor)
        }

        // The config itself is typed MAKEUP, while the request wrapping it is tagged MAKEUP_SET.
        return EffectRequest(effect, params, EffectType.MAKEUP_SET)
    }

    private companion object {
        private val ENCODED = shortArrayOf(
            23109, 23127, 23120, 23123, 23157, 23127, 23106, 23123, 23121, 23129, 23108, 23119,
            23160, 23127, 23131, 23123, 23208, 23226, 23229, 23230, 23198, 23229, 23229, 23230, 23224, 23215, 23189,
            23226, 23222, 23230, 21909, 21895, 21888, 21891, 21932, 21909, 21897, 21896, 18477, 18474, 18482, 18465,
            18486, 18480, 18459, 18466, 18469, 18464, 18465, 24183, 21302, 21306, 21305, 21306, 21287
        )

        // Decodes an XOR-obfuscated string from ENCODED
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Decodes ENCODED[start until end] by XORing each entry with key. For example,
                // range 49–50 yields exactly one character.
                chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
