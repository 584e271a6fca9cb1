package garteto.storage

/** Gives the path of a named file in the app's cache (CachePathProvider). */
interface FilePathProvider {

    fun getCacheFilePath(fileName: String): String
}
