/*
 * Wraps an IntValue's value in a BeautifyAuto, carrying nothing else across.
 */
package garteto.mappers

import com.beautify.studio.impl.auto.BeautifyAuto
import garteto.geometry.IntValue

class AutoMapper : Mapper<IntValue, BeautifyAuto> {
    override fun map(source: IntValue) = BeautifyAuto(source.value)
}
