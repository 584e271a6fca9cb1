/*
 * Exposes BaseView through a public constructor that takes only a Context.
 */
package garteto.widget

import android.content.Context
import garteto.badge.BaseView

class ContextBaseView(context: Context) : BaseView(context)
