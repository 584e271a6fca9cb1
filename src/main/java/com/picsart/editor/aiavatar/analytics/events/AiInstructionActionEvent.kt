package com.picsart.editor.aiavatar.analytics.events

/** An action on the AI avatar's instructions, as analytics name it. */
class AiInstructionActionEvent(val action: Action) {
    enum class Action {
        CANCEL
    }
}
