package garteto.event

/** Where the beautify setup sends its network events. */
class EventSink
