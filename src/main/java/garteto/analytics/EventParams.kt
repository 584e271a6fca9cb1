package garteto.analytics

/** The analytics parameters that a tool's settings carry under "params". */
class EventParams
