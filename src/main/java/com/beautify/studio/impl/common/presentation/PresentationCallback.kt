package com.beautify.studio.impl.common.presentation

/**
 * A presenter's handler for each new value that its screen observes.
 */
interface PresentationCallback : (Any?) -> Unit
