package com.picsart.editor.aiavatar.option.ui

import androidx.fragment.app.Fragment

/** The AI avatar's options screen; its dependencies live in the Koin scope that [scopeArgs] names. */
open class AiAvatarOptionsFragment : Fragment() {
    lateinit var scopeArgs: ScopeArgs

    /** The id of the scope that the avatar screens share. */
    class ScopeArgs(val scopeId: String)
}
