/*
 * Holds an optional icon drawable with its gravity and visibility.
 */
package garteto.button

import android.graphics.drawable.Drawable
import com.ds.cascade.atoms.button.ButtonIconGravity

class IconSpec(
    val icon: Drawable?,
    val gravity: ButtonIconGravity,
    val visible: Boolean
)
