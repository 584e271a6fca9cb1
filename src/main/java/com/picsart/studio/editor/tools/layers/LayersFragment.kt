package com.picsart.studio.editor.tools.layers

import androidx.fragment.app.Fragment
import com.picsart.studio.editor.main.viewmodel.EditorActivityViewModel

/** The editor's layers panel; it reads the editor screen's state. */
class LayersFragment : Fragment() {
    var editorViewModel = EditorActivityViewModel()

    fun editorViewModel(): EditorActivityViewModel = editorViewModel
}
