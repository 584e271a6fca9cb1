package garteto.download

import garteto.resources.ResourceSource

/** Loads an effect's resources from their source. */
class ResourceLoader(val source: ResourceSource)
