/*
 * Holds optional contact details, and each field is null when omitted.
 */
package garteto.geometry

data class Contact(
    val name: String? = null,
    val email: String? = null,
    val age: Int? = null,
    val phone: String? = null
)
