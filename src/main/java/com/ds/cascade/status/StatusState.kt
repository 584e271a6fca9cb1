package com.ds.cascade.status

/** The status that a design-system field shows: none, or a success, warning or error. */
enum class StatusState {
    DEFAULT,
    SUCCESS,
    WARNING,
    ERROR
}
