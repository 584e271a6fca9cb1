// The native image engine's effect: one effect of an image graph; a plain stand-in.
package com.picsart.picore.effects;

public class FXEffect {
}
