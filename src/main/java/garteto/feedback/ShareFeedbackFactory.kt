/*
 * Builds a ShareFeedbackComponent for a parent fragment by translating an optional EditorTool into
 * the matching ToolType. Nothing else is done with the tool; the component receives only the
 * translated type and the fragment.
 */
package garteto.feedback

import androidx.fragment.app.Fragment
import com.picsart.editor.base.ToolType
import com.picsart.editor.ui.offboarding.EditorTool
import com.picsart.editor.ui.offboarding.ShareFeedbackComponent

public fun createShareFeedbackComponent(parentFragment: Fragment, tool: EditorTool?): ShareFeedbackComponent {
    // Each listed tool maps to exactly one ToolType; a null tool, or any tool not listed here,
    // reaches the else branch, so the component is built with a null tool type.
    val toolType = when (tool) {
        EditorTool.Remove -> ToolType.TOOL_REMOVE
        EditorTool.REMOVE_BG -> ToolType.REMOVE_BG
        EditorTool.Effect -> ToolType.EFFECTS
        EditorTool.Beautify -> ToolType.BEAUTIFY
        EditorTool.HAIR_COLOR -> ToolType.HAIR_COLOR
        EditorTool.Auto -> ToolType.BEAUTIFY_AUTO
        EditorTool.HD_PORTRAIT -> ToolType.HD_PORTRAIT
        EditorTool.FACE -> ToolType.FACE_TRANSFORMATION
        EditorTool.RESHAPE -> ToolType.RESHAPE
        EditorTool.SMOOTH -> ToolType.SMOOTH
        EditorTool.FACE_FIX -> ToolType.FACE_FIX
        EditorTool.BLEMISH_FIX -> ToolType.BLEMISH_FIX
        // Both Remove and RETOUCH_OBJECT_REMOVAL map to TOOL_REMOVE, so feedback from either tool
        // carries the same type.
        EditorTool.RETOUCH_OBJECT_REMOVAL -> ToolType.TOOL_REMOVE
        EditorTool.SKIN_TONE -> ToolType.SKIN_TONE
        EditorTool.DETAILS -> ToolType.BEAUTIFY_DETAILS
        EditorTool.EYE_COLOR -> ToolType.EYE_COLOR
        EditorTool.TEETH_WHITEN -> ToolType.TEETH_WHITEN
        EditorTool.RED_EYE_REMOVAL -> ToolType.RED_EYE_REMOVAL
        EditorTool.EYE_BAG_REMOVAL -> ToolType.EYE_BAG_REMOVAL
        EditorTool.WRINKLE_REMOVAL -> ToolType.WRINKLE_REMOVAL
        EditorTool.MAKE_UP -> ToolType.MAKEUP
        EditorTool.RELIGHT -> ToolType.RELIGHT
        EditorTool.HEAL -> ToolType.HEAL
        EditorTool.GLOW -> ToolType.GLOW
        EditorTool.STYLES -> ToolType.STYLES
        EditorTool.BODY_ENHANCEMENT -> ToolType.BODY_ENHANCEMENT
        else -> null
    }

    // The argument order is tool type first and fragment second, the reverse of this function's
    // parameters.
    return ShareFeedbackComponent(toolType,parentFragment)
}
