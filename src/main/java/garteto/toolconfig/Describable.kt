package garteto.toolconfig

/** The tool settings' tutorial entry: the model package's Describable under this package's name. */
typealias Describable = garteto.model.Describable
