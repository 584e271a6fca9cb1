package garteto.config

/**
 * The app's configuration in force; [current] is the one that the app runs with.
 */
class AppConfig {
    companion object {
        private val current = AppConfig()

        @JvmStatic
        fun current(): AppConfig = current
    }
}
