package garteto.engine

/** The settings that a tool's image engine is made with, such as how it sizes the photo it works on. */
interface EngineConfig
