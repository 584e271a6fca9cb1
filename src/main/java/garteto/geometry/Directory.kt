/*
 * Pairs a contact list with RenderOptions, which default to an empty list and a new instance.
 */
package garteto.geometry

data class Directory(
    val contacts: List<Contact> = emptyList(),
    val owner: RenderOptions = RenderOptions()
): BaseConfig()
