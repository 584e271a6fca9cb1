package garteto.models

/** A file of a downloaded model: its path within the model, the model's variant and where it is kept. */
class ModelFileRequest(@JvmField val path: String, @JvmField val variant: ModelVariant, @JvmField val location: ModelLocation)
