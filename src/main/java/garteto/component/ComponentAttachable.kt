package garteto.component

/** A piece of an effect screen that is handed the screen's component once it is made. */
interface ComponentAttachable {
    fun attach(component: EffectComponent)
}
