package garteto.replayhost

/** A screen that shows the replay history card. */
interface ReplayCardHost
