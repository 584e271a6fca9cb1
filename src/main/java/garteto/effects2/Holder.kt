/*
 * Holds one SelectableEffectItem as span, as a kind of EffectRequest. Unlike the other request
 * types here, it overrides neither equals nor hashCode, so two Holders are equal only when they
 * are the same instance.
 */
package garteto.effects2

import garteto.items.SelectableEffectItem

class Holder : EffectRequest
{
    val span : SelectableEffectItem

    constructor(span: SelectableEffectItem) : super()
    {
        this.span = span
    }

    companion object
    {
        // XORs the table entries from start until end with key.
        private fun decode(start: Int, end: Int, key: Int): String {
            val cs = CharArray(end - start)
            for (i in start until end) {
                cs[i - start] = (encoded[i].toInt() xor key).toChar()
            }
            return String(cs)
        }

        private val encoded : ShortArray = shortArrayOf(5184, 5196, 5197, 5197, 5190, 5184, 5207, 5196, 5201)
    }
}
