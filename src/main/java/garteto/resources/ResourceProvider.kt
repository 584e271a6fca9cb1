package garteto.resources

/** Gives the app's string resources to code that holds no context, such as the mappers. */
interface ResourceProvider {
    fun getString(resId: Int): String
}
