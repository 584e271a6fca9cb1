/*
 * Wraps one AppliedEffectItem as an EffectRequest in a mutable source property. It declares no
 * equals, hashCode or toString of its own.
 */
package garteto.effects2

import garteto.effects.AppliedEffectItem

class SourceWrapper(var source: AppliedEffectItem) : EffectRequest() {
    companion object {
        /**
         * Rebuilds a string from codeTable entries x until y, each XORed with offset.
         */
        private fun decode(x: Int, y: Int, offset: Int): String {
            val length = y - x
            val code = IntArray(length)

            for (i in 0..(length - 1)) {
                code[i] = codeTable[x + i].toInt() xor offset
            }

            return String(CharArray(code.size) { i -> code[i].toChar() })
        }

        private val codeTable = shortArrayOf(8945, 8957, 8956, 8956, 8951, 8945, 8934, 8957, 8928, )
    }
}
