package com.picsart.editor.aiavatar.requirement.ui

import androidx.fragment.app.Fragment
import com.picsart.editor.aiavatar.analytics.events.AiInstructionActionEvent

/** The AI avatar's upload requirements screen; [trackedActions] are the actions it tracked, in order. */
class UploadRequirementsFragment : Fragment() {
    val trackedActions = mutableListOf<AiInstructionActionEvent>()

    fun trackAction(action: AiInstructionActionEvent.Action) {
        trackedActions += AiInstructionActionEvent(action)
    }

    companion object
}
