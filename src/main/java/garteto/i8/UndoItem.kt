package garteto.i8

/** An action that can be undone, as the UndoList keeps it. */
interface UndoItem
