package com.picsart.editor.ui.offboarding

import androidx.fragment.app.Fragment
import com.picsart.editor.base.ToolType

/** The feedback asked of a user who leaves a tool: the tool's type (null when it has none) and the fragment that asks. */
class ShareFeedbackComponent(val toolType: ToolType?, val parentFragment: Fragment)
