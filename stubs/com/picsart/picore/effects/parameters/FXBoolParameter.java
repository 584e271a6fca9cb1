// Stand-in for the native image engine's on-off effect parameter: its default value and the value it is set to now.
package com.picsart.picore.effects.parameters;

public class FXBoolParameter extends FXParameter {
    private final boolean value;
    private boolean currentValue;

    public FXBoolParameter(String name, boolean value) {
        super(name);
        this.value = value;
        this.currentValue = value;
    }

    @Override
    public FXParameterType type() {
        return FXParameterType.FXParameterTypeBool;
    }

    /** The default value. */
    public boolean value() {
        return value;
    }

    public boolean currentValue() {
        return currentValue;
    }

    public void setCurrentValue(boolean currentValue) {
        this.currentValue = currentValue;
    }
}
