package garteto.save

/** What a save gave back: the saved image's data (its path). */
class SaveResult(@JvmField val data: String?)
