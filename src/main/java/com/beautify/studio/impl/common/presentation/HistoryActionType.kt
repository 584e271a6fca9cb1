package com.beautify.studio.impl.common.presentation

/** The tool that a history step of the beautify editor was made with; UnSupported for a step of no known tool. */
enum class HistoryActionType {
    Auto,
    BlemishFix,
    BodyEnhancement,
    Details,
    EyeBag,
    EyeColor,
    FaceFix,
    FaceTransformation,
    Glow,
    HairColor,
    HairStyle,
    HdPortrait,
    Heal,
    Makeup,
    RedEye,
    Relight,
    Reshape,
    SkinTone,
    Smooth,
    Styles,
    TeethWhiten,
    Wrinkle,
    UnSupported
}
