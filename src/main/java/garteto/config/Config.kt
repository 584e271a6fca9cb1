package garteto.config

/** A configuration that a [ConfigLoader] loads for the app. */
class Config
