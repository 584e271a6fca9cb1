package garteto.tasks

/** Where the analytics account's profile store sends the events it records. */
class ResultSink
