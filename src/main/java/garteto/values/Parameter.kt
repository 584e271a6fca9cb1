package garteto.values

/** A number that a tool's image graph reads: a light's position, angle or blur, set from the tool's controls. */
class Parameter(private var value: Float = 0f) {
    fun setValue(value: Float) {
        this.value = value
    }

    fun getValue(): Float = value
}
