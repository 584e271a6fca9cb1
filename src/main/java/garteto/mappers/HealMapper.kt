/*
 * Builds a Heal from a Ticket's title, height and width plus its handler's shadow.
 */
package garteto.mappers

import com.beautify.studio.impl.heal.Heal
import garteto.geometry.Ticket

class HealMapper : Mapper<Ticket, Heal> {
    override fun map(source: Ticket) = Heal(source.title, source.height, source.width, source.handler.shadow)
}
