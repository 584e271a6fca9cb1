package com.picsart.studio.editor.beautify.main

import androidx.fragment.app.Fragment

/** The body enhancement tool's screen. */
class BodyEnhancementFragment : Fragment()
