package garteto.settings

/**
 * The relight tool's configuration, held by its settings.
 */
interface RelightConfig
