package garteto.settings

/** The store of the subscription settings that a screen dispatcher keeps. */
interface SettingsStore
