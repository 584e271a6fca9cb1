// Stand-in for the native image engine's whole-number effect parameter: its default value and the value it is set to now.
package com.picsart.picore.effects.parameters;

public class FXIntParameter extends FXParameter {
    private final int value;
    private int currentValue;

    public FXIntParameter(String name, int value) {
        super(name);
        this.value = value;
        this.currentValue = value;
    }

    @Override
    public FXParameterType type() {
        return FXParameterType.FXParameterTypeInt;
    }

    /** The default value. */
    public int value() {
        return value;
    }

    public int currentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }
}
