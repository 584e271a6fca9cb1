package garteto.tabs

/** The content of one of the main tabs, which a [com.picsart.maintabs.MainTabsBinder] puts into its container. */
interface TabContent
