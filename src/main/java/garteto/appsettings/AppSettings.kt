package garteto.appsettings

/** The app's settings that a tool's dependencies carry. */
interface AppSettings
