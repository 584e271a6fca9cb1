package com.picsart.studio.apiv3.model

/**
 * The challenge types that the app has read, by their names; empty until challenges are read.
 */
fun challengeTypes(): MutableMap<String, String> = LinkedHashMap()
