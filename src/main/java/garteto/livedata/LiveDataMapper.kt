package garteto.livedata

/** The callback that sets a mediator's value to each value of one of its sources, under the name that the retouch screen's error feed uses. */
typealias LiveDataMapper = garteto.beautify6.MediatorSourceCallback
