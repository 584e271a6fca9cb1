package com.beautify.studio.impl.bodyenhancement.engine.effects

/**
 * The body enhancement tool's effect in the image engine.
 */
class BodyEffect {
    /** The settings that the body effect is run with. */
    class Params
}
