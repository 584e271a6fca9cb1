/*
 * Named tree node with optional children and an insertion-ordered attribute map.
 */
package garteto.svgcolor

class SvgNode(
    val name: String,
    val children: ArrayList<SvgNode>?,
    val attributes: LinkedHashMap<String, String>?
)
