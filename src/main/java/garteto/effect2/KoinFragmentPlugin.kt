package garteto.effect2

import com.picsart.effect.common.component.ComponentResolver

/** The component of a tool screen that its lifecycle plugins read their controllers from. */
interface KoinFragmentPlugin : ComponentResolver
