package garteto.network

/**
 * The remote store that a presenter fetches data from.
 */
interface NetworkStore
