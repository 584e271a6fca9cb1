package garteto.animation

/** Screen helpers of the tools: garteto.ui holds them. */
typealias FragmentUtils = garteto.ui.FragmentUtils
