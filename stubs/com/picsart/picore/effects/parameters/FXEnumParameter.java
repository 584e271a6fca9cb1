// Stand-in for the native image engine's choice effect parameter: its options by name, and the index of its default and of its current option.
package com.picsart.picore.effects.parameters;

import java.util.List;

public class FXEnumParameter extends FXParameter {
    private final List<String> options;
    private final int value;
    private int currentValue;

    public FXEnumParameter(String name, List<String> options, int value) {
        super(name);
        this.options = options;
        this.value = value;
        this.currentValue = value;
    }

    @Override
    public FXParameterType type() {
        return FXParameterType.FXParameterTypeEnum;
    }

    public List<String> options() {
        return options;
    }

    /** The index of the default option. */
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
