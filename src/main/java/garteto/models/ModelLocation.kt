package garteto.models

/** Where a model's files are kept. */
enum class ModelLocation {
    Local
}
