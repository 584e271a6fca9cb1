package com.picsart.studio.editor.component.drawing;

/** A view of an editor tool that redraws its state when updated; force redraws it even when nothing changed. */
public interface ToolView {
    void update(boolean force);
}
