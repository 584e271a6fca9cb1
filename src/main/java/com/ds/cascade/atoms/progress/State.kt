package com.ds.cascade.atoms.progress

/**
 * What a progress indicator shows: how far the work is, or only that it runs.
 */
enum class State {
    DETERMINATE,
    INDETERMINATE,
}
