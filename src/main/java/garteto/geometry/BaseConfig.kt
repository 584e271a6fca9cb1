package garteto.geometry

/** The saved settings of one history step of a tool, which the editor replays; each tool has its own kind. */
abstract class BaseConfig

/** A history step that saved no settings. */
object EmptyResult : BaseConfig()
