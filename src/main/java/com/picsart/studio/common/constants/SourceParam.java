package com.picsart.studio.common.constants;

import java.util.Locale;

/**
 * Where an action started, as the analytics events name it: each constant's value is its name in
 * lower case.
 */
public enum SourceParam {
    AI_WRITER,
    CHALLENGES,
    CHALLENGE_LEADERBOARD,
    COLLECTION,
    DOUBLE_TAP,
    DROPBOX,
    EDITOR,
    FULLSCREEN,
    HEX_PASTE,
    LEADERBOARD_ACTION,
    MORE,
    POPUP,
    PROFILE,
    REPLAY_ONBOARDING,
    SECONDARY,
    SEGMENTED_ONBOARDING,
    TOOL_EDITOR_FRAME_CONTENT,
    TRY,
    UPLOAD_TO_PA;

    public final String value = name().toLowerCase(Locale.US);

    public String getValue() {
        return this.value;
    }

    public String getName() {
        return this.value;
    }
}
