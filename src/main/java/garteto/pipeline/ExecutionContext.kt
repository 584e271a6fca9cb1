package garteto.pipeline

/**
 * The context that an edit's image graph runs in, made from the tool's source; the colouring graph turns it into its
 * LAB image.
 */
class ExecutionContext
