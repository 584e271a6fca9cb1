package garteto.nux

/**
 * The onboarding settings, made empty by its Koin definition.
 */
class SettingsModel
