package garteto.settings.entity

import com.picsart.auth.impl.common.entity.model.settings.SettingsButton

/**
 * A settings screen's description text: the phrases in it shown bold and underlined, whether it shows collapsed (to
 * two lines, with the expand button's label) and the buttons that expand and collapse it.
 */
data class SettingsDescription(
    val text: String,
    val highlightedPhrases: List<String>,
    val collapsed: Boolean,
    val expandButton: SettingsButton,
    val collapseButton: SettingsButton,
)
