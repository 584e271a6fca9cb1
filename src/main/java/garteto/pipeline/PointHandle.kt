package garteto.pipeline

/**
 * The pipeline options handle that effect requests, groups and bindings carry along with their effect.
 */
class PointHandle
