// Stand-in for the native image engine's float effect parameter: its default value and the value it is set to now.
package com.picsart.picore.effects.parameters;

public class FXFloatParameter extends FXParameter {
    private final float value;
    private float currentValue;

    public FXFloatParameter(String name, float value) {
        super(name);
        this.value = value;
        this.currentValue = value;
    }

    @Override
    public FXParameterType type() {
        return FXParameterType.FXParameterTypeFloat;
    }

    /** The default value. */
    public float value() {
        return value;
    }

    public float currentValue() {
        return currentValue;
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
    }
}
