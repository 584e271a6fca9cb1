/*
 * Carries the registry on which AnimationResumeListener calls h when an animation ends.
 */
package garteto.animation2

import androidx.lifecycle.y

class LifecycleHolder(val registry: y)
