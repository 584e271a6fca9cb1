package com.picsart.studio.editor.beautify.main

import androidx.fragment.app.Fragment

/** The makeup tool's screen. */
class MakeupFragment : Fragment()
