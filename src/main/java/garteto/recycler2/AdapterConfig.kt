package garteto.recycler2

/**
 * The listener that an adapter's view holders report to; each list screen gives its own.
 */
interface AdapterConfig
