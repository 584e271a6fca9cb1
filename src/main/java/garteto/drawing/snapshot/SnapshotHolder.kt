package garteto.drawing.snapshot

import com.picsart.studio.brushlib.editor.draw.EditorDrawSnapshot

/** A drawing's current snapshot and the snapshots it keeps (null before any is kept). */
class SnapshotHolder(val snapshot: EditorDrawSnapshot, val snapshots: List<EditorDrawSnapshot>?)
