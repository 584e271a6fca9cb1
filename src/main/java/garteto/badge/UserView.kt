package garteto.badge

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A user shown as an avatar and a name, with the kind of badge the avatar carries.
 */
class UserView(context: Context) : LinearLayout(context) {
    val avatarView = ImageView(context)
    val nameView = TextView(context)
    var avatarBadgeType = 0
        private set

    init {
        addView(avatarView)
        addView(nameView)
    }

    fun setUserName(name: String?) {
        nameView.text = name
    }

    fun setAvatarBadgeType(type: Int) {
        avatarBadgeType = type
    }

    /** Shows the picture at uri as the avatar; null shows none. */
    fun setUri(uri: String?) {
        avatarView.setImageURI(uri?.let { Uri.parse(it) })
    }
}
