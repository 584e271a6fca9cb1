package garteto.widget

import android.content.Context
import garteto.badge.BaseView

/**
 * A user badge view: the frame that the badge views draw a user in.
 */
open class NotBadgedText(context: Context) : BaseView(context)
