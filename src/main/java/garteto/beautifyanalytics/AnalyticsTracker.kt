/*
 * Holds the EventSink that listeners send analytics events through.
 */
package garteto.beautifyanalytics

import garteto.analytics.EventSink

class AnalyticsTracker(val client: EventSink)
