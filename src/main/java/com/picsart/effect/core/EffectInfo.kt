package com.picsart.effect.core

/**
 * An effect that the effect core can apply: its id, key and name, its category, its type, and whether it is
 * premium or new. Its parameters, thumbnail, version and analytics name are optional; isActive is false for a step that
 * takes the effect off again.
 */
data class EffectInfo(
    val effectId: String,
    val key: String,
    val name: String,
    val category: String,
    val type: EffectType,
    val isPremium: Boolean,
    val isNew: Boolean = false,
    val params: Map<String, String>? = null,
    val thumbnail: String? = null,
    val version: Int = 0,
    val isActive: Boolean = true,
    val analyticsName: String? = null
)
