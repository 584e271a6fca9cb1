package garteto.geometry

import android.graphics.PointF

/**
 * The saved relight settings of one face in a Playlist: its brightness and spread values and where
 * its light stands, in normalized image coordinates (null until placed); RelightFaceMapper reads
 * them back in this order.
 */
data class ViewInset(val horizontalPadding: Int, val verticalPadding: Int, val origin: PointF?)
