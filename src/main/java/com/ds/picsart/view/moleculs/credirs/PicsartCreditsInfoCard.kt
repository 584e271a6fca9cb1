package com.ds.picsart.view.moleculs.credirs

import android.content.Context
import android.util.AttributeSet
import garteto.Ka.CardBinding

/**
 * The design system's credits info card: the user's credits as an info card.
 */
open class PicsartCreditsInfoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardBinding(context, attrs)
