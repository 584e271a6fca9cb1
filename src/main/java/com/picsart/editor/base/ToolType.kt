package com.picsart.editor.base

/** The editor's tools, as onboarding and feedback name them. */
enum class ToolType {
    BEAUTIFY,
    BEAUTIFY_AUTO,
    BEAUTIFY_DETAILS,
    BLEMISH_FIX,
    BODY_ENHANCEMENT,
    EFFECTS,
    EYE_BAG_REMOVAL,
    EYE_COLOR,
    FACE_FIX,
    FACE_TRANSFORMATION,
    GLOW,
    HAIR_COLOR,
    HD_PORTRAIT,
    HEAL,
    MAKEUP,
    RED_EYE_REMOVAL,
    RELIGHT,
    REMOVE_BG,
    RESHAPE,
    SKIN_TONE,
    SMOOTH,
    SQUARE_FIT,
    STYLES,
    TEETH_WHITEN,
    TOOL_REMOVE,
    WRINKLE_REMOVAL;

    companion object {
        /** The tool whose name matches the key, in any case; null for an unknown key. */
        @JvmStatic
        fun getTool(key: String?): ToolType? = values().firstOrNull { it.name.equals(key, ignoreCase = true) }
    }
}
