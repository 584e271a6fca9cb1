package garteto.imagecache2

/** The form a cached image is handed out in: a decoded bitmap, its bytes, or its file. */
enum class OutputType {
    BitmapMode,
    BytesMode,
    FileMode,
}
