package garteto.analytics

/** How the analytics events are batched before they are sent. */
class AnalyticsBatchConfig
