package com.beautify.studio.impl.main.viewmodel

/**
 * What the user did with the beautify result; [actionName] is its analytics value.
 */
enum class BeautifyApplyAction(val actionName: String) {
    Apply("apply"),
    Save("save"),
}
