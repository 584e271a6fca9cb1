package garteto.nodes

/** The context that an image graph runs in, as the landmark render has it. */
typealias ExecutionContext = garteto.pipeline.ExecutionContext
