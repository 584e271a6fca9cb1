package garteto.beautify3

/** The beautify tools' downloaded assets; [refresh] marks them to be read again from their store when next needed. */
class AssetRepository {
    var isStale = false
        private set

    fun refresh() {
        isStale = true
    }
}
