// Stand-in for the native image engine's colour effect parameter: its default value and the value it is set to now.
package com.picsart.picore.effects.parameters;

import garteto.colors.ColorValue;

public class FXColorParameter extends FXParameter {
    private final ColorValue value;
    private ColorValue currentValue;

    public FXColorParameter(String name, ColorValue value) {
        super(name);
        this.value = value;
        this.currentValue = value;
    }

    @Override
    public FXParameterType type() {
        return FXParameterType.FXParameterTypeColor;
    }

    /** The default value. */
    public ColorValue value() {
        return value;
    }

    public ColorValue currentValue() {
        return currentValue;
    }

    public void setCurrentValue(ColorValue currentValue) {
        this.currentValue = currentValue;
    }
}
