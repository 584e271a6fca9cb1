package com.picsart.studio.editor.component.view;

import android.content.Context;
import android.view.View;

import com.picsart.studio.editor.component.drawing.ToolView;

/** An editor tool's view: x is where its content sits now, the state's baseX where it rests. */
public abstract class EditorView extends View implements ToolView {
    public float x;
    public final EditorState editorState = new EditorState();

    public EditorView(Context context) {
        super(context);
    }

    public static final class EditorState {
        public float baseX;
    }
}
