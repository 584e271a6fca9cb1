package garteto.component

import com.picsart.effect.common.component.ComponentScope

/** The component of an effect screen: the scope that its plugins read their controllers from. */
interface EffectComponent : ComponentScope
