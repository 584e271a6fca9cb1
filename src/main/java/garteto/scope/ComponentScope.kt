package garteto.scope

import com.picsart.effect.common.component.ComponentResolver

/**
 * The scope of one tool screen, which resolves the components that live as long as the screen.
 */
interface ComponentScope : ComponentResolver
