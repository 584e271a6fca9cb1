/*
 * Bundles RenderOptions with four integers defaulting to 30, 30, 100 and 10.
 */
package garteto.geometry

data class RetryConfig(
    val settings: RenderOptions = RenderOptions(),
    val delay: Int = 30,
    val limit: Int = 30,
    val ceiling: Int = 100,
    val step: Int = 10
): BaseConfig()
