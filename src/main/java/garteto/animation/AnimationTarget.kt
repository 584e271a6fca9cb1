package garteto.animation

import android.animation.Animator

/**
 * An animation whose end its listeners are told of directly, with the direction it ran in.
 */
abstract class AnimationTarget : Animator()
