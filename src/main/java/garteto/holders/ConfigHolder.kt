/*
 * Same shape as the other holders: one read-only DrawableSpec reference.
 */
package garteto.holders

import garteto.button.DrawableSpec

class ConfigHolder(val source: DrawableSpec)
