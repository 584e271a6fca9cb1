package com.picsart.editor.domain.entity.history

/**
 * The kind of an action that the editor records in its history.
 */
enum class EditorActionType
