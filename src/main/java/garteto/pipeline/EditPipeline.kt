package garteto.pipeline

/**
 * A photo edit's pipeline in the image engine: the chain of effects that renders an edited image; effect
 * contexts carry it beside their node and options.
 */
class EditPipeline
