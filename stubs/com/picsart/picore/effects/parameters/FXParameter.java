// The native image engine's effect parameter: one named setting of an effect; the stand-in holds its name.
package com.picsart.picore.effects.parameters;

public class FXParameter {
    private final String name;

    public FXParameter(String name) {
        this.name = name;
    }

    /** The parameter's name, as the effect knows it. */
    public String name() {
        return name;
    }

    /** The kind of value the parameter takes; a parameter of no known kind is undefined. */
    public FXParameterType type() {
        return FXParameterType.FXParameterTypeUndefined;
    }
}
