package com.picsart.effect.core

/**
 * The kinds of effect that the effect core applies: a default effect, body enhancement, a makeup look and a
 * makeup set.
 */
enum class EffectType {
    DEFAULT,
    BODY_ENHANCEMENT,
    MAKEUP,
    MAKEUP_SET
}
