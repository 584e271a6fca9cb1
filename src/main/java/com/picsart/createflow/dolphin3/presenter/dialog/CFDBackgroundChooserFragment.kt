package com.picsart.createflow.dolphin3.presenter.dialog

import androidx.fragment.app.DialogFragment

/** The create flow's dialog that chooses a background; its arguments hold the chooser's parameters. */
class CFDBackgroundChooserFragment : DialogFragment()
