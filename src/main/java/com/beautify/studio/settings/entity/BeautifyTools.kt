package com.beautify.studio.settings.entity

/**
 * The beautify editor's tools. [toolName] is the tool's key in settings, analytics and server
 * JSON (matched ignoring case).
 */
enum class BeautifyTools(val toolName: String) {
    IDLE("idle"),
    MAIN("main"),
    AUTO("auto"),
    SMOOTH("smooth"),
    HEAL("heal"),
    BLEMISH_FIX("blemish_fix"),
    RED_EYE_REMOVAL("red_eye_removal"),
    TEETH_WHITEN("teeth_whiten"),
    EYE_BAG_REMOVAL("eye_bag_removal"),
    WRINKLE_REMOVAL("wrinkle_removal"),
    EYE_COLOR("eye_color"),
    HAIR_COLOR("hair_color"),
    HAIRSTYLE("hairstyle"),
    SKIN_TONE("skin_tone"),
    FACE("face"),
    FACE_FIX("face_fix"),
    RESHAPE("reshape"),
    BODY_ENHANCEMENT("body_enhancement"),
    DETAILS("details"),
    GLOW("glow"),
    RELIGHT("relight"),
    MAKE_UP("make_up"),
    HD_PORTRAIT("hd_portrait"),
    STYLES("styles");
}
