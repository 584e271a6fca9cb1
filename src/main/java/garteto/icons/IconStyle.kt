package garteto.icons

import android.graphics.drawable.Drawable

/**
 * The badge an item's icon carries: its own icon, and whether it marks a VIP item.
 */
class IconStyle(val icon: Drawable?, val isVip: Boolean)
