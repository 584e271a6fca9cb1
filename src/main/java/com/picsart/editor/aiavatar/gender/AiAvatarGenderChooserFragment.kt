package com.picsart.editor.aiavatar.gender

import androidx.fragment.app.Fragment

/** The AI avatar flow's screen that chooses the avatar's gender; [scopeRegistry] names the flow's scope. */
class AiAvatarGenderChooserFragment : Fragment() {
    lateinit var scopeRegistry: ScopeArgs

    /** The id of the Koin scope that the flow's dependencies live in. */
    class ScopeArgs(val scopeId: String)
}
