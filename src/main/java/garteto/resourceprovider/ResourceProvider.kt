package garteto.resourceprovider

/** The app's string resources for code that holds no context, under the name that this package's users import. */
typealias ResourceProvider = garteto.resources.ResourceProvider
