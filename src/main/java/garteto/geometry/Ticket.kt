/*
 * Carries RenderOptions, a nullable title, and width and height defaulting to 30 and 70.
 */
package garteto.geometry

data class Ticket(
    val handler: RenderOptions = RenderOptions(),
    val width: Int = 30,
    val height: Int = 70,
    val title: String? = null
): BaseConfig()
