package garteto.screen

/**
 * A screen's holder of its navigator, made on first use.
 */
interface ViewModelHolder {
    val navigatorLazy: Lazy<*>
}
