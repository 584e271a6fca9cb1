package com.beautify.studio.impl.common.errorHandling.displayer

/**
 * An action taken on an error popup, logged under its action name.
 */
interface PopupAction {
    val actionName: String
}
