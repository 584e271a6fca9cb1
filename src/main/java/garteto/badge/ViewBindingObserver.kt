package garteto.badge

import garteto.avatar.BadgeConfig
import garteto.widget.NotBadgedText
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ViewBindingObserver(
    initialValue: BadgeConfig,
    val view: ArtistBigBadgeView,
    val contextView: NotBadgedText
) : ObservableProperty<BadgeConfig>(initialValue) {

    // Pushes a changed config into the user view while the view is still attached.
    public override fun afterChange(
        property: KProperty<*>,
        oldValue: BadgeConfig,
        newValue: BadgeConfig
    ) {
        if (oldValue != newValue && view.viewTreeObserver.isAlive) {
            // The user view comes from view's binding; view also decides whether the
            // update runs.
            val eyeEditState = view.binding.userView
            eyeEditState.setUserName(newValue.tooltip)
            eyeEditState.setAvatarBadgeType(newValue.badgeType)
            eyeEditState.setUri(newValue.label)
        }
    }
}
