package garteto.format

/** toString endings of the model classes: the last value and the closing text. */
object ValueAppender {
    @JvmStatic
    fun appendValueAndClose(builder: StringBuilder, value: Any?, suffix: String): String {
        return builder.append(value).append(suffix).toString()
    }
}
