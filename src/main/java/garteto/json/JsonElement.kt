package garteto.json

/**
 * A value of a parsed JSON tree.
 */
interface JsonElement
