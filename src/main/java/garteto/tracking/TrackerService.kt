package garteto.tracking

/** The beautify setup's tracker of analytics events. */
class TrackerService
