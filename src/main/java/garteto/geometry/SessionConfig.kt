/*
 * Combines RenderOptions, a nullable token and five integer settings defaulting to 50, 30, 100, 50
 * and 50.
 */
package garteto.geometry

data class SessionConfig(
    val client: RenderOptions = RenderOptions(),
    val token: String? = null,
    val retries: Int = 50,
    val pageSize: Int = 30,
    val maxDepth: Int = 100,
    val queueSize: Int = 50,
    val workers: Int = 50
): BaseConfig()
