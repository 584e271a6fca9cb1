package androidx.fragment.app

/**
 * Scope id helpers that the shrinker merged into this class.
 */
object p {
    // The key of a scope id in the app's scope registry: its text.
    @JvmStatic
    fun a(scopeId: Any?): String = scopeId.toString()
}
