package garteto.colors

/**
 * The design system's colour tokens. It holds only what its callers read: [colors], the colour set
 * of the current theme, which is the module itself.
 */
object ColorModule {
    val colors: ColorModule
        get() = this
}
