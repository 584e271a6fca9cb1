package garteto.model

/** One part of a tool's settings, as read from the server's JSON. */
interface ConfigEntry
