package garteto.scheduling

/**
 * Schedules the effect work that an effect bridge hands on.
 */
interface EffectScheduler
