package garteto.models

/** Which variant of a downloaded model a file belongs to. */
sealed class ModelVariant(@JvmField val name: String) {
    class Default : ModelVariant("default")
}
