package garteto.model

/**
 * Marks the small value models (groups, tags, indexed lists, int values) that a task hands on as its result.
 */
interface Describable
