package garteto.palettepicker

/**
 * The state of a load that runs in the background; once cancelled, its result is not used.
 */
class AsyncLoadState {
    var isCancelled = false
}
