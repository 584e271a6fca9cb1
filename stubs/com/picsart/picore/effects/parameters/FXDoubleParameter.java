// Stand-in for the native image engine's double effect parameter: its default value and the value it is set to now.
package com.picsart.picore.effects.parameters;

public class FXDoubleParameter extends FXParameter {
    private final double value;
    private double currentValue;

    public FXDoubleParameter(String name, double value) {
        super(name);
        this.value = value;
        this.currentValue = value;
    }

    @Override
    public FXParameterType type() {
        return FXParameterType.FXParameterTypeDouble;
    }

    /** The default value. */
    public double value() {
        return value;
    }

    public double currentValue() {
        return currentValue;
    }

    public void setCurrentValue(double currentValue) {
        this.currentValue = currentValue;
    }
}
