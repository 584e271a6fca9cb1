/*
 * Wraps a ColorType; normalizeColor reads it to choose digit order.
 */
package garteto.svgcolor

import com.picsart.svg.ColorType

class ColorHolder(val colorType: ColorType)
