package com.picsart.studio.editor.tools.templates.toolhelpers;

import garteto.toolhelper.ToolHelperState;

/** What a template tool keeps of its screen: the height of its frame and the state of its controls. */
public class ToolBaseHelper {
    public int frameHeight;
    public ToolHelperState helperState;
}
