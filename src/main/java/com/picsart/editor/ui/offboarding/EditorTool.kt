package com.picsart.editor.ui.offboarding

/** The editor tool that the user is leaving, as the leaving-feedback flow names it. */
enum class EditorTool {
    Remove,
    REMOVE_BG,
    Effect,
    Beautify,
    HAIR_COLOR,
    Auto,
    HD_PORTRAIT,
    FACE,
    RESHAPE,
    SMOOTH,
    FACE_FIX,
    BLEMISH_FIX,
    RETOUCH_OBJECT_REMOVAL,
    SKIN_TONE,
    DETAILS,
    EYE_COLOR,
    TEETH_WHITEN,
    RED_EYE_REMOVAL,
    EYE_BAG_REMOVAL,
    WRINKLE_REMOVAL,
    MAKE_UP,
    RELIGHT,
    HEAL,
    GLOW,
    STYLES,
    BODY_ENHANCEMENT
}
