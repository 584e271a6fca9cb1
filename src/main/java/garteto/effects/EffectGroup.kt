/*
 * Read-only holder pairing a point handle with an untyped list of items.
 */
package garteto.effects

import garteto.pipeline.PointHandle

class EffectGroup
    (
    val parameters: PointHandle,
    val items: ArrayList<*>)
