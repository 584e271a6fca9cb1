package garteto.completion

/**
 * The work that runs once a request has finished, whether or not it succeeded.
 */
interface CompletionRunnable : Runnable
