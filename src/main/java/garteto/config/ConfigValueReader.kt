package garteto.config

/**
 * Reads one build-time setting: the static field named [prefix] + [name] of the class named
 * [className]. read() gives null when the class or the field is missing or the field is no text,
 * so a build without the setting is told apart from one that has it.
 */
class ConfigValueReader(val prefix: String, val name: String, val className: String) {

    fun read(): String? {
        val owner = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            return null
        }
        val field = try {
            owner.getField(prefix + name)
        } catch (e: NoSuchFieldException) {
            return null
        }
        return field.get(null) as? String
    }
}
