package garteto.functions

/** A fade's stop when its lifecycle stops (kind 11, ViewFadeUtils.fadeIn): the same work as FadeEndAction's. */
typealias BackgroundFunction = garteto.actions.FadeEndAction
