package com.picsart.auth.impl.common.entity.model.settings

/** A text button of a settings screen: its label and its colour as a hex string, either empty for the default. */
data class SettingsButton(val label: String, val color: String)
