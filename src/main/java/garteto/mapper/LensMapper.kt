package garteto.mapper

/**
 * One of the saved settings' mappers that ApiMapper holds; no step reads through it.
 */
class LensMapper
