package com.picsart.jedi.api.portal

/** A mini app of the portal: its id, name, type, where it comes from and the deep link that opens it, if any. */
data class MiniAppEntity(val id: String, val name: String, val type: String, val source: String, val deepLink: String?)
