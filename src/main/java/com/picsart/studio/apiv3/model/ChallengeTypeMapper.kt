package com.picsart.studio.apiv3.model

/**
 * A new, empty map of challenge types by their names, for the caller to hold and fill.
 */
fun challengeTypes(): MutableMap<String, String> = LinkedHashMap()
