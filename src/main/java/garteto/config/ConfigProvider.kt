package garteto.config

/** Gives the app's configuration in force. */
fun interface ConfigProvider {
    fun config(): AppConfig
}
