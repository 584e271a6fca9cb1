package garteto.scope

/**
 * A part of a tool screen that takes its components from the screen's scope once it is given one.
 */
interface ComponentScopeAware {
    fun attachScope(scope: ComponentScope)
}
