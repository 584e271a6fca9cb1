package com.tokens.typography.api

/**
 * The design system's type scale, from the largest (T1) to the smallest: each step's font size and line height, in sp.
 */
enum class Typography(val fontSize: Float, val lineHeight: Float) {
    T1(32f, 40f),
    T2(28f, 36f),
    T3(24f, 32f),
    T4(20f, 28f),
    T5(16f, 24f),
    T6(14f, 20f),
    T7(12f, 16f)
}
