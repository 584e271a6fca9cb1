package garteto.subscription

/** Handles the subscription screens through a dispatcher that it holds as its delegate. */
interface ScreenHandler
