package garteto.tool

/** A tool card's action button: ButtonLink (its label, target and style) under the card's name. */
typealias ActionItem = ButtonLink
