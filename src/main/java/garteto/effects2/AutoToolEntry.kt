package garteto.effects2

/** An automatic tool's entry in the editor: the name it is applied under and whether it is on. */
open class AutoToolEntry {
    private var name: String? = null

    var enabled: Boolean = false

    fun getName(): String? = name

    fun setName(name: String?) {
        this.name = name
    }
}
