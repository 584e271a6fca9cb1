package garteto.subscription

/** Opens the subscription screens; the dependency holder is one, built with the settings it keeps. */
interface ScreenDispatcher
